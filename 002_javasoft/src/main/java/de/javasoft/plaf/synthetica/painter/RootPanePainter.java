package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.synth.SynthContext;

/**
 * The painter of the root pane's border: fills the border insets in the border colour. A root
 * pane outside a window is not painted.
 */
public class RootPanePainter extends SyntheticaPainter {

    @Override
    public void paintRootPaneBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        JRootPane rootPane = (JRootPane) ctx.getComponent();
        if (getWindow(rootPane) != null)
            paintRootPaneBorder(rootPane, new SyntheticaState(ctx.getComponentState()), g, x, y, w, h);
    }

    public void paintRootPaneBorder(JRootPane rootPane, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        Insets i = rootPane.getInsets();
        g.setColor(getPaletteColor("border"));
        g.fillRect(x, y, w, i.top);
        g.fillRect(x, y + h - i.bottom, w, i.bottom);
        g.fillRect(x, y, i.left, h);
        g.fillRect(x + w - i.right, y, i.right, h);
    }

    protected Window getWindow(JRootPane rootPane) {
        return SwingUtilities.getWindowAncestor(rootPane);
    }

    protected boolean isMaximized(Window w) {
        return w instanceof Frame && (((Frame) w).getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
    }

    /**
     * Paints the icon that the root pane's client property {@code Synthetica.logoRenderer} holds
     * into the top corner of the width given, the right one when {@code right} is set.
     */
    protected void renderLogo(JRootPane rootPane, boolean active, boolean maximized, boolean right, Graphics g, int w, int h) {
        Object logo = rootPane.getClientProperty("Synthetica.logoRenderer");
        if (logo instanceof Icon) {
            Icon icon = (Icon) logo;
            int gap = rootPane.getInsets().top;
            icon.paintIcon(rootPane, g, right ? w - icon.getIconWidth() - gap : gap, gap);
        }
    }
}
