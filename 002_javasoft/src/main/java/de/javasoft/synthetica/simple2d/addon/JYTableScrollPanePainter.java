/*
 * Paints the border of a table scroll pane that has column sub-headers. When the pane is opaque,
 * each visible sub-header viewport first gets a backdrop in the table header's background color
 * across the border width, plus a grid-colored line along its bottom row; then the inherited
 * border is drawn. For the paintScrollPaneBorder key, getCacheScaleInsets adds the summed height
 * of the visible sub-headers to the top inset, and getCacheHash folds that height into the hash,
 * so the cache key tracks sub-header changes. The component must be a JYTableScrollPane with its
 * own layout, and its viewport view must be a JTable, or the casts throw.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.simple2d.ScrollPanePainter;
import de.javasoft.table.JYTableScrollPane;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.plaf.synth.SynthContext;

public class JYTableScrollPanePainter extends ScrollPanePainter {

    @Override
    public void paintScrollPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {

        // Both casts fail with ClassCastException if this painter is installed on any other scroll
        // pane or layout.
        JYTableScrollPane scrollPane = (JYTableScrollPane) context.getComponent();
        JYTableScrollPane.JYTableScrollPaneLayout layout = (JYTableScrollPane.JYTableScrollPaneLayout) scrollPane.getLayout();

        // Only the sub-header backdrops depend on opacity; the inherited border below is always
        // painted.
        if (SyntheticaLookAndFeel.isOpaque(scrollPane)) {

            Graphics2D g2 = prepareGraphics2D(context, g, 0, 0, true);
            // With relativePos 0 the x, y and w arguments below are passed without shift.
            float relativePos = 0f;
            {
                for(int i = 0; i < layout.getColumnSubHeaderCount(); i++) {
                    JViewport subHeader = layout.getColumnSubHeader(i);
                    if (subHeader.isVisible()) {
                        Rectangle bounds = subHeader.getBounds();
                        int by = bounds.y;
                        int bh = bounds.height;

                        // The fill color is read again for each visible sub-header from the header
                        // of the table shown in the viewport.
                        g2.setPaint(
                            ((JTable) scrollPane.getViewport().getView()).getTableHeader().getBackground()
                        );
                        Shape shape = createSubHeaderShape(
                            calcRelativePos(g2, x, relativePos),
                            calcRelativePos(g2, by, relativePos),
                            calcRelativeLength(g2, w, -2 * relativePos),
                            calcRelativeLength(g2, bh, 0f)
                        );
                        // The same rectangle is both filled and stroked, so its edge pixels take
                        // the header color as well.
                        g2.fill(shape);
                        g2.draw(shape);
                        g2.setPaint(SyntheticaLookAndFeel.getColor("Synthetica.tableHeader.gridColor", scrollPane.getViewport().getView()));
                        // Offset -1 from by + bh places the grid line on the sub-header's last
                        // pixel row.
                        g2.draw(
                            createSubHeaderLine(
                                calcRelativePos(g2, x, relativePos),
                                calcRelativePos(g2, by + bh, -1f),
                                calcRelativeLength(g2, w, -2 * relativePos)
                            )
                        );
                    }
                }
            }
            restoreGraphics2D(g2);
        }
        super.paintScrollPaneBorder(context, g, x, y, w, h);
    }

    /**
     * Sums the heights of the visible sub-headers only; with none visible, or none at all, it
     * returns 0. For example, visible heights 20 and 18 plus one hidden sub-header give 38.
     */
    private int getSubHeadersHeight(JYTableScrollPane.JYTableScrollPaneLayout layout) {
        int h = 0;
        for(int i = 0; i < layout.getColumnSubHeaderCount(); i++) {
            JViewport subHeader = layout.getColumnSubHeader(i);
            if (subHeader.isVisible()) {
                h += subHeader.getHeight();
            }
        }
        return h;
    }

    private Shape createSubHeaderShape(float x, float y, float w, float h) {
        return new Rectangle2D.Float(x, y, w, h);
    }

    private Shape createSubHeaderLine(float x, float y, float w) {
        return new Line2D.Float(x, y, x + w, y);
    }

    @Override
    public Insets getCacheScaleInsets(SynthContext context, String key) {
        Insets insets = super.getCacheScaleInsets(context, key);
        // Only the border key gets the extra top inset; every other key returns the parent's
        // insets unchanged.
        if(key.equals("paintScrollPaneBorder")) {
            JYTableScrollPane scrollPane = (JYTableScrollPane) context.getComponent();
            JYTableScrollPane.JYTableScrollPaneLayout layout = (JYTableScrollPane.JYTableScrollPaneLayout) scrollPane.getLayout();
            insets.top += getSubHeadersHeight(layout);
        }
        return insets;
    }

    @Override
    public int getCacheHash(SynthContext context, int w, int h, int state, String key) {
        int hash = super.getCacheHash(context, w, h, state, key);
        // A hash of -1 from the parent is returned as is. Otherwise the visible sub-header height
        // is mixed in.
        if(hash != -1 && key.equals("paintScrollPaneBorder")) {
            JYTableScrollPane scrollPane = (JYTableScrollPane) context.getComponent();
            JYTableScrollPane.JYTableScrollPaneLayout layout = (JYTableScrollPane.JYTableScrollPaneLayout) scrollPane.getLayout();
            // Example: a parent hash of 5 with 38 pixels of sub-headers gives 31 * 5 + 38 = 193.
            hash = 31 * hash + getSubHeadersHeight(layout);
        }
        return hash;
    }
}
