/*
 * Shows three MultiLevelBar components stacked in a bordered panel with a fixed preferred size.
 * Each bar is built from a gray base image plus one to three colored level images, all loaded from
 * the same resource folder with 3 px insets. The bars differ in the number of levels, their
 * values, text color and text alignment.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.MultiLevelBar;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

public class MultiLevelBarDemo extends JPanel {

    public MultiLevelBarDemo() {
        super();
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        String imageBasePath = "/de/javasoft/synthetica/democenter/examples/multilevelbar/";
        MultiLevelBar bar1 = new MultiLevelBar("MultiLevelBar 1", 
            imageBasePath + "multiLevelGray.png", getClass(), new Insets(3, 3, 3, 3), 100, true);
        // Adds one level named level1 with the value 50, set against the 100 passed to the
        // constructor.
        bar1.addBar("level1", 
            imageBasePath + "multiLevelRed.png", getClass(), new Insets(3, 3, 3, 3), 50);
        bar1.setForeground(Color.WHITE);
        panel.add(bar1);

        panel.add(Box.createVerticalStrut(HiDpi.scale(10)));

        MultiLevelBar bar2 = new MultiLevelBar("MultiLevelBar 2", 
            imageBasePath + "multiLevelGray.png", getClass(), new Insets(3, 3, 3, 3), 100, true);
        bar2.addBar("level1", 
            imageBasePath + "multiLevelRed.png", getClass(), new Insets(3, 3, 3, 3), 30);
        bar2.addBar("level2", 
            imageBasePath + "multiLevelGreen.png", getClass(), new Insets(3, 3, 3, 3), 50);
        // Overrides the 50 given to addBar, so level2 ends at 10 while level1 stays at 30.
        bar2.setValue("level2", 10);
        bar2.setForeground(Color.YELLOW);
        bar2.setHorizontalAlignment(SwingConstants.LEFT);
        panel.add(bar2);

        panel.add(Box.createVerticalStrut(HiDpi.scale(10)));

        MultiLevelBar bar3 = new MultiLevelBar("MultiLevelBar 3", 
            imageBasePath + "multiLevelGray.png", getClass(), new Insets(3, 3, 3, 3), 100, false);
        // Levels are added as level2, level1, level3 with 60, 45 and 30, so the names do not
        // follow the order in which they are added.
        bar3.addBar("level2", 
            imageBasePath + "multiLevelRed.png",  getClass(), new Insets(3, 3, 3, 3), 60);
        bar3.addBar("level1", 
            imageBasePath + "multiLevelOrange.png",  getClass(), new Insets(3, 3, 3, 3), 45);
        bar3.addBar("level3", 
            imageBasePath + "multiLevelGreen.png", getClass(), new Insets(3, 3, 3, 3), 30);
        bar3.setForeground(Color.LIGHT_GRAY);
        bar3.setHorizontalAlignment(SwingConstants.RIGHT);
        bar3.setVerticalAlignment(SwingConstants.BOTTOM);
        panel.add(bar3);

        // The line color 0x40000000 with alpha enabled is black at alpha 0x40, about 25% opacity;
        // the empty border adds 10 px of padding inside the line.
        panel.setBorder(new CompoundBorder( HiDpi.createLineBorder(new Color(0x40000000, true)),HiDpi.createEmptyBorder(10, 10, 10, 10)));
        // The preferred size is a scaled 300 by 150, which the default FlowLayout of this demo
        // panel honors.
        panel.setPreferredSize(HiDpi.scaleDimension(300, 150));
        add(panel);
    }

}
