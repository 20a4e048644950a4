/*
 * Icons that draw themselves with Java2D at any size. paintIcon translates and antialiases a copy
 * of the graphics and scales it from the unscaled width and height given at construction to the
 * requested size. It then sets the stroke from createStroke and lets the subclass's paint2D draw
 * in those unscaled coordinates.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthIcon;

/**
 * Base of the icons drawn with Java2D: {@link #paint2D} draws into a box of the unscaled size
 * given to the constructor; the graphics is scaled to the HiDPI factor.
 */
public abstract class SyntheticaBasicIconPainter implements Icon, SynthIcon {

    private final SynthContext context;
    private final int width;
    private final int height;

    public SyntheticaBasicIconPainter(SynthContext ctx, int width, int height) {
        this.context = ctx;
        this.width = width;
        this.height = height;
    }

    public abstract void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float width, float height);

    /**
     * One unit in the unscaled space, so the line thickens with the scaling applied before
     * paint2D.
     */
    protected BasicStroke createStroke(SynthContext ctx) {
        return new BasicStroke(1f);
    }

    @Override
    public void paintIcon(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(x, y);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        // A 16 by 16 icon painted into 24 by 24 is scaled by 1.5, so paint2D's 0 to 16 range fills
        // all 24 pixels.
        g2.scale(w / (float) width, h / (float) height);
        g2.setStroke(createStroke(ctx));
        paint2D(ctx, g2, 0, 0, width, height);
        g2.dispose();
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Paints at the HiDPI-scaled size with the context stored at construction.
        paintIcon(context, g, x, y, getIconWidth(), getIconHeight());
    }

    @Override
    public int getIconWidth(SynthContext ctx) {
        return getIconWidth();
    }

    @Override
    public int getIconHeight(SynthContext ctx) {
        return getIconHeight();
    }

    @Override
    public int getIconWidth() {
        return HiDpi.scaleInteger(width);
    }

    @Override
    public int getIconHeight() {
        return HiDpi.scaleInteger(height);
    }
}
