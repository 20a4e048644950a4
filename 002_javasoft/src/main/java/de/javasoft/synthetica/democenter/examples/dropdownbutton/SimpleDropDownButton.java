package de.javasoft.synthetica.democenter.examples.dropdownbutton;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DropDownButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class SimpleDropDownButton extends JFrame {

	
	public SimpleDropDownButton(){
		super("Simple DropDownButton");
		JToolBar tb = new JToolBar();
		// The buttons are built twice, once per container, because a Swing component can have only
		// one parent.
		createAndAddButtons(tb);
		//Add a ToolBar with Drop-Down-Buttons
		add(tb, BorderLayout.NORTH);
		JPanel p = new JPanel();
		createAndAddButtons(p);
		//Add three Drop-Down-Buttons
		add(p);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}


	/**
	 * This method creates and adds three simple DropDownButtons to a
	 * given <code>Container</code> argument.
	 * 
	 * @param container
	 *            the container to add the buttons
	 */
	private void createAndAddButtons(Container container) {
		// A normal and an @2x image path are given. The resulting icon is shared by all three
		// buttons made in this call.
		Icon icon = HiDpi.createIcon(getClass(), "/de/javasoft/synthetica/democenter/examples/dropdownbutton/talvora.png", "/de/javasoft/synthetica/democenter/examples/dropdownbutton/talvora@2x.png");
		// 1. Create the Action to execute on button-click
		AbstractAction action = new AbstractAction() {
			// One action instance serves all three buttons, so each of them shows the same
			// message.
			public void actionPerformed(ActionEvent e) {
				//Show a message when the button is pressed
				new JDialog(SimpleDropDownButton.this, true);
				// The message dialog is modal and owned by this frame, so input to the frame is
				// blocked until it is dismissed.
				JOptionPane.showMessageDialog(SimpleDropDownButton.this, "You've pressed the button...");
			}

		};
		// 2. Create the buttons
		DropDownButton ddb = new DropDownButton(action);
		ddb.setText("Small arrow");
		ddb.setIcon(icon);
		// 3. Get the PopUp-Menu, add your menu items
		addMenuItems(ddb.getPopupMenu());

		DropDownButton ddbLarge = new DropDownButton(action);
		ddbLarge.setText("Bigger arrow");
		ddbLarge.setIcon(icon);
		// 3. Get the PopUp-Menu, add your menu items
		addMenuItems(ddbLarge.getPopupMenu());
		// Only this button drops the small arrow, and its text is centred below the icon.
		ddbLarge.setUseSmallArrowIcon(false);
		ddbLarge.setHorizontalTextPosition(SwingConstants.CENTER);
		ddbLarge.setVerticalTextPosition(SwingConstants.BOTTOM);

		DropDownButton ddbCustom = new DropDownButton(action);
		ddbCustom.setText("Custom");
		ddbCustom.setIcon(icon);
		// 3. Get the PopUp-Menu, add your menu items
		addMenuItems(ddbCustom.getPopupMenu());
		
		// --> Custom Arrow Icon
		ddbCustom.setArrowIcon(HiDpi.createIcon(getClass(), "/resources/icons/arrowDown.png"));
		// --> Custom Arrow Icon Space
		ddbCustom.setArrowIconSpace(HiDpi.scale(15));

		// 4. Add the buttons
		container.add(ddb);
		container.add(ddbLarge);
		container.add(ddbCustom);
	}

	/**
	 * This method adds three plain JMenuItems to a given JPopupMenu.
	 * 
	 * @param contextMenu
	 *            the menu to which the JMenuItems shall be added
	 */
	private void addMenuItems(JPopupMenu contextMenu) {
		//Add some JMenuItems to the popup menu
		contextMenu.add(new JMenuItem("My first popup menu entry"));
		contextMenu.add(new JMenuItem("Second menu item"));
		contextMenu.add(new JMenuItem("MenuItem 3"));
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimpleDropDownButton();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
}
