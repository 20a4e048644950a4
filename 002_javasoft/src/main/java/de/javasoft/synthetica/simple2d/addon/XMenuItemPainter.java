/*
 * Paints menu item and menu backgrounds through MenuPainter with y increased by 1 and the same
 * width and height, so each background starts one pixel lower.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.synthetica.simple2d.MenuPainter;

import java.awt.Graphics;

import javax.swing.plaf.synth.SynthContext;

public class XMenuItemPainter extends MenuPainter {

    public XMenuItemPainter() {
        super();
    }

    @Override
    public void paintMenuItemBackground(SynthContext context, Graphics g, int x, int y, int width, int height) {
        super.paintMenuItemBackground(context, g, x, y + 1, width, height);
    }

    @Override
    public void paintMenuBackground(SynthContext context, Graphics g, int x, int y,
            int width, int height) {
        super.paintMenuBackground(context, g, x, y + 1, width, height);
    }

}
