/*
 * Draws a scroll pane's one-rectangle border with a vertical gradient from lighter grey at the top
 * to darker grey at the bottom, on a graphics prepared from the context with true.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.painter.SyntheticaPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.plaf.synth.SynthContext;

/**
 * Paints the border of the Simple2D theme's scroll panes, shaded from light to dark grey.
 */
public class ScrollPanePainter extends SyntheticaPainter {

    @Override
    public void paintScrollPaneBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        Graphics2D g2 = prepareGraphics2D(ctx, g, x, y, true);
        // The gradient ends at h - 1, the row where the bottom edge is drawn.
        g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, h - 1, 0),
                new float[] { 0f, 1f }, new Color[] { new Color(0x9A9A9A), new Color(0x6E6E6E) }));
        g2.draw(new Rectangle2D.Float(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0)));
        restoreGraphics2D(g2);
    }
}
