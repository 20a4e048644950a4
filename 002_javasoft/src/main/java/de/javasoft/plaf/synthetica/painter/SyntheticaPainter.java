/*
 * Paints the standard Swing components for Synth with Java2D, taking colours from the palette
 * defaults and deriving each state by mixing them. Most component methods reduce to a few helpers:
 * paintField for flat text backgrounds, paintFace for a rounded gradient face followed by
 * paintOutline, and fill for plain rectangles. Antialiased drawing goes through prepareGraphics2D,
 * which hands out a translated copy of the graphics marked as a fill or outline pass, and
 * restoreGraphics2D, which disposes it. The calc helpers read that mark to size shapes in
 * HiDPI-scaled pixels.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils.BlendMode;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.GradientPaint;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

/**
 * The core painter: draws every standard component with Java2D from the theme's palette, the
 * UI defaults {@code Synthetica.color.background, control, border, accent, foreground, field} and
 * {@code selection}. It also holds the Java2D helpers that the other painters share.
 */
public class SyntheticaPainter extends SynthPainter {

    /**
     * The default corner arc in unscaled pixels; scaleArc turns it into device pixels, for example
     * 9 at a scale of 1.5.
     */
    protected static final float ARC = 6;

    /**
     * Marks the pass that prepareGraphics2D set up. A fill pass keeps whole lengths; an outline
     * pass, like a graphics never prepared, takes the stroke width off, so the stroke stays inside.
     */
    private static final RenderingHints.Key OUTLINE = new RenderingHints.Key(0) {
        // Only Boolean values are accepted for this key; setRenderingHint rejects any other value
        // with an IllegalArgumentException.
        @Override
        public boolean isCompatibleValue(Object value) {
            return value instanceof Boolean;
        }
    };

    protected static Color getPaletteColor(String name) {
        Color c = UIManager.getColor("Synthetica.color." + name);
        // An unset or non-colour entry yields gray, so the paint methods get a non-null colour for
        // any name.
        return c != null ? c : Color.GRAY;
    }

