/*
 * Shows eight SimpleDropDownButtons in two rows of four: the first row sits in a titled JPanel,
 * the second in a JToolBar inside a titled panel, and both rows are stacked in a panel with a
 * light line border. Each row tries the same variants: small arrow, large arrow, a custom arrow
 * icon, and an arrow centered below the button. All buttons share two icons loaded once, and every
 * popup gets its own three menu items from addMenuItems.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SimpleDropDownButton;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class SimpleDropDownButtonDemo extends JPanel {

    public SimpleDropDownButtonDemo() {
	super();

        // The second path is an @2x image passed alongside the base one; icon1 is the button image
        // and icon2 the arrow for the custom variants.
        Icon icon1 = HiDpi.createIcon(getClass(), "/resources/icons/large/talvora.png", "/resources/icons/large/talvora@2x.png");
        Icon icon2 = HiDpi.createIcon(getClass(), "/resources/icons/arrowDown.png");

        SimpleDropDownButton ddb1 = new SimpleDropDownButton("Small");
        ddb1.setIcon(icon1);
        // Text is centered below the icon.
        ddb1.setHorizontalTextPosition(SwingConstants.CENTER);
        ddb1.setVerticalTextPosition(SwingConstants.BOTTOM);
        addMenuItems(ddb1.getPopupMenu());

	SimpleDropDownButton ddb2 = new SimpleDropDownButton("Bigger");
	// Turns off the small arrow icon and sets the space reserved for the arrow to 0.
	ddb2.setUseSmallArrowIcon(false);
	ddb2.setArrowIconSpace(HiDpi.scale(0));
        ddb2.setIcon(icon1);
        ddb2.setHorizontalTextPosition(SwingConstants.CENTER);
        ddb2.setVerticalTextPosition(SwingConstants.BOTTOM);
	addMenuItems(ddb2.getPopupMenu());

        SimpleDropDownButton ddb3 = new SimpleDropDownButton("Custom");
        // Only the arrow icon is replaced here; the text position stays at its default, unlike the
        // other three buttons.
        ddb3.setArrowIcon(icon2);
        ddb3.setIcon(icon1);
	addMenuItems(ddb3.getPopupMenu());

        SimpleDropDownButton ddb4 = new SimpleDropDownButton("Bottom Arrow");
        ddb4.setIcon(icon1);
        ddb4.setHorizontalTextPosition(SwingConstants.CENTER);
        ddb4.setVerticalTextPosition(SwingConstants.BOTTOM);
	// The arrow is centered along the bottom instead of sitting in its default position.
	ddb4.setHorizontalArrowPosition(SwingConstants.CENTER);
	ddb4.setVerticalArrowPosition(SwingConstants.BOTTOM);
	addMenuItems(ddb4.getPopupMenu());

	JPanel basicPanel = new JPanel();
	basicPanel.setLayout(new BoxLayout(basicPanel, BoxLayout.LINE_AXIS));
	basicPanel.setBorder(new TitledBorder("JPanel"));
	basicPanel.add(ddb1);
	basicPanel.add(Box.createHorizontalStrut(HiDpi.scale(10)));
	basicPanel.add(ddb2);
	basicPanel.add(Box.createHorizontalStrut(HiDpi.scale(10)));
	basicPanel.add(ddb3);
	basicPanel.add(Box.createHorizontalStrut(HiDpi.scale(10)));
	basicPanel.add(ddb4);

	SimpleDropDownButton ddb6 = new SimpleDropDownButton("Small");
        ddb6.setIcon(icon1);
        ddb6.setHorizontalTextPosition(SwingConstants.CENTER);
        ddb6.setVerticalTextPosition(SwingConstants.BOTTOM);
        addMenuItems(ddb6.getPopupMenu());
	// The toolbar copies are made non-focusable; otherwise they match the first row, except that
	// ddb7 keeps the default arrow icon space.
	ddb6.setFocusable(false);

	SimpleDropDownButton ddb7 = new SimpleDropDownButton("Bigger");
	ddb7.setUseSmallArrowIcon(false);
        ddb7.setHorizontalTextPosition(SwingConstants.CENTER);
        ddb7.setVerticalTextPosition(SwingConstants.BOTTOM);
        ddb7.setIcon(icon1);
	addMenuItems(ddb7.getPopupMenu());
	ddb7.setFocusable(false);

        SimpleDropDownButton ddb8 = new SimpleDropDownButton("Custom");
        ddb8.setArrowIcon(icon2);
        ddb8.setIcon(icon1);
	addMenuItems(ddb8.getPopupMenu());
	ddb8.setFocusable(false);

        SimpleDropDownButton ddb9 = new SimpleDropDownButton("Bottom Arrow");
        ddb9.setIcon(icon1);
        ddb9.setHorizontalTextPosition(SwingConstants.CENTER);
        ddb9.setVerticalTextPosition(SwingConstants.BOTTOM);
	ddb9.setHorizontalArrowPosition(SwingConstants.CENTER);
	ddb9.setVerticalArrowPosition(SwingConstants.BOTTOM);
	addMenuItems(ddb9.getPopupMenu());
	ddb9.setFocusable(false);

	// Struts between the toolbar buttons match the 10 px gaps of the first row.
	JToolBar tb1 = new JToolBar();
	tb1.add(ddb6);
	tb1.add(Box.createHorizontalStrut(HiDpi.scale(10)));
	tb1.add(ddb7);
	tb1.add(Box.createHorizontalStrut(HiDpi.scale(10)));
	tb1.add(ddb8);
	tb1.add(Box.createHorizontalStrut(HiDpi.scale(10)));
	tb1.add(ddb9);

	// A FlowLayout with zero gaps centers the toolbar at its preferred size inside the titled
	// panel.
	JPanel toolPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	toolPanel.setBorder(new TitledBorder("JToolBar"));
	toolPanel.add(tb1);

	JPanel mainPanel = new JPanel();
	mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
	// Black at alpha 0x40 with alpha enabled, about a quarter opacity.
	mainPanel.setBorder(HiDpi.createLineBorder(new Color(0x40000000, true)));
	mainPanel.add(basicPanel);
	mainPanel.add(toolPanel);
	add( mainPanel );
    }

    /**
     * Creates new items on every call, because a Swing component has only one parent, and adding
     * the same item to a second popup would remove it from the first.
     */
    private void addMenuItems(JPopupMenu popupMenu) {
	popupMenu.add(new JMenuItem("MenuItem 1"));
	popupMenu.add(new JMenuItem("MenuItem 2"));
	popupMenu.add(new JMenuItem("MenuItem 3"));
    }

}
