/*
 * Paints the menu bar background and the highlight behind menus and menu items. The bar is a
 * three-stop grey gradient, each stop blended with the component's Synthetica background colour by
 * its blend mode, with a grey line along the bottom. Items and menus share one highlight routine,
 * chosen from the Synth state: a light blue gradient fill, then a blue rounded outline drawn in a
 * second pass prepared with true.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaPainter;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Paints the menus of the Simple2D theme: a grey gradient menu bar, tinted by a custom
 * background, and a rounded blue highlight behind the armed item or the open menu.
 */
public class MenuPainter extends SyntheticaPainter {

    @Override
    public void paintMenuBarBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // Wraps the Synth state for the component-based overload.
        paintMenuBarBackground(ctx.getComponent(), new SyntheticaState(ctx.getComponentState()), g, x, y, w, h);
    }

    public void paintMenuBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
        Color bg = getSyntheticaBackgroundColor(c);
        Synthetica2DUtils.BlendMode mode = getSyntheticaBackgroundBlendMode(c);
        // With the blend, a custom background tints all three grey stops alike, so the gradient
        // keeps its shading.
        g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, h, 0),
                new float[] { 0f, 0.5f, 1f },
                new Color[] { blend(new Color(0xF7F7F7), bg, mode), blend(new Color(0xEDEDED), bg, mode), blend(new Color(0xDCDCDC), bg, mode) }));
        g2.fill(new Rectangle2D.Float(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0)));
        g2.setColor(new Color(0xB2B2B2));
        // The bottom line sits at the last row and is getScale() high, so it thickens with the
        // scale.
        g2.fill(new Rectangle2D.Float(0, calcRelativePos(g2, h, -1), w, getScale()));
        restoreGraphics2D(g2);
    }

    /** A menu item is highlighted while armed; its selected state means checked. */
    @Override
    public void paintMenuItemBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // An item is highlighted only under the mouse and while enabled; a checked item without
        // the mouse is left unpainted.
        if ((ctx.getComponentState() & SynthConstants.MOUSE_OVER) != 0 && ctx.getComponent().isEnabled())
            paintHighlight(g, x, y, w, h);
    }

    @Override
    public void paintMenuBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // A menu is highlighted when selected (open) or under the mouse, but never while disabled.
        if ((ctx.getComponentState() & (SynthConstants.SELECTED | SynthConstants.MOUSE_OVER)) != 0 && ctx.getComponent().isEnabled())
            paintHighlight(g, x, y, w, h);
    }

    /**
     * Fill and outline use the same rounded rectangle, but each is built on its own prepared
     * graphics.
     */
    private void paintHighlight(Graphics g, int x, int y, int w, int h) {
        float arc = scaleArc(SyntheticaSimple2DLookAndFeel.ARC);
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
        RoundRectangle2D shape = new RoundRectangle2D.Float(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), arc, arc);
        // The gradient spans 0 to h without the relative positioning used in the bar.
        g2.setPaint(createLinearGradientPaint(0, 0, 0, h, new float[] { 0f, 1f }, new Color[] { new Color(0xE3EFFC), new Color(0xC4DCF7) }));
        g2.fill(subtractStroke(g2, shape));
        restoreGraphics2D(g2);
        // The outline pass is prepared with true, unlike the fill.
        g2 = prepareGraphics2D(null, g, x, y, true);
        g2.setColor(new Color(0x7DA2CE));
        g2.draw(new RoundRectangle2D.Float(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), arc, arc));
        restoreGraphics2D(g2);
    }
}
