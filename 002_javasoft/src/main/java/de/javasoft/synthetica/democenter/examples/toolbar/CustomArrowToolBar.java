package de.javasoft.synthetica.democenter.examples.toolbar;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SimpleDropDownButton;
import de.javasoft.syntheticaaddons.ToolBar;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * An example illustrating customization of the arrow button's Icon
 */
public class CustomArrowToolBar extends JFrame {

  /**
   * Creates a new instance of {@code CustomArrowToolBar}
   */
  public CustomArrowToolBar() {
    super("ToolBar with custom popup button"); //call super
    //default icon for popup button
    Icon defaultIcon = HiDpi.createIcon(getClass(), "/resources/icons/arrowDown.png");

    ToolBar toolBar = new ToolBar(); //create an enhanced ToolBar
    // The same arrow icon replaces the icon of the tool bar's popup button.
    toolBar.getPopupButton().setIcon(defaultIcon); //set default icon

    // The buttons go straight into the ToolBar, which is passed in as a plain Container.
    createAndAddButtons(toolBar);

    add(toolBar, BorderLayout.NORTH); //add ToolBar to north position
    
    //display
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setSize(HiDpi.scaleDimension(400, 300));
    setLocationRelativeTo(null);
    setVisible(true);
  }
  
  /**
   * Creates and adds buttons to the specified container
   *
   * @param container the container to which the created buttons are added
   */
  private void createAndAddButtons(Container container) {
    //create default icon for buttons
    Icon defaultIcon = HiDpi.createIcon(getClass(), 
      "/de/javasoft/synthetica/democenter/examples/toolbar/talvora.png");
    //create a simple drop down button
    SimpleDropDownButton menuButton = new SimpleDropDownButton("First button");
    // One icon instance is shared by all four buttons.
    menuButton.setIcon(defaultIcon);
    //add submenu items to popup menu
    addMenuItems(menuButton.getPopupMenu());
    //create a simple drop down button
    SimpleDropDownButton menuButton2 = new SimpleDropDownButton("Second button");
    menuButton2.setIcon(defaultIcon);
    //add submenu items to popup menu
    addMenuItems(menuButton2.getPopupMenu());
    //create a standard button
    JButton button2 = new JButton("JButton");
    button2.setIcon(defaultIcon);
    //create a simple drop down button with the arrow centered below
    SimpleDropDownButton menuButton3 = new SimpleDropDownButton("Last button");
    menuButton3.setIcon(defaultIcon);
    // CENTER with BOTTOM puts the arrow centered below the text instead of beside it.
    menuButton3.setHorizontalArrowPosition(SwingConstants.CENTER);
    menuButton3.setVerticalArrowPosition(SwingConstants.BOTTOM);
    //add submenu items to popup menu
    addMenuItems(menuButton3.getPopupMenu());
    
    //add the buttons
    container.add(menuButton);
    // Struts only go between buttons, never after the last one. Their width is scaled so the 10
    // pixel gap stays proportionate on HiDPI screens.
    container.add(Box.createHorizontalStrut(HiDpi.scale(10)));
    container.add(menuButton2);
    container.add(Box.createHorizontalStrut(HiDpi.scale(10)));
    container.add(button2);
    container.add(Box.createHorizontalStrut(HiDpi.scale(10)));
    container.add(menuButton3);
  }

  /**
   * Create and add some menu items to the specified popup menu
   *
   * @param popupMenu the popup menu to which menu items are added
   */
  private void addMenuItems(JPopupMenu popupMenu) {
    // Each call creates new items. A Swing component can have only one parent, so sharing items
    // would move them out of an earlier popup.
    popupMenu.add(new JMenuItem("My first popup menu entry"));
    popupMenu.add(new JMenuItem("Second menu item"));
    popupMenu.add(new JMenuItem("MenuItem 3"));
  }
  
  /**
   * Application startup
   */
  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        try {
          //initialize Synthetica with the standard LookAndFeel
          UIManager.setLookAndFeel(
            "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
          // Set before the frame is created. The minimum size is scaled like the frame size,
          // 150x150 at a scale factor of 1.
          UIManager.put("Synthetica.rootPane.minimumWindowSize", 
            HiDpi.scaleDimension(150, 150));
          new CustomArrowToolBar();
        } catch (Exception e) {
          // A failure to set the look and feel skips the frame entirely, because both steps share
          // this try.
          e.printStackTrace();
        }
      }
    });
  }

}