    protected static Color mix(Color a, Color b, float f) {
        // Linear interpolation per channel, alpha included: f of 0 gives a and f of 1 gives b, so
        // blending a red of 200 toward 100 by 0.35 gives 165. f must stay within 0 to 1, or a
        // channel can leave 0 to 255 and the Color constructor throws.
        return new Color(Math.round(a.getRed() + (b.getRed() - a.getRed()) * f), Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * f),
                Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * f), Math.round(a.getAlpha() + (b.getAlpha() - a.getAlpha()) * f));
    }

    protected static boolean isSet(SynthContext ctx, int state) {
        // True when any bit of the mask is set, so callers can pass several flags joined with |. A
        // null context counts as no state.
        return ctx != null && (ctx.getComponentState() & state) != 0;
    }

    public float getScale() {
        return HiDpi.getScale();
    }

    public float scaleArc(float arc) {
        return arc * getScale();
    }

    /**
     * Returns an antialiased copy of g translated to x, y; an outline pass (last flag true) gets
     * a stroke of one scaled pixel.
     */
    protected Graphics2D prepareGraphics2D(SynthContext ctx, Graphics g, int x, int y, boolean outline) {
        // Delegates with absolute false, so the copy is translated and shapes start at 0, 0.
        return prepareGraphics2D(ctx, g, x, y, outline, false);
    }

    /**
     * @param absolute true leaves g2 untranslated, so the shapes use x and y themselves
     */
    protected Graphics2D prepareGraphics2D(SynthContext ctx, Graphics g, int x, int y, boolean outline, boolean absolute) {
        // A copy, so the translation, hints and stroke set here stay off the caller's graphics;
        // each copy must be released through restoreGraphics2D.
        Graphics2D g2 = (Graphics2D) g.create();
        if (!absolute)
            g2.translate(x, y);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        // Records the pass on the copy itself, where isFillPass and the calc helpers read it back.
        g2.setRenderingHint(OUTLINE, outline);
        if (outline) {
            float s = getScale();
            // A stroke is centred on its path, so a path at 0 would paint from -s/2 to s/2;
            // shifting by half the width moves it to 0 to s. At a scale of 2 the stroke is 2 wide
            // and the shift is 1.
            g2.setStroke(new BasicStroke(s));
            g2.translate(s / 2, s / 2);
        }
        return g2;
    }

    private static boolean isFillPass(Graphics2D g2) {
        // Only an explicit FALSE counts. A graphics without the hint returns null here and is
        // treated as an outline pass.
        return Boolean.FALSE.equals(g2.getRenderingHint(OUTLINE));
    }

    private static float getStrokeWidth(Graphics2D g2) {
        // Strokes that are not a BasicStroke count as one pixel wide.
        return g2.getStroke() instanceof BasicStroke ? ((BasicStroke) g2.getStroke()).getLineWidth() : 1;
    }

    /**
     * A position in device pixels moved by delta, given in unscaled pixels.
     */
    protected float calcRelativePos(Graphics2D g2, float pos, float delta) {
        // For example, pos 10, delta 2 and a scale of 1.5 give 13.
        return pos + delta * getScale();
    }

    protected float calcRelativeGradientPos(Graphics2D g2, float pos, float delta) {
        return calcRelativePos(g2, pos, delta);
    }

    /**
     * A length in device pixels changed by delta, given in unscaled pixels; outside a fill pass
     * the stroke width is taken off.
     */
    protected float calcRelativeLength(Graphics2D g2, float length, float delta) {
        // At a scale of 2, a length of 20 with delta -2 gives 16 in a fill pass, and 14 in an
        // outline pass with its stroke of 2.
        return length + delta * getScale() - (isFillPass(g2) ? 0 : getStrokeWidth(g2));
    }

    protected float calcRelativeArc(Graphics2D g2, float arc, float delta) {
        return arc + delta * getScale();
    }

    /**
     * The area of the shape less the band that the outline covers, so that a translucent fill
     * does not overlap the outline. A fill pass has its shape on the edges, so the band is twice
     * as wide there.
     */
    protected Shape subtractStroke(Graphics2D g2, Shape shape) {
        // The stroke is centred on the edge, so only half its width cuts into the shape. A fill
        // pass at scale 1.5 strokes 3 wide and removes 1.5 inside the edge; an outline pass
        // removes half its own stroke width.
        float width = isFillPass(g2) ? 2 * getScale() : getStrokeWidth(g2);
        Area area = new Area(shape);
        area.subtract(new Area(new BasicStroke(width).createStrokedShape(shape)));
        return area;
    }

    /**
     * A vertical or horizontal gradient; points that coincide are moved one pixel apart, as
     * gradients need.
     */
    protected Paint createLinearGradientPaint(float x1, float y1, float x2, float y2, float[] fractions, Color[] colors) {
        // Only y2 moves, by one, because LinearGradientPaint throws when both points coincide. It
        // also needs fractions rising within 0 to 1 and as many colours as fractions.
        return new LinearGradientPaint(x1, y1, x2, x1 == x2 && y1 == y2 ? y2 + 1 : y2, fractions, colors);
    }

    /**
     * The background that the application set on the component; null for the theme's own.
     */
    protected Color getSyntheticaBackgroundColor(JComponent c) {
        Color bg = c.getBackground();
        // Theme colours carry UIResource; a component with no background also gives null.
        return bg instanceof UIResource ? null : bg;
    }

    /**
     * The mode that blends a custom background into the theme's colours: the value of
     * {@code Synthetica.background.blendMode} for the component, else luminosity.
     */
    protected BlendMode getSyntheticaBackgroundBlendMode(JComponent c) {
        Object mode = SyntheticaLookAndFeel.get("Synthetica.background.blendMode", c);
        // Any value that is not a BlendMode, including no value, falls back to luminosity.
        return mode instanceof BlendMode ? (BlendMode) mode : BlendMode.LUMINOSITY;
    }

    /**
     * The colour blended over the background; the colour itself when background is null.
     */
    protected Color blend(Color color, Color background, BlendMode mode) {
        if (background == null)
            return color;
        // Composites on a one-pixel ARGB image: the background first, then the colour through the
        // mode's composite. The resulting pixel is read back with its alpha kept by the true flag.
        // A new image is made on each call.
        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, 1, 1);
        g.setComposite(mode.getComposite());
        g.setColor(color);
        g.fillRect(0, 0, 1, 1);
        g.dispose();
        return new Color(img.getRGB(0, 0), true);
    }

    protected void restoreGraphics2D(Graphics2D g2) {
        // Disposes the copy made by prepareGraphics2D; the g2 passed in is not usable afterwards.
        g2.dispose();
    }

    /**
     * The face colour of a control in the context's state: lighter on hover, darker pressed,
     * tinted with the accent when selected and faded when disabled.
     */
    protected Color getFaceColor(SynthContext ctx) {
        Color control = getControlColor(ctx);
        // The checks run in order of precedence: disabled wins over every other state, and pressed
        // wins over selected and hover. Selected and hover combine: a selected control under the
        // mouse moves 45% toward the accent, then a further 20% of the remaining way.
        if (isSet(ctx, SynthConstants.DISABLED))
            return mix(control, getPaletteColor("background"), 0.6f);
        if (isSet(ctx, SynthConstants.PRESSED))
            return mix(control, getPaletteColor("border"), 0.35f);
        Color c = isSet(ctx, SynthConstants.SELECTED) ? mix(control, getPaletteColor("accent"), 0.45f) : control;
        return isSet(ctx, SynthConstants.MOUSE_OVER) ? mix(c, getPaletteColor("accent"), 0.2f) : c;
    }

    /**
     * The control colour; a component on a tool bar or menu bar takes the theme's bar colour
     * {@code Synthetica.color.bar} where the theme has one.
     */
    protected Color getControlColor(SynthContext ctx) {
        Color bar = UIManager.getColor("Synthetica.color.bar");
        // Without a context there is no parent, so the palette control colour is used.
        java.awt.Container parent = ctx == null ? null : ctx.getComponent().getParent();
        // The bar colour applies only when the theme sets one and the parent is a tool bar or menu
        // bar.
        return bar != null && (parent instanceof JToolBar || parent instanceof javax.swing.JMenuBar) ? bar : getPaletteColor("control");
    }

    protected Color getBorderColor(SynthContext ctx) {
        Color border = getPaletteColor("border");
        if (isSet(ctx, SynthConstants.DISABLED))
            return mix(border, getPaletteColor("background"), 0.5f);
        // Focus or hover alone selects the accent, since isSet tests for any bit of the mask.
        return isSet(ctx, SynthConstants.FOCUSED | SynthConstants.MOUSE_OVER) ? getPaletteColor("accent") : border;
    }

    /** A rounded face with a soft vertical gradient and its outline. */
    protected void paintFace(SynthContext ctx, Graphics g, int x, int y, int w, int h, float arc) {
        // A zero or negative size paints neither the face nor the outline.
        if (w <= 0 || h <= 0)
            return;
        Color face = getFaceColor(ctx);
        Graphics2D g2 = prepareGraphics2D(ctx, g, x, y, false);
        // The gradient runs from the face lightened 35% toward white at the top to the plain face
        // at h.
        g2.setPaint(new GradientPaint(0, 0, mix(face, Color.WHITE, 0.35f), 0, h, face));
        // This is a fill pass, so the shape takes the whole width and height without any stroke
        // allowance.
        g2.fill(new RoundRectangle2D.Float(0, 0, w, h, scaleArc(arc), scaleArc(arc)));
        restoreGraphics2D(g2);
        // The outline goes on a fresh copy after the fill copy is released, so it is drawn on top
        // of the face.
        paintOutline(ctx, g, x, y, w, h, arc);
    }

    protected void paintOutline(SynthContext ctx, Graphics g, int x, int y, int w, int h, float arc) {
        Graphics2D g2 = prepareGraphics2D(ctx, g, x, y, true);
        float s = getScale();
        g2.setColor(getBorderColor(ctx));
        // With the half-stroke shift from prepareGraphics2D, w - s keeps the stroke inside the
        // box. At w 20 and a scale of 2, the path spans 0 to 18, the shift moves it to 1 to 19,
        // and the stroke covers 0 to 20.
        g2.draw(new RoundRectangle2D.Float(0, 0, w - s, h - s, scaleArc(arc), scaleArc(arc)));
        restoreGraphics2D(g2);
    }

    protected void fill(Graphics g, Color c, int x, int y, int w, int h) {
        g.setColor(c);
        g.fillRect(x, y, w, h);
    }

    protected void paintField(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // Disabled either by the context state or by the component itself.
        boolean enabled = !isSet(ctx, SynthConstants.DISABLED) && ctx.getComponent().isEnabled();
        JComponent c = ctx.getComponent();
        // A background the application set is used; a theme-installed or null one gives the
        // palette field colour. Disabled fields fade 60% toward the panel background.
        Color bg = c.getBackground() != null && !(c.getBackground() instanceof UIResource) ? c.getBackground() : getPaletteColor("field");
        fill(g, enabled ? bg : mix(bg, getPaletteColor("background"), 0.6f), x, y, w, h);
    }

    protected void paintArrow(Graphics g, int x, int y, int w, int h, int direction, Color color) {
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
        // The arrow is half the smaller side, capped at 8 scaled pixels, and twice as wide as it
        // is deep. At 20 by 12 and a scale of 1 it is 6 wide and 3 deep, centred.
        float size = Math.min(Math.min(w, h) * 0.5f, 8 * getScale());
        float cx = w / 2f, cy = h / 2f, half = size / 2;
        GeneralPath p = new GeneralPath();
        // SOUTH and any unknown direction fall to the default, a downward arrow.
        switch (direction) {
        case SwingConstants.NORTH:
            p.moveTo(cx - half, cy + half / 2); p.lineTo(cx + half, cy + half / 2); p.lineTo(cx, cy - half / 2);
            break;
        case SwingConstants.WEST:
            p.moveTo(cx + half / 2, cy - half); p.lineTo(cx + half / 2, cy + half); p.lineTo(cx - half / 2, cy);
            break;
        case SwingConstants.EAST:
            p.moveTo(cx - half / 2, cy - half); p.lineTo(cx - half / 2, cy + half); p.lineTo(cx + half / 2, cy);
            break;
        default:
            p.moveTo(cx - half, cy - half / 2); p.lineTo(cx + half, cy - half / 2); p.lineTo(cx, cy + half / 2);
        }
        p.closePath();
        g2.setColor(color);
        g2.fill(p);
        restoreGraphics2D(g2);
    }

    private boolean isFlatToolBarButton(SynthContext ctx) {
        JComponent c = ctx.getComponent();
        // A button on a tool bar paints no background while idle, so the bar shows through.
        // Setting the client property to TRUE opts a button out, and hover, press or selection
        // brings the face back.
        return c.getParent() instanceof JToolBar && !Boolean.TRUE.equals(c.getClientProperty("Synthetica.toolBar.ignoreButtonStyle"))
                && !isSet(ctx, SynthConstants.MOUSE_OVER | SynthConstants.PRESSED | SynthConstants.SELECTED);
    }

    @Override
    public void paintButtonBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        if (!isFlatToolBarButton(ctx))
            paintFace(ctx, g, x, y, w, h, ARC);
    }

    @Override
    public void paintButtonBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        JComponent c = ctx.getComponent();
        // Only a focused button without a filled content area gets an outline here; filled buttons
        // already get one from paintFace.
        if (c instanceof AbstractButton && !((AbstractButton) c).isContentAreaFilled() && isSet(ctx, SynthConstants.FOCUSED))
            paintOutline(ctx, g, x, y, w, h, ARC);
    }

    @Override
    public void paintToggleButtonBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintButtonBackground(ctx, g, x, y, w, h);
    }

    @Override
    public void paintToggleButtonBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintButtonBorder(ctx, g, x, y, w, h);
    }

    @Override
    public void paintArrowButtonBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        String name = ctx.getComponent().getName();
        // Arrow buttons are told apart by name. Those of a scroll bar always show a face inset one
        // pixel; others show one only while hovered or pressed.
        if (name != null && name.startsWith("ScrollBar"))
            paintFace(ctx, g, x + 1, y + 1, w - 2, h - 2, ARC / 2);
        else if (isSet(ctx, SynthConstants.MOUSE_OVER | SynthConstants.PRESSED))
            paintFace(ctx, g, x, y, w, h, ARC / 2);
    }

    @Override
    public void paintArrowButtonForeground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int direction) {
        Color fg = UIManager.getColor("Synthetica.color.foreground");
        // A theme without a foreground colour uses a darkened border colour; disabled arrows take
        // the faded border colour.
        fg = fg != null ? fg : getPaletteColor("border").darker();
        paintArrow(g, x, y, w, h, direction, isSet(ctx, SynthConstants.DISABLED) ? getBorderColor(ctx) : fg);
    }

    @Override
    public void paintComboBoxBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // An editable combo box looks like a text field with a square outline; a non-editable one
        // looks like a button.
        if (((javax.swing.JComboBox<?>) ctx.getComponent()).isEditable()) {
            paintField(ctx, g, x, y, w, h);
            paintOutline(ctx, g, x, y, w, h, 0);
        } else {
            paintFace(ctx, g, x, y, w, h, ARC);
        }
    }

    @Override
    public void paintTextFieldBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        String name = ctx.getComponent().getName();
        // Editor fields named with the ComboBox prefix leave their background to the combo box
        // painting.
        if (name == null || !name.startsWith("ComboBox"))
            paintField(ctx, g, x, y, w, h);
    }

    @Override
    public void paintTextFieldBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        String name = ctx.getComponent().getName();
        // Fields inside a combo box or spinner get no outline of their own; paintSpinnerBorder
        // frames the spinner.
        if (name == null || !(name.startsWith("ComboBox") || name.startsWith("Spinner")))
            paintOutline(ctx, g, x, y, w, h, 0);
    }

    @Override
    public void paintFormattedTextFieldBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintTextFieldBackground(ctx, g, x, y, w, h);
    }

    @Override
    public void paintFormattedTextFieldBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintTextFieldBorder(ctx, g, x, y, w, h);
    }

    @Override
    public void paintPasswordFieldBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintField(ctx, g, x, y, w, h);
    }

    @Override
    public void paintPasswordFieldBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintOutline(ctx, g, x, y, w, h, 0);
    }

    @Override
    public void paintTextAreaBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintField(ctx, g, x, y, w, h);
    }

    @Override
    public void paintTextPaneBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintField(ctx, g, x, y, w, h);
    }

    @Override
    public void paintEditorPaneBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintField(ctx, g, x, y, w, h);
    }

    @Override
    public void paintSpinnerBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintField(ctx, g, x, y, w, h);
    }

    @Override
    public void paintSpinnerBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintOutline(ctx, g, x, y, w, h, 0);
    }

    @Override
    public void paintScrollPaneBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintOutline(ctx, g, x, y, w, h, 0);
    }

    @Override
    public void paintScrollBarTrackBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
        fill(g, mix(getPaletteColor("background"), getPaletteColor("border"), 0.15f), x, y, w, h);
    }

    @Override
    public void paintScrollBarThumbBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
        // The thumb is inset 2 pixels on each side, and the arc is given in unscaled pixels for
        // paintFace to scale back. A 12 pixel wide vertical bar at scale 1 gives an 8 wide thumb
        // with arc 8, so its ends are fully round.
        paintFace(ctx, g, x + 2, y + 2, w - 4, h - 4, Math.min(w, h) / getScale() - 4);
    }

    @Override
    public void paintSliderTrackBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
        // The track is 4 scaled pixels thick, centred across the slider and running its full
        // length; using t for the arc rounds its ends completely.
        int t = HiDpi.scaleInteger(4);
        Graphics2D g2 = prepareGraphics2D(ctx, g, x, y, false);
        Shape track = orientation == SwingConstants.HORIZONTAL ? new RoundRectangle2D.Float(0, (h - t) / 2f, w, t, t, t)
                : new RoundRectangle2D.Float((w - t) / 2f, 0, t, h, t, t);
        // When enabled, the plain border colour is used rather than getBorderColor, which would
        // turn to the accent on focus or hover.
        g2.setColor(isSet(ctx, SynthConstants.DISABLED) ? getBorderColor(ctx) : getPaletteColor("border"));
        g2.fill(track);
        restoreGraphics2D(g2);
    }

    @Override
    public void paintSliderThumbBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
        Graphics2D g2 = prepareGraphics2D(ctx, g, x, y, false);
        // The knob is a circle one pixel less than the smaller side, centred in the box.
        float d = Math.min(w, h) - 1;
        Shape knob = new Ellipse2D.Float((w - d) / 2, (h - d) / 2, d, d);
        Color face = getFaceColor(ctx);
        g2.setPaint(new GradientPaint(0, 0, mix(face, Color.WHITE, 0.4f), 0, h, face));
        g2.fill(knob);
        g2.setColor(isSet(ctx, SynthConstants.DISABLED) ? getBorderColor(ctx) : getPaletteColor("accent"));
        g2.draw(knob);
        restoreGraphics2D(g2);
    }

    @Override
    public void paintProgressBarBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintField(ctx, g, x, y, w, h);
        paintOutline(ctx, g, x, y, w, h, 0);
    }

    @Override
    public void paintProgressBarForeground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
        // A zero or negative size paints nothing.
        if (w <= 0 || h <= 0)
            return;
        Color accent = isSet(ctx, SynthConstants.DISABLED) ? getBorderColor(ctx) : getPaletteColor("accent");
        Graphics2D g2 = prepareGraphics2D(ctx, g, x, y, false);
        g2.setPaint(new GradientPaint(0, 0, mix(accent, Color.WHITE, 0.4f), 0, h, accent));
        g2.fillRect(0, 0, w, h);
        restoreGraphics2D(g2);
    }

    @Override
    public void paintSplitPaneDividerBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        fill(g, isSet(ctx, SynthConstants.MOUSE_OVER) ? mix(getPaletteColor("background"), getPaletteColor("accent"), 0.25f)
                : getPaletteColor("background"), x, y, w, h);
    }

    @Override
    public void paintSplitPaneDividerForeground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
        g.setColor(getPaletteColor("border"));
        int d = HiDpi.scaleInteger(2);
        // Five dots, i from -2 to 2, spaced 2d apart around the centre. At scale 1, d is 2 and the
        // dots sit at -8, -4, 0, 4 and 8 from it.
        for (int i = -2; i <= 2; i++) {
            // A HORIZONTAL orientation stacks the dots in a vertical column; any other value lays
            // them out in a row.
            if (orientation == SwingConstants.HORIZONTAL)
                g.fillRect(x + (w - d) / 2, y + h / 2 + i * 2 * d, d, d);
            else
                g.fillRect(x + w / 2 + i * 2 * d, y + (h - d) / 2, d, d);
        }
    }

    @Override
    public void paintSplitPaneDragDivider(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
        fill(g, mix(getPaletteColor("accent"), getPaletteColor("background"), 0.5f), x, y, w, h);
    }

    @Override
    public void paintMenuBarBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        Color bar = UIManager.getColor("Synthetica.color.bar");
        fill(g, bar != null ? bar : getPaletteColor("control"), x, y, w, h);
        // A one-pixel border line along the bottom edge.
        fill(g, getPaletteColor("border"), x, y + h - 1, w, 1);
    }

    @Override
    public void paintMenuBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // Only enabled menus that are selected or hovered are filled. The identity comparison
        // picks the selection colour when getControlColor returned the palette control colour, and
        // the accent when it returned the theme bar colour.
        if (isSet(ctx, SynthConstants.SELECTED | SynthConstants.MOUSE_OVER) && ctx.getComponent().isEnabled())
            fill(g, getControlColor(ctx) == getPaletteColor("control") ? getPaletteColor("selection") : getPaletteColor("accent"), x, y, w, h);
    }

    /** A menu item is highlighted while armed; its selected state means checked. */
    @Override
    public void paintMenuItemBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // Only the MOUSE_OVER state of an enabled item paints the selection colour; the selected
        // state alone paints nothing.
        if (isSet(ctx, SynthConstants.MOUSE_OVER) && ctx.getComponent().isEnabled())
            fill(g, getPaletteColor("selection"), x, y, w, h);
    }

    @Override
    public void paintCheckBoxMenuItemBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintMenuItemBackground(ctx, g, x, y, w, h);
    }

    @Override
    public void paintRadioButtonMenuItemBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        paintMenuItemBackground(ctx, g, x, y, w, h);
    }

    @Override
    public void paintPopupMenuBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        fill(g, getPaletteColor("field"), x, y, w, h);
    }

    @Override
    public void paintPopupMenuBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        g.setColor(getPaletteColor("border"));
        g.drawRect(x, y, w - 1, h - 1);
    }

    @Override
    public void paintToolBarBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        Color bar = UIManager.getColor("Synthetica.color.bar");
        fill(g, bar != null ? bar : getPaletteColor("background"), x, y, w, h);
        // The bottom line is halfway between background and border.
        fill(g, mix(getPaletteColor("background"), getPaletteColor("border"), 0.5f), x, y + h - 1, w, 1);
    }

    @Override
    public void paintToolTipBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // The field colour, tinted 8% toward the accent.
        fill(g, mix(getPaletteColor("field"), getPaletteColor("accent"), 0.08f), x, y, w, h);
    }

    @Override
    public void paintToolTipBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        g.setColor(getPaletteColor("border"));
        g.drawRect(x, y, w - 1, h - 1);
    }

    @Override
    public void paintSeparatorForeground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
        g.setColor(getPaletteColor("border"));
        // A one-pixel line across the middle; HORIZONTAL draws it horizontally, and any other
        // value draws it vertically.
        if (orientation == SwingConstants.HORIZONTAL)
            g.fillRect(x, y + h / 2, w, 1);
        else
            g.fillRect(x + w / 2, y, 1, h);
    }

    @Override
    public void paintTableHeaderBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        fill(g, getPaletteColor("control"), x, y, w, h);
    }

    @Override
    public void paintLabelBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // Only labels named TableHeader.renderer are painted. The gradient uses x and y directly
        // on a plain copy, and the right and bottom lines separate the header cells.
        if ("TableHeader.renderer".equals(ctx.getComponent().getName())) {
            Graphics2D g2 = (Graphics2D) g.create();
            Color face = getFaceColor(ctx);
            g2.setPaint(new GradientPaint(x, y, mix(face, Color.WHITE, 0.35f), x, y + h, face));
            g2.fillRect(x, y, w, h);
            g2.setColor(getPaletteColor("border"));
            g2.fillRect(x + w - 1, y, 1, h);
            g2.fillRect(x, y + h - 1, w, 1);
            g2.dispose();
        }
    }

    @Override
    public void paintTabbedPaneTabBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int tabIndex) {
        boolean selected = isSet(ctx, SynthConstants.SELECTED);
        Color face = selected ? getPaletteColor("field") : getFaceColor(ctx);
        Graphics2D g2 = prepareGraphics2D(ctx, g, x, y, false);
        g2.setPaint(selected ? face : new GradientPaint(0, 0, mix(face, Color.WHITE, 0.35f), 0, h, face));
        // The extra arc of height pushes the lower rounded corners below h, so only the top
        // corners of the tab appear rounded within its height.
        g2.fill(new RoundRectangle2D.Float(0, 0, w, h + scaleArc(ARC), scaleArc(ARC), scaleArc(ARC)));
        restoreGraphics2D(g2);
        // The first copy is released before a second copy is prepared for the outline pass.
        g2 = prepareGraphics2D(ctx, g, x, y, true);
        g2.setColor(getPaletteColor("border"));
        g2.draw(new RoundRectangle2D.Float(0, 0, w - getScale(), h + scaleArc(ARC), scaleArc(ARC), scaleArc(ARC)));
        if (selected) {
            g2.setColor(getPaletteColor("accent"));
            // A selected tab gets an accent strip 2 scaled pixels high along its top, one pixel in
            // from each side.
            g2.fillRect(1, 0, w - 2, HiDpi.scaleInteger(2));
        }
        restoreGraphics2D(g2);
    }

    @Override
    public void paintTabbedPaneContentBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // The whole content area is filled, then framed one pixel inside its edge.
        fill(g, getPaletteColor("field"), x, y, w, h);
        g.setColor(getPaletteColor("border"));
        g.drawRect(x, y, w - 1, h - 1);
    }

    @Override
    public void paintTreeCellBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        if (isSet(ctx, SynthConstants.SELECTED))
            fill(g, getPaletteColor("selection"), x, y, w, h);
    }

    @Override
    public void paintTreeCellFocus(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // The frame stays within the cell because drawRect extends one pixel past w - 1 and h - 1.
        g.setColor(getPaletteColor("accent"));
        g.drawRect(x, y, w - 1, h - 1);
    }

    /**
     * The insets of a painting that keep their size when a cached rendering is scaled; key is the
     * painter method's name. A fresh object, which the caller may change.
     */
    public Insets getCacheScaleInsets(SynthContext ctx, String key) {
        // All four sides are 0, so no part of the painting keeps its size when scaled.
        return new Insets(0, 0, 0, 0);
    }

    /**
     * The key of a cached rendering: the same size and state paint the same; -1 for a painting
     * that is not cached.
     */
    public int getCacheHash(SynthContext ctx, int w, int h, int state, String key) {
        // Equal key, size and state always give equal values. The int arithmetic wraps on
        // overflow, and different inputs can still collide, as with any hash.
        return ((key.hashCode() * 31 + w) * 31 + h) * 31 + state;
    }
}
