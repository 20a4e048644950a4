/*
 * Paints a button's face and then its outline in two passes over the same rounded rectangle, each
 * pass opened with prepareGraphics2D and closed with restoreGraphics2D. The Synth entry points
 * wrap the context's state in a SyntheticaState and pass a null segment, so they always paint a
 * whole button. The state picks the paints: disabled gives flat greys, pressed or selected swaps
 * in the darker gradient, hover adds the rollover tint and focus adds the ring. A segment has its
 * touching sides pushed outside the clip, so only its free ends stay rounded.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.SyntheticaState.State;
import de.javasoft.plaf.synthetica.painter.SyntheticaPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

/**
 * Paints the buttons of the Simple2D theme: a grey gradient face with a shaded outline, the
 * rollover tint and a focus ring. A button may be a segment of a row: "first", "middle" or
 * "last" square the sides that touch a neighbour; any other segment is a whole button.
 */
public class ButtonPainter extends SyntheticaPainter {

    /**
     * One shared painter, handed out by getInstance.
     */
    private static final ButtonPainter instance = new ButtonPainter();

    public static ButtonPainter getInstance() {
        return instance;
    }

    @Override
    public void paintButtonBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // The null segment makes the shape a whole button, rounded on both sides.
        paintButtonBackground(ctx.getComponent(), new SyntheticaState(ctx.getComponentState()), null, g, x, y, w, h);
    }

    @Override
    public void paintToggleButtonBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintButtonBackground(ctx, g, x, y, w, h);
    }

    public void paintButtonBackground(JComponent c, SyntheticaState state, String segment, Graphics g, int x, int y, int w, int h) {
        // Example: for "first", left is 0 and right is arc, so the shape runs from 0 to the width
        // plus arc and its right rounded corners fall outside the clip.
        float arc = scaleArc(SyntheticaSimple2DLookAndFeel.ARC);
        // A side that touches a neighbour is pushed out by the arc and clipped, so it is square.
        float left = "middle".equals(segment) || "last".equals(segment) ? arc : 0;
        float right = "first".equals(segment) || "middle".equals(segment) ? arc : 0;
        boolean disabled = state.isSet(State.DISABLED);
        // Pressed and selected look alike: both take the darker rising gradient and skip the white
        // inner line.
        boolean down = state.isSet(State.PRESSED) || state.isSet(State.SELECTED);

        Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
        // The clip cuts off the parts of the shape that were pushed past the button's area.
        g2.clipRect(0, 0, w, h);
        Shape shape = createShape(-left, 0, calcRelativeLength(g2, w, 0) + left + right, calcRelativeLength(g2, h, 0), arc);
        if (disabled)
            g2.setPaint(new Color(0xEFEFEF));
        else
            g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 1), 0, calcRelativeGradientPos(g2, h, -1),
                    new float[] { 0f, 0.5f, 0.75f, 1f }, down
                            ? new Color[] { new Color(0xC4C4C4), new Color(0xD2D2D2), new Color(0xDADADA), new Color(0xE4E4E4) }
                            : new Color[] { new Color(0xF0F0F0), new Color(0xE7E7E7), new Color(0xE1E1E1), new Color(0xD2D2D2) }));
        // The face is filled with subtractStroke applied to the shape, the same area the rollover
        // tint covers next.
        g2.fill(subtractStroke(g2, shape));
        // The tint is laid over the gradient rather than replacing it, and a disabled button never
        // gets it.
        if (state.isSet(State.HOVER) && !disabled) {
            g2.setPaint(SyntheticaSimple2DLookAndFeel.ROLLOVER);
            g2.fill(subtractStroke(g2, shape));
        }
        restoreGraphics2D(g2);

        // The outline pass is prepared with true, so the shape is rebuilt with lengths measured on
        // this new graphics.
        g2 = prepareGraphics2D(null, g, x, y, true);
        g2.clipRect(0, 0, w, h);
        shape = createShape(-left, 0, calcRelativeLength(g2, w, 0) + left + right, calcRelativeLength(g2, h, 0), arc);
        g2.setPaint(disabled ? new Color(0xC4C4C4) : createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0,
                calcRelativeGradientPos(g2, h - 1, 0), new float[] { 0f, 1f }, new Color[] { new Color(0xB2B2B2), new Color(0x808080) }));
        g2.draw(shape);
        // A "middle" or "last" segment has its rounded left side clipped away, so a vertical line
        // at x 0 divides it from the segment before; no right-hand line is drawn.
        if (left > 0)
            g2.drawLine(0, 0, 0, h);
        // A half-transparent white line inside the outline lights up raised buttons only.
        if (!down) {
            g2.setPaint(new Color(0x7FFFFFFF, true));
            g2.draw(createShape(calcRelativePos(g2, 0, 1) - left, calcRelativePos(g2, 0, 1), calcRelativeLength(g2, w, -2) + left + right,
                    calcRelativeLength(g2, h, -2), calcRelativeArc(g2, arc, -2)));
        }
        // The focus ring uses the same inset shape as the white line and is drawn after it, so it
        // covers it.
        if (state.isSet(State.FOCUSED)) {
            g2.setPaint(SyntheticaSimple2DLookAndFeel.FOCUS);
            g2.draw(createShape(calcRelativePos(g2, 0, 1) - left, calcRelativePos(g2, 0, 1), calcRelativeLength(g2, w, -2) + left + right,
                    calcRelativeLength(g2, h, -2), calcRelativeArc(g2, arc, -2)));
        }
        restoreGraphics2D(g2);
    }

    /**
     * Width and height of the corner arc are equal.
     */
    private Shape createShape(float x, float y, float w, float h, float arc) {
        return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
    }
}
