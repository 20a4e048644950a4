/*
 * Paints the backgrounds of the docking parts (title bars, content panes, dock bars, their labels
 * and slide panels) with the same palette colours and mixing helpers as the core painter. Callers
 * get a painter through getInstance. It reads a class name from a UI default and caches one
 * instance per name, so a theme can substitute a subclass.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

/**
 * Base of the painters of the addon components. A theme names its own painter class with a UI
 * default such as {@code Synthetica.DockingPainter}; {@link #getInstance} creates it once.
 */
public class SyntheticaAddonsPainter extends SyntheticaPainter {

    /**
     * One shared instance per class name, created on the first request and reused by all later
     * calls; nothing here removes entries.
     */
    protected static final Map<String, Object> instances = new HashMap<>();

    /**
     * The class name that the UI default key holds, else the name of the default class.
     */
    public static String getPainterClassName(SynthContext ctx, Class<?> defaultClass, String uiKey) {
        Object name = UIManager.get(uiKey);
        // A missing key, or a value that is not a String, falls back to the default class.
        return name instanceof String ? (String) name : defaultClass.getName();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(SynthContext ctx, Class<T> defaultClass, String uiKey) {
        String name = getPainterClassName(ctx, defaultClass, uiKey);
        // computeIfAbsent builds the painter only on the first request for a name. The class needs
        // a no-argument constructor. Any reflective failure becomes an IllegalStateException
        // naming the class, nothing is cached, and the next call tries again.
        return (T) instances.computeIfAbsent(name, n -> {
            try {
                return Class.forName(n).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("painter " + n, e);
            }
        });
    }

    public void paintDockingTitleBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        // A selected title bar moves 45% from the control colour toward the accent.
        Color face = state.isSet(SyntheticaState.State.SELECTED) ? mix(getPaletteColor("control"), getPaletteColor("accent"), 0.45f)
                : getPaletteColor("control");
        Graphics2D g2 = (Graphics2D) g.create();
        // The top edge is the face lightened 35% toward white, fading to the plain face at the
        // bottom.
        g2.setPaint(new GradientPaint(x, y, mix(face, Color.WHITE, 0.35f), x, y + h, face));
        g2.fillRect(x, y, w, h);
        g2.setColor(getPaletteColor("border"));
        // drawRect covers one pixel more than its width and height, so w - 1 and h - 1 keep the
        // frame inside the box.
        g2.drawRect(x, y, w - 1, h - 1);
        g2.dispose();
    }

    public void paintDockingContentPaneBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        fill(g, getPaletteColor("background"), x, y, w, h);
        g.setColor(getPaletteColor("border"));
        g.drawRect(x, y, w - 1, h - 1);
    }

    public void paintDockingDockbarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h, int direction) {
        fill(g, mix(getPaletteColor("background"), getPaletteColor("border"), 0.2f), x, y, w, h);
    }

    public void paintDockingDockbarLabelBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h,
            int direction) {
        // Hover moves the label 20% toward the accent.
        Color face = state.isSet(SyntheticaState.State.HOVER) ? mix(getPaletteColor("control"), getPaletteColor("accent"), 0.2f)
                : getPaletteColor("control");
        fill(g, face, x, y, w, h);
        g.setColor(getPaletteColor("border"));
        g.drawRect(x, y, w - 1, h - 1);
    }

    public void paintDockingSlidePanelBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h,
            int direction) {
        fill(g, getPaletteColor("background"), x, y, w, h);
        g.setColor(getPaletteColor("border"));
        g.drawRect(x, y, w - 1, h - 1);
    }
}
