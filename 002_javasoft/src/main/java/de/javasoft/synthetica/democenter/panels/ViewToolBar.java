package de.javasoft.synthetica.democenter.panels;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 *
 * This is a view toolbar used in the Democenter
 */
public class ViewToolBar extends JPanel {

  /**
   * All components added through this panel's add methods end up in this inner tool bar, not in
   * the panel itself.
   */
  JToolBar toolBar = new JToolBar();

  /** Creates a new instance of {@code ViewToolBar} */
  public ViewToolBar() {
    // The tool bar sits in the center and the separator in the south. The constructor uses
    // super.add to get past the overridden add methods.
    super(new BorderLayout());
    //disable opaqueness
    toolBar.setOpaque(false);
    //disable Synthetica opaqueness
    toolBar.putClientProperty("Synthetica.opaque", false);
    //setup empty border
    toolBar.setBorder(HiDpi.createEmptyBorder(3, 3, 3, 3));
    //disable floatable
    toolBar.setFloatable(false);
    //add tool bar
    super.add(toolBar);
    //add a bottom separator
    super.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.SOUTH);
  }

  /**
   * Adds a button for the specified {@code Action} to the tool bar
   *
   * @param action the action to be added
   * @return the button that was added to the tool bar
   */
  public JButton add(Action action) {
    return toolBar.add(action);
  }

  /**
   * Adds a {@code Component} to the tool bar
   *
   * @param comp component to be added
   * @return the specified component
   */
  public Component add(Component comp) {return toolBar.add(comp);}

  /**
   * Gets all components contained in this tool bar
   *
   * @return a new array of {@code Component} instances
   */
  public Component[] getComponents() {
    // Returns only the tool bar's children, never the inner tool bar or the separator.
    return toolBar.getComponents();
  }
}
