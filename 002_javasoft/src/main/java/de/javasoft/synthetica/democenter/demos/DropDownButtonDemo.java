/*
 * Builds a demo panel that shows DropDownButton in three variants, first in a plain panel and then
 * in a tool bar. The variants differ in arrow styling or text placement, and each button gets its
 * own popup filled by addMenuItems. Both groups are stacked vertically in one bordered panel,
 * which is the only child of this component.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DropDownButton;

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

/**
 * Demonstration for the {@link DropDownButton} component
 */
public class DropDownButtonDemo extends JPanel {

    public DropDownButtonDemo() {
        // A normal and an @2x resource are both handed to HiDpi.createIcon, and this one Icon is
        // then reused by all six buttons.
        final Icon icon                 = HiDpi.createIcon(getClass(), "/resources/icons/large/talvora.png",
                                                  "/resources/icons/large/talvora@2x.png");
        final Icon arrowIcon            = HiDpi.createIcon(getClass(), "/resources/icons/arrowDown.png");

        // The Small variant keeps the default arrow and centres its text under the icon.
        final DropDownButton ddb        = new DropDownButton("Small");
        ddb.setIcon(icon);
        ddb.setHorizontalTextPosition(SwingConstants.CENTER);
        ddb.setVerticalTextPosition(SwingConstants.BOTTOM);
        addMenuItems(ddb.getPopupMenu());

        final DropDownButton biggerddb  = new DropDownButton("Bigger");
        // Turning off the small arrow is the only change from the Small variant, so the two
        // buttons show both arrow sizes side by side.
        biggerddb.setUseSmallArrowIcon(false);
        biggerddb.setIcon(icon);
        biggerddb.setHorizontalTextPosition(SwingConstants.CENTER);
        biggerddb.setVerticalTextPosition(SwingConstants.BOTTOM);
        addMenuItems(biggerddb.getPopupMenu());

        // Custom supplies its own arrow icon and, unlike the first two variants, leaves the text
        // position at its default.
        final DropDownButton customddb  = new DropDownButton("Custom");
        customddb.setArrowIcon(arrowIcon);
        customddb.setIcon(icon);
        addMenuItems(customddb.getPopupMenu());

        final JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.LINE_AXIS));
        jPanel.setBorder(new TitledBorder("JPanel"));
        jPanel.add(ddb);
        jPanel.add(Box.createHorizontalStrut(HiDpi.scale(10)));
        jPanel.add(biggerddb);
        jPanel.add(Box.createHorizontalStrut(HiDpi.scale(10)));
        jPanel.add(customddb);

        // The tool bar needs new button instances because a Swing component can have only one
        // parent; adding ddb here would remove it from jPanel.
        final DropDownButton tbddb      = new DropDownButton("Small");
        tbddb.setIcon(icon);
        tbddb.setHorizontalTextPosition(SwingConstants.CENTER);
        tbddb.setVerticalTextPosition(SwingConstants.BOTTOM);
        addMenuItems(tbddb.getPopupMenu());
        // A non-focusable button cannot receive keyboard focus, so clicking it in the tool bar
        // leaves focus where it was.
        tbddb.setFocusable(false);

        final DropDownButton tbbiggerddb  = new DropDownButton("Bigger");
        tbbiggerddb.setUseSmallArrowIcon(false);
        tbbiggerddb.setHorizontalTextPosition(SwingConstants.CENTER);
        tbbiggerddb.setVerticalTextPosition(SwingConstants.BOTTOM);
        tbbiggerddb.setIcon(icon);
        addMenuItems(tbbiggerddb.getPopupMenu());
        tbbiggerddb.setFocusable(false);

        final DropDownButton tbcustomddb  = new DropDownButton("Custom");
        tbcustomddb.setArrowIcon(arrowIcon);
        tbcustomddb.setIcon(icon);
        addMenuItems(tbcustomddb.getPopupMenu());
        tbcustomddb.setFocusable(false);

        final JToolBar bar = new JToolBar();
        bar.add(tbddb);
        bar.add(Box.createHorizontalStrut(HiDpi.scale(10)));
        bar.add(tbbiggerddb);
        bar.add(Box.createHorizontalStrut(HiDpi.scale(10)));
        bar.add(tbcustomddb);

        // FlowLayout with zero gaps keeps the tool bar at its preferred width and centred, instead
        // of stretched across the titled border.
        final JPanel toolBarPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        toolBarPanel.setBorder(new TitledBorder("JToolBar"));
        toolBarPanel.add(bar);

        final JPanel result = new JPanel();
        result.setLayout(new BoxLayout(result, BoxLayout.PAGE_AXIS));
        // The true flag reads the top byte as alpha, so the outline is drawn as translucent black.
        result.setBorder(HiDpi.createLineBorder(new Color(0x40000000, true)));
        result.add(jPanel);
        result.add(toolBarPanel);

        add(result);
    }


    /**
     * Each call adds three new items, because a JMenuItem can belong to only one popup at a time.
     */
    private void addMenuItems(JPopupMenu popupMenu) {
        popupMenu.add(new JMenuItem("MenuItem 1"));
        popupMenu.add(new JMenuItem("MenuItem 2"));
        popupMenu.add(new JMenuItem("MenuItem 3"));
    }
}
