/*
 * Renders each header cell with one reused label. getTableCellRendererComponent copies the
 * header's font and state, finds out whether the column is the primary sort column, and places the
 * text around the SortMarker icon as the header's layout hint asks. paintComponent reads back the
 * table and column stored there and lets the painter fill the background before the label paints
 * the text and the marker. The marker reads sortOrder to pick its direction.
 */
package de.javasoft.table.renderer;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.table.JYTableHeader;
import de.javasoft.table.ui.painter.JYTablePainter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

/**
 * The default header cell of a {@link JYTableHeader}: the column's text and, for a sorted column,
 * a marker where the header's {@link CellLayoutHint} puts it. The painter draws the background.
 */
public class TableHeaderCell extends JLabel implements ITableHeaderCell {

    /**
     * Kept from the last render call for use in paintComponent.
     */
    private JTable table;
    private int column;
    private SortOrder sortOrder = SortOrder.UNSORTED;

    public TableHeaderCell() {
        setIcon(new SortMarker());
        // The gap and margins are scaled for high-resolution screens.
        setIconTextGap(HiDpi.scaleInteger(4));
        setBorder(HiDpi.createEmptyBorder(2, 5, 2, 5));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        this.table = table;
        this.column = column;
        // Without a table or header, the label keeps the font and colour it had before.
        JTableHeader header = table == null ? null : table.getTableHeader();
        if (header != null) {
            setFont(header.getFont());
            setForeground(header.getForeground());
            setEnabled(header.isEnabled());
        }
        setText(value == null ? "" : value.toString());
        sortOrder = getSortOrder(table, column);
        CellLayoutHint hint = header instanceof JYTableHeader ? ((JYTableHeader) header).getCellLayoutHint() : JYTableHeader.DEFAULT_HINT;
        setHorizontalAlignment(hint.horizontalAlignment);
        setVerticalAlignment(hint.verticalAlignment);
        // The marker is the icon, so the text goes to the opposite side: a marker at TOP puts the
        // text at BOTTOM, and TRAILING, the default case, puts the text LEADING.
        switch (hint.sortMarkerPosition) {
        case LEADING:
            setHorizontalTextPosition(SwingConstants.TRAILING);
            setVerticalTextPosition(SwingConstants.CENTER);
            break;
        case TOP:
            setHorizontalTextPosition(SwingConstants.CENTER);
            setVerticalTextPosition(SwingConstants.BOTTOM);
            break;
        case BOTTOM:
            setHorizontalTextPosition(SwingConstants.CENTER);
            setVerticalTextPosition(SwingConstants.TOP);
            break;
        default:
            setHorizontalTextPosition(SwingConstants.LEADING);
            setVerticalTextPosition(SwingConstants.CENTER);
        }
        return this;
    }

    private static SortOrder getSortOrder(JTable table, int column) {
        RowSorter<?> sorter = table == null ? null : table.getRowSorter();
        // A negative column or a table without a sorter gets no marker.
        if (sorter == null || column < 0)
            return SortOrder.UNSORTED;
        List<? extends RowSorter.SortKey> keys = sorter.getSortKeys();
        // Sort keys name model columns, so the view column is converted first; only the first key,
        // the primary sort, gets a marker.
        int modelColumn = table.convertColumnIndexToModel(column);
        return !keys.isEmpty() && keys.get(0).getColumn() == modelColumn ? keys.get(0).getSortOrder() : SortOrder.UNSORTED;
    }

    /**
     * Leaves room for the marker above or below the text in every position, so the header keeps
     * its height when the position changes and the vertical alignment shows.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        Insets insets = getInsets();
        // E.g. at scale 1 with a 16 pixel font line: 16 + 4 gap + 5 marker + 2 + 2 insets gives at
        // least 29 pixels, even with the marker beside the text.
        int height = getFontMetrics(getFont()).getHeight() + getIconTextGap() + getIcon().getIconHeight() + insets.top + insets.bottom;
        size.height = Math.max(size.height, height);
        return size;
    }

    @Override
    protected void paintComponent(Graphics g) {
        SyntheticaState state = new SyntheticaState();
        // A sorted column is painted in the selected state.
        if (sortOrder != SortOrder.UNSORTED)
            state.setState(SyntheticaState.State.SELECTED);
        if (!isEnabled())
            state.setState(SyntheticaState.State.DISABLED);
        // The background goes first, then the label's text and marker on top of it.
        JYTablePainter.getInstance().paintTableHeaderCellBackground(table, state, g, 0, 0, getWidth(), getHeight(), column);
        super.paintComponent(g);
    }

    /**
     * A triangle that points up for an ascending and down for a descending sort; empty space of
     * the same size when the column is not sorted.
     */
    private class SortMarker implements Icon {

        @Override
        public int getIconWidth() {
            return HiDpi.scaleInteger(8);
        }

        @Override
        public int getIconHeight() {
            return HiDpi.scaleInteger(5);
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Paints nothing, but the icon keeps its size, so the text does not shift when sorting
            // starts.
            if (sortOrder == SortOrder.UNSORTED)
                return;
            int w = getIconWidth();
            int h = getIconHeight();
            GeneralPath p = new GeneralPath();
            // Ascending puts the flat side at the bottom and the point at the top centre; the half
            // width is a float, so an odd width keeps the point centred.
            if (sortOrder == SortOrder.ASCENDING) {
                p.moveTo(x, y + h);
                p.lineTo(x + w, y + h);
                p.lineTo(x + w / 2f, y);
            } else {
                p.moveTo(x, y);
                p.lineTo(x + w, y);
                p.lineTo(x + w / 2f, y + h);
            }
            p.closePath();
            // A copy of the graphics keeps the antialiasing hint and the colour from reaching the
            // label's own painting.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(c.getForeground());
            g2.fill(p);
            g2.dispose();
        }
    }
}
