package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * The painter of tabbed panes; themes bind a subclass to the tabbed pane regions.
 */
public class TabbedPanePainter extends SyntheticaPainter {

    private static final TabbedPanePainter instance = new TabbedPanePainter();

    public static TabbedPanePainter getInstance() {
        return instance;
    }

    /**
     * Paints a tab of a component that is no JTabbedPane with the theme's tab painter; a negative
     * index paints the area behind the tabs.
     *
     * @param position 0 = first, 1 = last, 2 = only, -1 = a tab in between
     */
    public void paintTabbedPaneTab(JComponent c, SyntheticaState state, int tabIndex, int tabPlacement, int position, int rotation,
            Graphics g, int x, int y, int w, int h) {
        if (tabIndex < 0) {
            paintTabbedPaneTabAreaBackground(c, state, tabPlacement, rotation, g, x, y, w, h);
            return;
        }
        SynthContext ctx = createContext(c, Region.TABBED_PANE_TAB, state);
        ctx.getStyle().getPainter(ctx).paintTabbedPaneTabBackground(ctx, g, x, y, w, h, tabIndex);
    }

    public void paintTabbedPaneTabAreaBackground(JComponent c, SyntheticaState state, int tabPlacement, int rotation, Graphics g,
            int x, int y, int w, int h) {
        SynthContext ctx = createContext(c, Region.TABBED_PANE_TAB_AREA, state);
        g.setColor(ctx.getStyle().getColor(ctx, ColorType.BACKGROUND));
        g.fillRect(x, y, w, h);
        ctx.getStyle().getPainter(ctx).paintTabbedPaneTabAreaBackground(ctx, g, x, y, w, h, tabPlacement);
    }

    static SynthContext createContext(JComponent c, Region region, SyntheticaState state) {
        return new SynthContext(c, region, SynthLookAndFeel.getStyle(c, region), state.getState());
    }
}
