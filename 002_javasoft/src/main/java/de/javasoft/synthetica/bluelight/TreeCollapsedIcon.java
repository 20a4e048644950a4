package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;
import java.awt.Graphics;

/**
 * This class builds on top of the TreeCollapsedIcon class and respects the
 * UIDefaults property "Synthetica.cellRenderer.respectFocus".
 * 
 */
public class TreeCollapsedIcon extends de.javasoft.plaf.synthetica.TreeCollapsedIcon {

    /**
     * Paints the plain icon if {@code Synthetica.cellRenderer.respectFocus} is
     * set and the component has no focus, otherwise the default icon.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The property defaults to false, so the inherited painting is used unless it is set; with
        // it set, the plain icon is painted only while c lacks focus.
        if (SyntheticaLookAndFeel.getBoolean("Synthetica.cellRenderer.respectFocus", c, false) && !c.hasFocus()) {
            icon.paintIcon(c, g, x, y);
        } else {
            super.paintIcon(c, g, x, y);
        }
    }

}
