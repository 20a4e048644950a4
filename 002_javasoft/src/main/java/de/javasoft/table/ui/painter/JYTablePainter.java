package de.javasoft.table.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTable;

/**
 * Paints the header cells and the filter row cells of a {@link de.javasoft.table.JYTable} from
 * the theme's palette. A theme names its own subclass with the UI default
 * {@code Synthetica.JYTablePainter}.
 */
public class JYTablePainter extends SyntheticaAddonsPainter {

    public static JYTablePainter getInstance() {
        return getInstance(null, JYTablePainter.class, "Synthetica.JYTablePainter");
    }

    /**
     * A header cell: a soft gradient of the control colour, tinted with the accent for the sorted
     * column, with grid lines at its right and bottom edges.
     */
    public void paintTableHeaderCellBackground(JTable table, SyntheticaState state, Graphics g, int x, int y, int w, int h, int column) {
        Color face = getPaletteColor("control");
        if (state.isSet(SyntheticaState.State.SELECTED))
            face = mix(face, getPaletteColor("accent"), 0.2f);
        if (state.isSet(SyntheticaState.State.DISABLED))
            face = mix(face, getPaletteColor("background"), 0.6f);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(x, y, mix(face, Color.WHITE, 0.35f), x, y + h, face));
        g2.fillRect(x, y, w, h);
        paintGrid(table, g2, x, y, w, h);
        g2.dispose();
    }

    /**
     * A cell of a sub-header such as the filter row; row is the sub-header's index.
     */
    public void paintTableSubHeaderCellBackground(JTable table, SyntheticaState state, Graphics g, int x, int y, int w, int h, int row) {
        fill(g, mix(getPaletteColor("control"), getPaletteColor("field"), 0.5f), x, y, w, h);
        paintGrid(table, g, x, y, w, h);
    }

    private void paintGrid(JTable table, Graphics g, int x, int y, int w, int h) {
        g.setColor(SyntheticaLookAndFeel.getColor("Synthetica.tableHeader.gridColor", table, getPaletteColor("border")));
        g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
        g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    }
}
