package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;

/**
 * The painter of panels; themes bind a subclass to the panel region.
 */
public class PanelPainter extends SyntheticaPainter {

    private static final PanelPainter instance = new PanelPainter();

    public static PanelPainter getInstance() {
        return instance;
    }

    /**
     * Paints the background of a component that is no JPanel with the theme's panel painter.
     */
    public void paintPanelBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        SynthContext ctx = TabbedPanePainter.createContext(c, Region.PANEL, state);
        g.setColor(ctx.getStyle().getColor(ctx, ColorType.BACKGROUND));
        g.fillRect(x, y, w, h);
        ctx.getStyle().getPainter(ctx).paintPanelBackground(ctx, g, x, y, w, h);
    }
}
