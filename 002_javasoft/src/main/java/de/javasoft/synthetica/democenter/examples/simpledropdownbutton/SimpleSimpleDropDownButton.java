package de.javasoft.synthetica.democenter.examples.simpledropdownbutton;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SimpleDropDownButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * {@link SimpleDropDownButton} is a button with an attached popup menu.<br>
 * <br>
 * The following example shows four different SimpleDropDownButtons with an icon,
 * once in a tool bar and once in a panel. It also shows how to add menu items 
 * to the popup and how to change the size, icon and position of the drop down arrow. 
 */
public class SimpleSimpleDropDownButton extends JFrame {
	
	/**
	 * createAndAddButtons runs once for each container. A Swing component can have only one
	 * parent, so the toolbar and the panel each need their own set of buttons.
	 */
	public SimpleSimpleDropDownButton() {
		super("Simple SimpleDropDownButton");
		
		JToolBar toolbar = new JToolBar();
		createAndAddButtons(toolbar);		
		this.add(toolbar, BorderLayout.NORTH);
		
		JPanel panel = new JPanel();
		createAndAddButtons(panel);
		this.add(panel);
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack sizes the frame to the preferred sizes of the toolbar and the panel, so no fixed
		// size is set.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	@SuppressWarnings("unchecked")
	private void createAndAddButtons(Container par) {
			
		// A normal image and a double resolution (@2x) image are passed for the same logo. The one
		// Icon is shared by all four buttons.
		Icon logo = HiDpi.createIcon(getClass(),
			"/de/javasoft/synthetica/democenter/examples/simpledropdownbutton/talvora.png",
			"/de/javasoft/synthetica/democenter/examples/simpledropdownbutton/talvora@2x.png");
		
		SimpleDropDownButton smallArrow = new SimpleDropDownButton("Small arrow");
		smallArrow.setIcon(logo);
		
		//demonstrates how to add menu items to the popupMenu		
		JPopupMenu smallArrowPopup = smallArrow.getPopupMenu();
		
		// addMenuItems creates new menu items on every call. A menu item can sit in only one
		// popup, so the popups never share items.
		addMenuItems(smallArrowPopup);
		
		SimpleDropDownButton biggerArrow = new SimpleDropDownButton("Bigger arrow");
		biggerArrow.setIcon(logo);
		addMenuItems(biggerArrow.getPopupMenu());
		//bigger arrow icon
		biggerArrow.setUseSmallArrowIcon(false);
		// A space of 0 places the big arrow right next to the content, with no gap.
		biggerArrow.setArrowIconSpace(HiDpi.scale(0));
		// The text is centered under the icon, making this button taller than the others.
		biggerArrow.setHorizontalTextPosition(SwingConstants.CENTER);
		biggerArrow.setVerticalTextPosition(SwingConstants.BOTTOM);
		
		SimpleDropDownButton customIcon = new SimpleDropDownButton("Custom");
		customIcon.setIcon(logo);
		addMenuItems(customIcon.getPopupMenu());
		// The path starts at the classpath root, not at this example's package, unlike the logo.
		customIcon.setArrowIcon(HiDpi.createIcon(getClass(), "/resources/icons/arrowDown.png"));
		customIcon.setArrowIconSpace(HiDpi.scale(15));
		
		SimpleDropDownButton bottomArrow = new SimpleDropDownButton("Bottom arrow");
		bottomArrow.setIcon(logo);		
		//put the little arrow in the bottom middle
		bottomArrow.setHorizontalArrowPosition(SwingConstants.CENTER);
		bottomArrow.setVerticalArrowPosition(SwingConstants.BOTTOM);
		addMenuItems(bottomArrow.getPopupMenu());
		
		// Buttons are added left to right in this order, in the toolbar and in the panel alike.
		par.add(smallArrow);
		par.add(biggerArrow);
		par.add(customIcon);
		par.add(bottomArrow);
	}
	
	private void addMenuItems(JPopupMenu menu) {
		menu.add(new JMenuItem("My first popup menu entry"));
		menu.add(new JMenuItem("Second menu item"));
		menu.add(new JMenuItem("MenuItem 3"));
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable(){
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
		            new SimpleSimpleDropDownButton();		            
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		    }
		});
	}
}
