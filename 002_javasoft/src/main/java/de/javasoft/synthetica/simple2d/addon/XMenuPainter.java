/*
 * Paints XMenu parts. The menu button is delegated to the shared ButtonPainter, which gets "first"
 * for the first menu and "middle" for any other. The content pane gets a blended gradient fill and
 * a three-sided border when SyntheticaLookAndFeel.isOpaque reports it opaque. Component
 * orientation decides which vertical side the border leaves open and whether the fill width grows
 * or shrinks by one.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;
import de.javasoft.synthetica.simple2d.ButtonPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class XMenuPainter extends de.javasoft.xmenu.ui.painter.XMenuPainter {

    public XMenuPainter() {
        super();
    }

    @Override
    public void paintBackground(JComponent c, SyntheticaState state, Graphics g,
            int x, int y, int width, int height) {
        final ButtonPainter buttonPainter = ButtonPainter.getInstance();
        // The position string lets ButtonPainter shape the first menu differently from the rest.
        buttonPainter.paintButtonBackground(c, state, isFirstMenu(c) ? "first" : "middle", g, x, y, width, height);
    }

    @Override
    public void paintContentPaneBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int width, int height) {

        // Orientation picks both the fill width adjustment and which side of the border is left
        // open.
        boolean ltr = c.getComponentOrientation().isLeftToRight();
        
        if (SyntheticaLookAndFeel.isOpaque(c)) {
            Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);

            float alphaCorrection = 1.0f;
            // Width is adjusted by +1 for left-to-right and -1 for right-to-left.
            Shape shape = createShape(0, 0, calcRelativeLength(g2, width, ltr ? 1 : -1), calcRelativeLength(g2, height, 0));

            Color backgroundColor = getSyntheticaBackgroundColor(c);
            Synthetica2DUtils.BlendMode backgroundBlendMode = getSyntheticaBackgroundBlendMode(c);
            Color[] headerColors = new Color[]{
                blend(new Color(0xdddddd), backgroundColor, backgroundBlendMode),
                blend(new Color(0xf0f0f0), backgroundColor, backgroundBlendMode),
                blend(new Color(0xf7f7f7), backgroundColor, backgroundBlendMode)
            };

            // All stops lie within the first quarter, so the fill settles on blended 0xf7f7f7 for
            // the lower three quarters.
            float[] headerFractions = new float[]{
                0.0f,
                0.175f,
                0.25f
            };

            // Gradient is inset by alphaCorrection, one unit at each end.
            g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, alphaCorrection), 0, calcRelativeGradientPos(g2, height - 1, -alphaCorrection), headerFractions, headerColors));
            g2.fill(shape);
            
            restoreGraphics2D(g2);
        }
        
        /*
         * Draw the border
         */
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
        if (SyntheticaLookAndFeel.isOpaque(c)) {
            Color[] headerColors = new Color[]{
                new Color(0xCCCCCC),
                new Color(0x808080)
            };

            float[] headerFractions = new float[]{
                0.0f,
                1.0f
            };

            g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, height - 1, 0), headerFractions, headerColors));
            // Border shades from 0xCCCCCC to 0x808080 and is drawn only for opaque components.
            g2.draw(createBorderShape(0, 0, calcRelativeLength(g2, width, 0), calcRelativeLength(g2, height, 0), ltr));
        }
        restoreGraphics2D(g2);
    }
    
    private Shape createShape(float x, float y, float width, float height) {
        return new Rectangle2D.Float(x, y, width, height);
    }

    /**
     * Three-sided open path. For left-to-right it runs from the top right to the top left, down
     * the left side and along the bottom, so the right side stays open. For right-to-left it
     * mirrors this and leaves the left side open.
     */
    private Shape createBorderShape(float x, float y, float width, float height, boolean ltr) {
        GeneralPath gp = new GeneralPath();
        if (ltr) {
            gp.moveTo(x + width, y);
            gp.lineTo(x, y);
            gp.lineTo(x, y + height);
            gp.lineTo(x + width, y + height);
        } else {
            gp.moveTo(x, y);
            gp.lineTo(x + width, y);
            gp.lineTo(x + width, y + height);
            gp.lineTo(x, y + height);
        }
        return gp;
    }

}
