/*
 * Paints a check box icon from the Synth component state. Unless markOnly is set, it draws a
 * rounded box whose fill dims when disabled and whose outline turns accent on hover or focus. When
 * selected, it then adds a stroked check mark.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * The check box icon: a box in the field colour with a check mark when selected. The menu item
 * variant (constructed with {@code true}) draws the mark alone.
 */
public class CheckBoxIconPainter extends SyntheticaBasicIconPainter {

    private final boolean markOnly;

    public CheckBoxIconPainter() {
        this(false);
    }

    public CheckBoxIconPainter(boolean markOnly) {
        super(null, 14, 14);
        this.markOnly = markOnly;
    }

    @Override
    public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float w, float h) {
        // A null context counts as state 0, so nothing is selected and the mark branch, which
        // reads the context's style, is never reached without one.
        int state = ctx == null ? 0 : ctx.getComponentState();
        boolean disabled = (state & SynthConstants.DISABLED) != 0;
        Color border = SyntheticaPainter.getPaletteColor("border");
        if (!markOnly) {
            // The half-pixel inset puts the one-pixel outline on pixel centres inside the w by h
            // area.
            Shape box = createBoxShape(x + 0.5f, y + 0.5f, w - 1, h - 1);
            Color field = SyntheticaPainter.getPaletteColor("field");
            g.setColor(disabled ? SyntheticaPainter.mix(field, SyntheticaPainter.getPaletteColor("background"), 0.6f) : field);
            g.fill(box);
            g.setColor((state & (SynthConstants.MOUSE_OVER | SynthConstants.FOCUSED)) != 0 ? SyntheticaPainter.getPaletteColor("accent") : border);
            g.draw(box);
        }
        if ((state & SynthConstants.SELECTED) != 0) {
            g.setColor(disabled ? border : markOnly ? ctx.getStyle().getColor(ctx, javax.swing.plaf.synth.ColorType.TEXT_FOREGROUND)
                    : SyntheticaPainter.getPaletteColor("accent"));
            g.fill(createSelectedShape(x, y, w, h));
        }
    }

    protected Shape createBoxShape(float x, float y, float w, float h) {
        return new RoundRectangle2D.Float(x, y, w, h, 4, 4);
    }

    /**
     * The polyline is stroked with round caps and joins and turned into a fillable outline; for w
     * = h = 14 its points are (2.8, 7), (5.88, 10.08) and (11.2, 3.5) past x, y, with a stroke
     * width of 2.1.
     */
    protected Shape createSelectedShape(float x, float y, float w, float h) {
        GeneralPath p = new GeneralPath();
        p.moveTo(x + w * 0.2f, y + h * 0.5f);
        p.lineTo(x + w * 0.42f, y + h * 0.72f);
        p.lineTo(x + w * 0.8f, y + h * 0.25f);
        return new java.awt.BasicStroke(w * 0.15f, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND).createStrokedShape(p);
    }
}
