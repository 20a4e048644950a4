/*
 * Paints the check box icon: a rounded box with a white to light grey gradient, flat grey when
 * disabled, plus the rollover tint under the mouse. The border colour is chosen in order: disabled
 * grey, then the focus colour, then dark grey. A selected box gets a check mark stroked with round
 * caps along the path from createSelectedShape. getCacheHash makes the cache key from the prefix,
 * size and state.
 */
package de.javasoft.synthetica.simple2d.iconpainter;

import de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * The Simple2D check box: a grey gradient box with a dark check mark, drawn as a line along the
 * selected shape.
 */
public class CheckBoxIconPainter extends de.javasoft.plaf.synthetica.painter.CheckBoxIconPainter {

    @Override
    public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float w, float h) {
        // A null context paints as state 0: enabled, unselected, not hovered.
        int state = ctx == null ? 0 : ctx.getComponentState();
        boolean disabled = (state & SynthConstants.DISABLED) != 0;
        // The half-unit inset keeps a one-unit outline inside the w by h area.
        Shape box = createBoxShape(x + 0.5f, y + 0.5f, w - 1, h - 1);
        g.setPaint(disabled ? new Color(0xEFEFEF) : new GradientPaint(0, y, new Color(0xFFFFFF), 0, y + h, new Color(0xE1E1E1)));
        g.fill(box);
        if ((state & SynthConstants.MOUSE_OVER) != 0 && !disabled) {
            g.setPaint(SyntheticaSimple2DLookAndFeel.ROLLOVER);
            g.fill(box);
        }
        g.setColor(disabled ? new Color(0xC4C4C4) : (state & SynthConstants.FOCUSED) != 0 ? SyntheticaSimple2DLookAndFeel.FOCUS : new Color(0x808080));
        g.draw(box);
        if ((state & SynthConstants.SELECTED) != 0) {
            g.setColor(disabled ? new Color(0xA0A0A0) : new Color(0x333333));
            // The mark's stroke scales with the width, e.g. w 13 gives 1.82; it is set after the
            // box, so the box outline keeps the incoming stroke.
            g.setStroke(new BasicStroke(w * 0.14f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.draw(createSelectedShape(x, y, w, h));
        }
    }

    @Override
    protected Shape createSelectedShape(float x, float y, float w, float h) {
        // For a 16 by 16 box at 0,0 the mark runs (4, 8) to (6.88, 11.2) to (12, 4.48).
        GeneralPath p = new GeneralPath();
        p.moveTo(x + w * 0.25f, y + h * 0.5f);
        p.lineTo(x + w * 0.43f, y + h * 0.7f);
        p.lineTo(x + w * 0.75f, y + h * 0.28f);
        return p;
    }

    /**
     * The key of a cached rendering: the same size and state paint the same.
     */
    public int getCacheHash(SynthContext ctx, int w, int h, int state, String prefix) {
        // Equal prefix, size and state give an equal key whatever the context.
        return ((prefix.hashCode() * 31 + w) * 31 + h) * 31 + state;
    }
}
