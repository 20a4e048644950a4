/*
 * Draws a titled border as a rounded rectangle outline whose stroke colour runs through a
 * five-stop vertical gradient. It then fills the outline's stroke area with a faint translucent
 * layer. The graphics context is prepared before drawing and restored at the end.
 */
package de.javasoft.synthetica.blackeye;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

/**
 * Titled border painter drawing a rounded frame with a vertical gradient.
 */
public class TitledBorderPainter extends de.javasoft.plaf.synthetica.painter.TitledBorderPainter {

    /**
     * Unscaled corner arc; scaleArc adapts it to the current scale factor.
     */
    private static final float ARC = 8;
    
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Heights below 2 are skipped, since the gradient needs a start and end row that differ.
        if(height < 2)
            return;
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
        
        float arc = scaleArc(ARC);
        // Fraction of the height covered by the top shadow, capped below 1; e.g. arc 8 and height
        // 100 give 0.04.
        float percentShadow = Math.min(arc / 2f / height, .999f);
        
        Shape s = createShape(0, 0, calcRelativeLength(g2, width, 0), calcRelativeLength(g2, height, 0), arc);
        
        // The tiny offsets keep the five stops in rising order even when percentShadow is near 0.5
        // or at its cap; with 0.04, a2 is 0.960001 and a3 is 0.980002.
        float a2 = Math.max(1-percentShadow, percentShadow) + 1e-6f;
        float a3 = Math.max(1-percentShadow/2, percentShadow) + 2e-6f;
        
        float[] dist = { 0f, percentShadow, a2, a3, 1f };
        Color[] colors = {
            new Color(0x4f000000, true), 
            new Color(0x2f000000, true), 
            new Color(0x2f000000, true),
            new Color(0x80404040, true), 
            new Color(0x40808080, true)
            };
        Paint paint = createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, height - 1, 0), dist, colors);
        g2.setPaint(paint);
        g2.draw(s);
      
        // Second pass lays a faint tint over the stroke region of the same shape.
        g2.setPaint(new Color(0x0f000000, true));
        g2.fill(subtractStroke(g2, s));
        
        restoreGraphics2D(g2);
        
    }

    private Shape createShape(float x, float y, float width, float height, float arc) {
        return new RoundRectangle2D.Float(x, y, width, height, arc, arc);
    }

}
