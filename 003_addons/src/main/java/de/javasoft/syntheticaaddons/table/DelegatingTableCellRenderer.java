package de.javasoft.syntheticaaddons.table;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Base of the renderers: wraps the table's own renderer, whose component gives the cell its
 * colours, font, border and opacity.
 */
public abstract class DelegatingTableCellRenderer implements TableCellRenderer {

    protected final TableCellRenderer delegate;

    protected DelegatingTableCellRenderer(TableCellRenderer delegate) {
        // After a look and feel change the table's Object renderer may be a wrapper installed
        // before; its own delegate is the table's renderer.
        while (delegate instanceof DelegatingTableCellRenderer)
            delegate = ((DelegatingTableCellRenderer) delegate).delegate;
        this.delegate = delegate;
    }

    /**
     * Gives the component the look of the delegate's component for this cell.
     */
    protected <T extends JComponent> T configure(T comp, JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        comp.setForeground(c.getForeground());
        comp.setBackground(c.getBackground());
        comp.setFont(c.getFont());
        if (c instanceof JComponent) {
            comp.setBorder(((JComponent) c).getBorder());
            comp.setOpaque(((JComponent) c).isOpaque());
        }
        return comp;
    }
}
