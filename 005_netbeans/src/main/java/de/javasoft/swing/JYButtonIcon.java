/*
 * Each paint resolves a state, then tries the icon registered under the key built from uiKey and
 * that state, then the icon under the plain uiKey, and paints the first one found at (x, y). Only
 * when both lookups give null does it draw the subclass's vector fallback on a private copy of the
 * graphics. That copy is scaled so the fallback always works in units of the unscaled width and
 * height. With a button the state is rebuilt from its model on each paint, so the state field and
 * setState then have no effect.
 */
package de.javasoft.swing;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.UIKey;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * The icon of a small button: the icon that the UI default key holds for the current state, else
 * the vector shape of {@link #paintFallback2DIcon}, drawn into a box of the unscaled icon size.
 * The state comes from the button's model or, without a button, from {@link #setState}.
 */
public abstract class JYButtonIcon implements Icon {

    private final AbstractButton button;
    private final String uiKey;
    private final int width;
    private final int height;
    private SyntheticaState state;

    public JYButtonIcon(AbstractButton button, String uiKey, int width, int height) {
        this.button = button;
        this.uiKey = uiKey;
        this.width = width;
        this.height = height;
    }

    /**
     * No button is given, so painting uses this state until setState replaces it.
     */
    public JYButtonIcon(SyntheticaState state, String uiKey, int width, int height) {
        this((AbstractButton) null, uiKey, width, height);
        this.state = state;
    }

    public void setState(SyntheticaState state) {
        this.state = state;
    }

    public abstract void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w, float h);

    /**
     * A fresh state is built on each call and its flags add up, so a disabled, selected button
     * gets both DISABLED and SELECTED.
     */
    private SyntheticaState getState() {
        if (button == null) {
            // Without a button and without a stored state, painting gets a new default state.
            return state == null ? new SyntheticaState() : state;
        }
        ButtonModel model = button.getModel();
        SyntheticaState s = new SyntheticaState();
        if (!model.isEnabled()) {
            s.setState(SyntheticaState.State.DISABLED);
        }
        // PRESSED needs armed as well, so a press dragged off the button drops it.
        if (model.isPressed() && model.isArmed()) {
            s.setState(SyntheticaState.State.PRESSED);
        }
        if (model.isRollover()) {
            s.setState(SyntheticaState.State.HOVER);
        }
        if (model.isSelected()) {
            s.setState(SyntheticaState.State.SELECTED);
        }
        return s;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        SyntheticaState s = getState();
        Icon icon = SyntheticaLookAndFeel.loadIcon(new UIKey(uiKey, s, "").get(), c);
        if (icon == null) {
            icon = SyntheticaLookAndFeel.loadIcon(uiKey, c);
        }
        if (icon != null) {
            icon.paintIcon(c, g, x, y);
            return;
        }
        // A copy, so the translation, hints, scale and stroke set below don't reach the caller's
        // graphics; it is disposed once the fallback is done.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(x, y);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        // For example, a 16-pixel icon whose scaled width comes out as 24 gets a factor of 1.5,
        // and the fallback still draws in a 16 by 16 box.
        g2.scale(getIconWidth() / (float) width, getIconHeight() / (float) height);
        g2.setStroke(new BasicStroke(1f));
        // Stays null for a component that is not a JComponent, so the fallback must accept a null
        // context.
        SynthContext sc = null;
        if (c instanceof javax.swing.JComponent) {
            javax.swing.JComponent jc = (javax.swing.JComponent) c;
            sc = new SynthContext(jc, Region.BUTTON, SynthLookAndFeel.getStyle(jc, Region.BUTTON), s.getState());
        }
        paintFallback2DIcon(sc, s, g2, 0, 0, width, height);
        g2.dispose();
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
