/*
 * Paints a tool bar through the base painter and then, for a floatable bar, a grip of dots in its
 * leading inset. A horizontal bar gets an upright grip in its left inset, or in its right end when
 * laid out right to left. A vertical bar gets a flat grip in its top inset. The grip is two lines
 * of dots across its short side and as many as fit along its long side, centred in the area.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaPainter;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Paints the Simple2D tool bar and the grip of a floatable one, in its leading inset.
 */
public class ToolBarHandlePainter extends SyntheticaPainter {

    /**
     * One shared painter, handed out by getInstance.
     */
    private static final ToolBarHandlePainter instance = new ToolBarHandlePainter();

    public static ToolBarHandlePainter getInstance() {
        return instance;
    }

    @Override
    public void paintToolBarBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        // The background is painted first so the grip lies on top of it.
        super.paintToolBarBackground(ctx, g, x, y, w, h);
        JToolBar toolBar = (JToolBar) ctx.getComponent();
        if (toolBar.isFloatable()) {
            Insets i = toolBar.getInsets();
            SyntheticaState state = new SyntheticaState(ctx.getComponentState());
            // The grip's width is the left inset even in right to left, so a bar whose insets are
            // mirrored must still keep the handle's room in left.
            if (toolBar.getOrientation() == SwingConstants.HORIZONTAL)
                paintHandle(toolBar, state, SwingConstants.VERTICAL, g, toolBar.getComponentOrientation().isLeftToRight() ? x : x + w - i.left, y, i.left, h);
            else
                paintHandle(toolBar, state, SwingConstants.HORIZONTAL, g, x, y, w, i.top);
        }
    }

    /**
     * Paints a grip of dots centred in the area: two rows along a horizontal grip, two columns
     * along a vertical one.
     */
    public void paintHandle(JComponent c, SyntheticaState state, int orientation, Graphics g, int x, int y, int w, int h) {
        int step = HiDpi.scaleInteger(4), dot = HiDpi.scaleInteger(2);
        boolean vertical = orientation == SwingConstants.VERTICAL;
        // Example: a flat grip of width 30 with step 4 has (30 - 8) / 4 = 5 columns; Math.max
        // keeps at least one dot in a tiny area.
        int cols = vertical ? 2 : Math.max(1, (w - 2 * step) / step), rows = vertical ? Math.max(1, (h - 2 * step) / step) : 2;
        // The dots span count times step minus step plus dot, centred: with 5 columns, step 4, dot
        // 2 and width 30, the span is 18 and x0 is x + 6.
        int x0 = x + (w - cols * step + step - dot) / 2, y0 = y + (h - rows * step + step - dot) / 2;
        for (int r = 0; r < rows; r++) {
            for (int col = 0; col < cols; col++) {
                // A white dot one pixel down and right, drawn first, shows under the grey dot as
                // an embossed edge.
                g.setColor(Color.WHITE);
                g.fillRect(x0 + col * step + 1, y0 + r * step + 1, dot, dot);
                g.setColor(new Color(0x8C8C8C));
                g.fillRect(x0 + col * step, y0 + r * step, dot, dot);
            }
        }
    }
}
