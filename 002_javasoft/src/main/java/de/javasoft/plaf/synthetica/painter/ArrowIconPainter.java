/*
 * Fills a right-pointing triangle spanning the given box, with its tip at the middle of the right
 * side.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.SynthContext;

/**
 * The arrow of a menu that opens a sub menu, drawn in the text colour.
 */
public class ArrowIconPainter extends SyntheticaBasicIconPainter {

    public ArrowIconPainter() {
        super(null, 8, 8);
    }

    @Override
    public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float w, float h) {
        // The base is at 30% of the width and the tip at 75%, so the arrow sits a little left of
        // centre.
        GeneralPath p = new GeneralPath();
        p.moveTo(x + w * 0.3f, y + h * 0.1f);
        p.lineTo(x + w * 0.75f, y + h * 0.5f);
        p.lineTo(x + w * 0.3f, y + h * 0.9f);
        p.closePath();
        // With no context, or no text colour in the style, the palette's border colour is used
        // instead.
        Color c = ctx == null ? null : ctx.getStyle().getColor(ctx, ColorType.TEXT_FOREGROUND);
        g.setColor(c != null ? c : SyntheticaPainter.getPaletteColor("border"));
        g.fill(p);
    }
}
