/*
 * Paints the month background in two passes: a faint translucent black round-rectangle fill, then
 * an outline of the same shape in a vertical gradient that runs from darker translucent black
 * through a flat middle to translucent white at the bottom. The passes call prepareGraphics2D with
 * false and then true, and each is restored before the next begins.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

/**
 * Specific painter for {@link de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel} month view.
 */
public class MonthViewPainter extends de.javasoft.syntheticaaddons.ui.painter.MonthViewPainter {

    private static final float ARC = 4f;

    @Override
    public void paintMonthViewMonthBackground(JComponent component, SyntheticaState state, Graphics g, int x, int y, int w, int h) {

        float arc = scaleArc(ARC);
        // The fraction of the height taken by one corner radius sets the inner gradient stops. For
        // example, arc 4 and h 40 give 4 / 2 / 40 = 0.05, so the stops are 0, 0.05, 0.95 and 1.
        float relativePos = arc / 2f / h;

        Graphics2D g2;
        Shape shape;
        g2 = prepareGraphics2D(null, g, x, y, false);
        {
            shape = createShape(0f, 0f,
                calcRelativeLength(g2, w, 0f),
                calcRelativeLength(g2, h, 0f),
                arc);
            g2.setPaint(new Color(0x12000000, true));
            g2.fill(subtractStroke(g2, shape));
        }
        restoreGraphics2D(g2);

        g2 = prepareGraphics2D(null, g, x, y, true);
        {
            g2.setPaint(
                createLinearGradientPaint(
                    0f, calcRelativeGradientPos(g2, 0f, 0f),
                    0f, calcRelativeGradientPos(g2, h - 1, 0f),
                    new float[]{0f, relativePos, 1f - relativePos, 1f},
                    new Color[]{new Color(0x2f000000, true), new Color(0x1f000000, true), new Color(0x1f000000, true), new Color(0xccffffff, true)}
                )
            );
            // Strokes the shape built in the first pass, so the outline follows exactly the filled
            // area.
            g2.draw(shape);
        }
        restoreGraphics2D(g2);
    }

    private Shape createShape(float x, float y, float w, float h, float arc) {
        return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
    }
}
