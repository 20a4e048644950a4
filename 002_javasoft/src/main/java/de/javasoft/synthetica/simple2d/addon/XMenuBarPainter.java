/*
 * Paints a menu bar as a gradient-filled rounded rectangle with a two-line rounded border, using
 * colors blended with the component's background color and blend mode. The fill and both border
 * lines are painted only when SyntheticaLookAndFeel.isOpaque reports the component opaque;
 * otherwise nothing is drawn.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;
import de.javasoft.synthetica.simple2d.MenuPainter;
import de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

public class XMenuBarPainter extends MenuPainter {

    /**
     * Shared corner arc; scaleArc is applied before use.
     */
    private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;
    
    public XMenuBarPainter() {
        super();
    }

    @Override
    public void paintMenuBarBackground(JComponent c, SyntheticaState state,
            Graphics g, int x, int y, int width, int height) {
        
        if (SyntheticaLookAndFeel.isOpaque(c)) {
            
            // The last argument is false here for the fill and true later for the border pass.
            Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);

            Shape shape = createShape(0, 0, calcRelativeLength(g2, width, 0), calcRelativeLength(g2, height, 0),
                    scaleArc(ARC));
            // Offsets the gradient start by +1 and its end by -1.
            float alphaCorrection = 1.0f;

            Color backgroundColor = getSyntheticaBackgroundColor(c);
            Synthetica2DUtils.BlendMode backgroundBlendMode = getSyntheticaBackgroundBlendMode(c);
            // Each fixed gray is blended with the component's background color, so a custom
            // background tints the whole gradient.
            Color[] headerColors = new Color[]{
                blend(new Color(0xf0f0f0), backgroundColor, backgroundBlendMode),
                blend(new Color(0xe7e7e7), backgroundColor, backgroundBlendMode),
                blend(new Color(0xe1e1e1), backgroundColor, backgroundBlendMode),
                blend(new Color(0xd2d2d2), backgroundColor, backgroundBlendMode)
            };

            float[] headerFractions = new float[]{
                0.0f,
                0.5f,
                0.75f,
                1.0f
            };

            g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, alphaCorrection), 0, calcRelativeGradientPos(g2, height - 1, -alphaCorrection), headerFractions, headerColors));
            // The rounded shape is passed through subtractStroke before filling.
            g2.fill(subtractStroke(g2, shape));
            
            restoreGraphics2D(g2);
            
        }
        
        /*
         * Draw the border
         */
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
        float arc = scaleArc(ARC);
        if (SyntheticaLookAndFeel.isOpaque(c)) {
            paintBorder(c, state, g2, x, y, width, height, arc);
        }
        restoreGraphics2D(g2);
    }

    /**
     * Draws an outer outline shading from 0xCCCCCC to 0x808080, then a translucent white inner
     * outline. Positions come from 0 and the g2-relative helpers, not from the x and y parameters.
     */
    private void paintBorder(JComponent c, SyntheticaState state, Graphics2D g2, int x, int y, int width, int height, float arc) {
        Color[] headerColors = new Color[]{
                new Color(0xCCCCCC),
                new Color(0x808080)
            };

            float[] headerFractions = new float[]{
                0.0f,
                1.0f
            };

            g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, height - 1, 0), headerFractions, headerColors));
            g2.draw(createShape(0, 0, calcRelativeLength(g2, width, 0), calcRelativeLength(g2, height, 0), arc));

            headerColors = new Color[]{
                new Color(0x7fffffff, true),
                new Color(0x3fffffff, true)
            };

            headerFractions = new float[]{
                0.0f,
                1.0f
            };
            
            g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, height - 1, 0), headerFractions, headerColors));
            // The inner outline is inset by one unit on each side, is two units smaller, and uses
            // an arc reduced by 2 so it follows the outer curve.
            g2.draw(createShape(calcRelativePos(g2, 0, +1), calcRelativePos(g2, 0, +1), 
                    calcRelativeLength(g2, width, -2), calcRelativeLength(g2, height, -2),
                    calcRelativeArc(g2, arc, -2)));
    }
    
    private Shape createShape(float x, float y, float width, float height, float arc) {
        return new RoundRectangle2D.Float(x, y, width, height, arc, arc);
    }

}
