/*
 * Paints the preferences tabbed pane: the content border is a darker line over a lighter line
 * along the top, and each tab is a flat gradient tile. A tab that is hovered but not selected gets
 * a lighter fill, an outline, a top line and one pair of side lines. Every other tab, including
 * selected ones, gets a stronger fill, a gradient outline, a darker top line and two pairs of side
 * lines, one and two pixels in. Tabs are drawn straight onto the given Graphics cast to
 * Graphics2D, with no prepare or restore step, so the last paint stays set on it.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.tabpane.ui.painter.JYTabbedPanePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Specific painter for {@link de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel} JYTabbedPane.
 */
public class PreferencesPanelPainter extends JYTabbedPanePainter {

    /**
     * Only two top lines are drawn, whatever side, compression or state is passed: the darker one
     * at y and the lighter one at y+1, each spanning x to x+w-1.
     */
    @Override
    public void paintTabbedPaneContentBorder(JComponent component, SyntheticaState state, int side, boolean firstCellLeadingEdge,
            int compression, Graphics g, int x, int y, int w, int h) {

        g.setColor(new Color(0xdedede));
        g.drawLine(x, y, x+w-1, y);
        g.setColor(new Color(0xfafafa));
        g.drawLine(x, y+1, x+w-1, y+1);
    }

