/*
 * Paints table header cells as the parent does, then lays a faint translucent black wash over
 * every header cell except column 0. Sub-header cells are passed straight to the parent.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTable;

/**
 * Specific painter for {@link de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel} tables.
 */
public class JYTablePainter extends de.javasoft.table.ui.painter.JYTablePainter {

    @Override
    public void paintTableHeaderCellBackground(JTable table, SyntheticaState state, Graphics g, int x, int y, int w, int h, int column) {
        super.paintTableHeaderCellBackground(table, state, g, x, y, w, h, column);
        // Column 0 keeps the parent's look; every other index gets the overlay.
        if(column != 0) {
            g.setColor(new Color(0x0D000000, true));
            g.fillRect(x, y, w, h);
        }
    }

    @Override
    public void paintTableSubHeaderCellBackground(JTable table, SyntheticaState state, Graphics g, int x, int y, int w, int h, int row) {
        super.paintTableSubHeaderCellBackground(table, state, g, x, y, w, h, row);
    }
}
