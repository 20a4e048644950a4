/*
 * Paints the titled panel's title bar and body border; the two background methods paint nothing.
 * Each border method first stretches the shared shadow image over its area with ImagePainter, then
 * draws vector outlines between paired prepareGraphics2D and restoreGraphics2D calls. The title
 * border sets the bottom destination inset to 0 and the body border sets the top one to 0. The
 * shadow image is built once, when the class is initialized, and every call reuses it.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.ImagePainter;
import de.javasoft.plaf.synthetica.util.DropShadow;
import de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Synthetica L&F painter for the Synthetica add-on TitledPanel
 */
public class TitledPanelPainter extends de.javasoft.syntheticaaddons.ui.painter.TitledPanelPainter {
    
    /**
     * Declared before shadowBackground so its value is set when createShadowBackground reads it
     * during static initialization.
     */
    private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;
    /**
     * Created once and shared by every paint call; the shown code only reads it afterwards.
     */
    private static Image shadowBackground = createShadowBackground();
            
    @Override
    public void paintTitledPanelBorder(JComponent comp, SyntheticaState state, Graphics g, int x, int y, int width, int height) {
        
        /*
         * Draw shadow background
         */
        Insets insets = new Insets(10, 10, 10, 10);
        // Cloned so that zeroing the top destination inset leaves the source insets at 10 on every
        // side.
        Insets destinationInsets = (Insets) insets.clone();
        destinationInsets.top = 0;
        new ImagePainter(shadowBackground, g, x, y, width, height, insets, destinationInsets).draw();        
        
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
                
        // Insets are looked up for each component, and each is reduced by one, so a top inset of 5
        // places the outline at offset 4.
        Insets contentInsets = SyntheticaLookAndFeel.getInsets("Synthetica.titledPanel.border.insets", comp, false, false);
        int contentInsetLeft = contentInsets.left - 1;
        int contentInsetRight = contentInsets.right - 1;
        int contentInsetTop = contentInsets.top - 1;
        int contentInsetBottom = contentInsets.bottom - 1;
        float contentX = calcRelativePos(g2, 0, contentInsetLeft);
        float contentY = calcRelativePos(g2, 0, contentInsetTop);
        float contentWidth = calcRelativeLength(g2, width, -(contentInsetLeft + contentInsetRight));
        // Only the bottom inset is subtracted from the height, because contentY already starts
        // below the top inset and the shape has no top edge.
        float contentHeight = calcRelativeLength(g2, height, -contentInsetBottom);
        
        // Open three-sided path (left, bottom, right) with no top edge, so the title shape drawn
        // above supplies the top.
        Shape contentShape = createContentShape(contentX, contentY, contentWidth, contentHeight);

        Color[] colors = new Color[] {
            new Color(0xaaaaaa),
            new Color(0xaaaaaa),
            new Color(0x808080)
        };
        
        // With 0xaaaaaa held until 0.999, the gradient reaches 0x808080 only in the last 0.1
        // percent, giving a darker bottom line.
        float[] fractions = new float[]{
            0.0f,
            0.999f,
            1.0f
        };
        
        // Gradient runs from the top inset down to height - 1 less the bottom inset, matching the
        // vertical span of the drawn outline.
        g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, contentInsetTop), 0, calcRelativeGradientPos(g2, height - 1, -contentInsetBottom), fractions, colors));
        g2.draw(contentShape);
        
        restoreGraphics2D(g2);
    }

    @Override
    public void paintTitledPanelBackground(JComponent comp, SyntheticaState state, Graphics g, int x, int y, int width, int height) {
    }
    
    /**
     * Fills the title area with a four-stop gradient, then strokes an outer outline and a
     * translucent inner outline inset by one unit.
     */
    @Override
    public void paintTitledPanelTitleBorder(JComponent comp, SyntheticaState state, Graphics g, int x, int y, int width, int height) {
        
        /*
         * Draw shadow background
         */
        Insets insets = new Insets(10, 10, 10, 10);
        Insets destinationInsets = (Insets) insets.clone();
        // Zeroing the bottom destination inset makes the shadow run flush to the bottom of the
        // title area.
        destinationInsets.bottom = 0;
        new ImagePainter(shadowBackground, g, x, y, width, height, insets, destinationInsets).draw();        
        
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);

        float arc = scaleArc(ARC);
        
        Insets contentInsets = SyntheticaLookAndFeel.getInsets("Synthetica.titledPanel.border.insets", comp, false, false);
        int contentInsetLeft = contentInsets.left - 1;
        int contentInsetRight = contentInsets.right - 1;
        int contentInsetTop = contentInsets.top - 1;
        float contentX = calcRelativePos(g2, 0, contentInsetLeft);
        float contentY = calcRelativePos(g2, 0, contentInsetTop);
        float contentWidth = calcRelativeLength(g2, width, -(contentInsetLeft + contentInsetRight));
        // The height offset here is +1, unlike the outline passes that follow, which use 0 and -1.
        float contentHeight = calcRelativeLength(g2, height, 1.0f);
        
        Shape titleShape = createTitleShape(contentX, contentY, contentWidth, contentHeight, arc);

        // Shifts the fill gradient's start down by 1 and its end up by 1.
        int add = 1;
        
        Color[] headerColors = new Color[] {
            new Color(0xf0f0f0),
            new Color(0xe7e7e7),
            new Color(0xe1e1e1),
            new Color(0xd2d2d2)
        };
        
        float[] headerFractions = new float[]{
            0.0f,
            0.5f,
            0.75f,
            1.0f
        };

        g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, add), 0, calcRelativeGradientPos(g2, height, -add), headerFractions, headerColors));
        // The title shape is passed through subtractStroke before filling rather than filled
        // directly.
        g2.fill(subtractStroke(g2, titleShape));
        
        restoreGraphics2D(g2);
        
        /*
         * Draw border
         */
        g2 = prepareGraphics2D(null, g, x, y, true);
        
        // Draw normal border
        contentX = calcRelativePos(g2, 0, contentInsetLeft);
        // Recomputed because the positions depend on g2, which was prepared again with the last
        // flag set to true; the height offset is now 0.
        contentY = calcRelativePos(g2, 0, contentInsetTop);
        contentWidth = calcRelativeLength(g2, width, -(contentInsetLeft + contentInsetRight));
        contentHeight = calcRelativeLength(g2, height, 0);
        titleShape = createTitleShape(contentX, contentY, contentWidth, contentHeight, arc);

        Color[] colors = new Color[] {
            new Color(0xb2b2b2),
            new Color(0xaaaaaa)
        };
        
        float[] fractions = new float[]{
            0.0f,
            1.0f
        };
        
        // Outer outline shades from 0xb2b2b2 at the top to 0xaaaaaa at height - 1.
        g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, height - 1, 0), fractions, colors));
        g2.draw(titleShape);

        // Draw inner border
        colors = new Color[] {
            new Color(0x7fffffff, true),
            new Color(0x3fffffff, true)
        };
        
        // Both stops are white, at alpha 0x7f and then 0x3f, so the inner highlight fades from top
        // to bottom.
        fractions = new float[]{
            0.0f,
            1.0f
        };
        
        g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, height - 1, 0), fractions, colors));
        // The inner outline moves in one unit on the left and top and two units in width, and its
        // arc shrinks by 2, so it nests inside the outer line.
        contentX = calcRelativePos(g2, 0, contentInsetLeft + 1);
        contentY = calcRelativePos(g2, 0, contentInsetTop + 1);
        contentWidth = calcRelativeLength(g2, width, -(contentInsetLeft + contentInsetRight + 2));
        contentHeight = calcRelativeLength(g2, height, -1);
        titleShape = createTitleShape(contentX, contentY, contentWidth, contentHeight, calcRelativeArc(g2, arc, -2));
        g2.draw(titleShape);

        restoreGraphics2D(g2);
    }

    @Override
    public void paintTitledPanelTitleBackground(JComponent comp, SyntheticaState state, Graphics g, int x, int y, int width, int height) {
    }

    /**
     * Open path: up the left side to halfArc, a quadratic corner with its control at (x, y),
     * across the top, a mirrored corner, then down the right side. It is not closed, so drawing
     * leaves the bottom open. With arc 8, each corner spans 4 units.
     */
    private Shape createTitleShape(float x, float y, float width, float height, float arc) {
        float halfArc = arc / 2f;
        GeneralPath gp = new GeneralPath();
        gp.moveTo(x, y + height);
        gp.lineTo(x, y + halfArc);
        gp.quadTo(x, y, x + halfArc, y);
        gp.lineTo(x + width - halfArc, y);
        gp.quadTo(x + width, y, x + width, y + halfArc);
        gp.lineTo(x + width, y + height);
        return gp;
    }

    /**
     * Not closed, so the top edge between the two upper endpoints is never stroked.
     */
    private Shape createContentShape(float x, float y, float width, float height) {
        GeneralPath gp = new GeneralPath();
        gp.moveTo(x, y);
        gp.lineTo(x, y + height);
        gp.lineTo(x + width, y + height);
        gp.lineTo(x + width, y);
        return gp;
    }
    
    /**
     * Same outline as createTitleShape but closed, so a fill covers the interior including the
     * bottom edge.
     */
    private static Shape createShadowShape(float x, float y, float width, float height, float arc) {
        float halfArc = arc / 2f;
        GeneralPath gp = new GeneralPath();
        gp.moveTo(x, y + height);
        gp.lineTo(x, y + halfArc);
        gp.quadTo(x, y, x + halfArc, y);
        gp.lineTo(x + width - halfArc, y);
        gp.quadTo(x + width, y, x + width, y + halfArc);
        gp.lineTo(x + width, y + height);
        gp.closePath();
        return gp;
    }
    
    /**
     * Returns a 100x100 image holding a shadowed rounded shape, later stretched by ImagePainter
     * with 10-unit insets.
     */
    private static Image createShadowBackground() {
        // Render the shape, paint its drop shadow into a second image and fill the shape on top

        BufferedImage mask = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = mask.createGraphics();

        // The 94x95 shape leaves room inside the 100x100 image for the shadow offset.
        Rectangle shape = new Rectangle(0, 0, 94, 95);

        Shape rrShape= createShadowShape(shape.x, shape.y, shape.width, shape.height, ARC);
        // Both fill and draw are applied so the mask also covers the outline's stroke pixels.
        g2.fill(rrShape);
        g2.draw(rrShape);
        g2.dispose();

        BufferedImage background = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);

        g2 = background.createGraphics();
        DropShadow shadow = new DropShadow(mask);
        shadow.setDistance(-5);
        shadow.setAngle(0);
        shadow.setShadowSize(6);
        // Alpha 0x7f gives a roughly half-transparent black shadow.
        shadow.setShadowColor(new Color(0x7f000000, true));
        shadow.setQuality(true);

        // The shadow is painted at offset (1, -5) into the second image, not into the mask.
        shadow.paintShadow(g2, 1, -5);		       

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

        // Foreground shape at (4, 1) with size 92x93 and arc ARC - 2, filled in 0xefefef over the
        // shadow.
        rrShape= createShadowShape(shape.x + 4, shape.y + 1, shape.width - 2, shape.height - 2, ARC - 2);

        g2.setPaint(new Color(0xefefef));
        g2.fill(rrShape);

        g2.dispose();		
        return background;
    }
}