    /**
     * Every gradient here is vertical, from 0 shifted by relativePos 1 to h-1, with stops at 0,
     * 0.5 and 1 so the middle stop is the strongest.
     */
    @Override
    public void paintTabbedPaneTab(JComponent component, SyntheticaState state, int tabIndex, int tabPlacement,
            int position, int tabCount, Graphics g, int x, int y, int w, int h) {

        float relativePos = 1f;
        Graphics2D g2 = (Graphics2D) g;

        // Hover applies only when the tab is not selected; a selected tab under the mouse falls to
        // the else branch.
        if(state.isSet(SyntheticaState.State.HOVER) && !state.isSet(SyntheticaState.State.SELECTED)) {
            g2.setPaint(
                    createLinearGradientPaint(
                        0f, calcRelativeGradientPos(g2, 0f, relativePos),
                        0f, calcRelativeGradientPos(g2, h-1, 0f),
                        new float[]{0f, 0.5f, 1f},
                        new Color[]{new Color(0x03000000, true), new Color(0x0A000000, true), new Color(0x03000000, true)}
                    )
            );
            // The fill uses raw w and h, while the outline below passes them through
            // calcRelativeLength.
            g2.fill(
                new Rectangle2D.Float(
                    calcRelativePos(g2, x, 0f),
                    calcRelativePos(g2, y, 0f),
                    w, h
                )
            );

            g2.setPaint(new Color(0x7fffffff, true));
            g2.draw(
                new Rectangle2D.Float(
                    calcRelativePos(g2, x, 0f),
                    calcRelativePos(g2, y, 0f),
                    calcRelativeLength(g2, w, 0f),
                    calcRelativeLength(g2, h, 0f)
                )
            );

            // The top line runs from x+1 to x+w-2, leaving the corner pixels to the outline.
            g2.setPaint(new Color(0x07000000, true));
            g2.draw(
                new Line2D.Float(
                        calcRelativePos(g2, x, 1f),
                        calcRelativePos(g2, y, 0f),
                        calcRelativePos(g2, x + w - 1, -1f),
                        calcRelativePos(g2, y, 0f)
                )
            );
            g2.setPaint(
                createLinearGradientPaint(
                    0f, calcRelativeGradientPos(g2, 0f, relativePos),
                    0f, calcRelativeGradientPos(g2, h-1, 0f),
                    new float[]{0f, 0.5f, 1f},
                    new Color[]{new Color(0x07000000, true), new Color(0x17000000, true), new Color(0x07000000, true)}
                )
            );
            // Side lines sit at x+1 and x+w-2 and run from y to y+h.
            g2.draw(
                new Line2D.Float(
                    calcRelativePos(g2, x, 1f),
                    calcRelativePos(g2, y, 0f),
                    calcRelativePos(g2, x, 1f),
                    calcRelativePos(g2, y + h, 0f)
                )
            );
            g2.draw(
                new Line2D.Float(
                    calcRelativePos(g2, x + w - 1, -1f),
                    calcRelativePos(g2, y, 0f),
                    calcRelativePos(g2, x + w - 1, -1f),
                    calcRelativePos(g2, y + h, 0f)
                )
            );

        } else {
            // The fill's middle alpha is 0x17, against 0x0A in the hover branch, so these tabs
            // look heavier.
            g2.setPaint(
                createLinearGradientPaint(
                    0f, calcRelativeGradientPos(g2, 0f, relativePos),
                    0f, calcRelativeGradientPos(g2, h-1, 0f),
                    new float[]{0f, 0.5f, 1f},
                    new Color[]{new Color(0x03000000, true), new Color(0x17000000, true), new Color(0x03000000, true)}
                )
            );
            g2.fill(
                new Rectangle2D.Float(
                    calcRelativePos(g2, x, 0f),
                    calcRelativePos(g2, y, 0f),
                    w, h
                )
            );

            // The outline is a gradient here, brighter in the middle, where the hover branch uses
            // one flat translucent white.
            g2.setPaint(
                createLinearGradientPaint(
                    0f, calcRelativeGradientPos(g2, 0f, relativePos),
                    0f, calcRelativeGradientPos(g2, h-1, 0f),
                    new float[]{0f, 0.5f, 1f},
                    new Color[]{new Color(0x7fffffff, true), new Color(0xccffffff, true), new Color(0x7fffffff, true)}
                )
            );
            g2.draw(
                new Rectangle2D.Float(
                    calcRelativePos(g2, x, 0f),
                    calcRelativePos(g2, y, 0f),
                    calcRelativeLength(g2, w, 0f),
                    calcRelativeLength(g2, h, 0f)
                )
            );

            // Same top line span as the hover branch, with a higher alpha.
            g2.setPaint(new Color(0x17000000, true));
            g2.draw(
                new Line2D.Float(
                        calcRelativePos(g2, x, 1f),
                        calcRelativePos(g2, y, 0f),
                        calcRelativePos(g2, x + w - 1, -1f),
                        calcRelativePos(g2, y, 0f)
                )
            );
            // The inner side lines peak at alpha 0x5F in the middle, the darkest strokes on the
            // tab.
            g2.setPaint(
                createLinearGradientPaint(
                    0f, calcRelativeGradientPos(g2, 0f, relativePos),
                    0f, calcRelativeGradientPos(g2, h-1, 0f),
                    new float[]{0f, 0.5f, 1f},
                    new Color[]{new Color(0x07000000, true), new Color(0x5F000000, true), new Color(0x07000000, true)}
                )
            );
            g2.draw(
                new Line2D.Float(
                        calcRelativePos(g2, x, 1f),
                        calcRelativePos(g2, y, 0f),
                        calcRelativePos(g2, x, 1f),
                        calcRelativePos(g2, y + h, 0f)
                )
            );
            g2.draw(
                new Line2D.Float(
                        calcRelativePos(g2, x + w - 1, -1f),
                        calcRelativePos(g2, y, 0f),
                        calcRelativePos(g2, x + w - 1, -1f),
                        calcRelativePos(g2, y + h, 0f)
                )
            );

            // A second, fainter pair of side lines at x+2 and x+w-3 softens the edge next to the
            // darker lines.
            g2.setPaint(
                createLinearGradientPaint(
                    0f, calcRelativeGradientPos(g2, 0f, relativePos),
                    0f, calcRelativeGradientPos(g2, h-1, 0f),
                    new float[]{0f, 0.5f, 1f},
                    new Color[]{new Color(0x03000000, true), new Color(0x0f000000, true), new Color(0x03000000, true)}
                )
            );
            g2.draw(
                new Line2D.Float(
                        calcRelativePos(g2, x, 2f),
                        calcRelativePos(g2, y, 0f),
                        calcRelativePos(g2, x, 2f),
                        calcRelativePos(g2, y + h, 0f)
                )
            );
            g2.draw(
                new Line2D.Float(
                        calcRelativePos(g2, x + w - 1, -2f),
                        calcRelativePos(g2, y, 0f),
                        calcRelativePos(g2, x + w - 1, -2f),
                        calcRelativePos(g2, y + h, 0f)
                )
            );

        }
    }
}
