package de.javasoft.synthetica.democenter.examples.xmenu;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.xmenu.XMenu;
import de.javasoft.xmenu.XMenuBar;
import de.javasoft.xmenu.XMenuItem;
import de.javasoft.xmenu.XSubmenu;
import de.javasoft.xmenu.XSubmenuItem;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.UIManager;

/**
 * An example illustrating a simple menu bar based on the XMenuBar API
 */
public class SimpleXMenu extends JFrame {

  /**
   * Creates a new instance of {@code SimpleXMenu}
   */
  public SimpleXMenu() {
    super("Simple XMenu Demo"); //call super
    
    // JFrame.add targets the content pane. The menu bar therefore sits at NORTH inside the content
    // area rather than in the slot used by setJMenuBar.
    add(createMenuBar(), BorderLayout.NORTH); //add menu bar to frame
    
    //display
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setSize(HiDpi.scaleDimension(600, 400));
    setLocationRelativeTo(null);
    setVisible(true);
  }
  
  /**
   * Creates and returns a menu bar based on the 
   * {@linkplain de.javasoft.xmenu.XMenuBar XMenuBar API}
   *
   * @return the created menu bar
   */
  public JMenuBar createMenuBar() {
    XMenuBar menuBar = new XMenuBar(); //create menu bar
    // The order of these add calls is the left-to-right order of the menus.
    menuBar.add(createFileMenu()); //add file menu
    menuBar.add(createHelpMenu()); //add help menu
    
    return menuBar;
  }
  
  /**
   * Returns a simple Menu with additional submenus
   *
   * @return the created menu
   */
  private XMenu createFileMenu() {
    XMenu fileMenu = new XMenu("File"); //create menu with name
    // The icon is an absolute classpath resource, resolved through this class's loader.
    fileMenu.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/file.gif"));
    
    //first submenu
    XSubmenu firstSub = new XSubmenu("New"); //create empty submenu
    // XSubmenuItem is used inside XSubmenu, and XMenuItem directly inside XMenu. This pairing
    // holds throughout the menus built here.
    firstSub.add(new XSubmenuItem("New Image...")); //add submenu item
    firstSub.add(new XSubmenuItem("New Document..."));//add submenu item
    firstSub.add(new XSubmenuItem("New Calculation..."));//add submenu item
    fileMenu.add(firstSub); //add submenu to the menu
    // Each submenu is followed by a separator, so the File menu reads New, Open, Save, Exit with a
    // separator between each pair.
    fileMenu.addSeparator(); //add a separator to the menu
    
    //second submenu
    XSubmenu secondSub = new XSubmenu("Open"); //create empty submenu
    secondSub.add(new XSubmenuItem("Open Image File")); //add submenu item
    secondSub.add(new XSubmenuItem("Open Browser")); //add submenu item
    secondSub.add(new XSubmenuItem("Open Textdocument")); //add submenu item
    secondSub.addSeparator(); //add a separator to the submenu
    secondSub.add(new XSubmenuItem("Import...")); //add submenu item
    fileMenu.add(secondSub); //add submenu to the menu
    fileMenu.addSeparator(); //add a separator to the menu
    
    //third submenu
    XSubmenu thirdSub = new XSubmenu("Save"); //create empty submenu
    thirdSub.add(new XSubmenuItem("Save open file")); //add submenu item
    thirdSub.add(new XSubmenuItem("Save as Image")); //add submenu item
    thirdSub.add(new XSubmenuItem("Save for Web")); //add submenu item
    thirdSub.addSeparator(); //add separator to the submenu
    thirdSub.add(new XSubmenuItem("Save as...")); //add submenu item
    thirdSub.addSeparator(); //add separator to the submenu
    thirdSub.add(new XSubmenuItem("Export...")); //add submenu item
    fileMenu.add(thirdSub); //add submenu to the menu    
    fileMenu.addSeparator(); //add separator to the menu

    //exit item
    fileMenu.add(new XMenuItem("Exit")); //add menu item to the menu
    
    return fileMenu; //return the created menu
  }

  /**
   * Returns a simple help menu with menu items and separators
   *
   * @return the created menu
   */
  private XMenu createHelpMenu() {
    XMenu menu = new XMenu("Help"); //create menu instance
    menu.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/tip.png"));
    
    //add items and separators
    menu.add(new XMenuItem("About"));
    menu.addSeparator();
    menu.add(new XMenuItem("Online Help"));
    menu.addSeparator();
    menu.add(new XMenuItem("Updates..."));

    return menu; //return menu
  }

  /**
   * Application startup
   */
  public static void main(String[] args) {
    // Setting the look and feel and building the frame both happen on the event dispatch thread.
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        try {
          //initialize Synthetica with the standard LookAndFeel
          UIManager.setLookAndFeel(
            "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
          // No reference is kept, because the constructor makes the frame visible itself.
          new SimpleXMenu();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

}
