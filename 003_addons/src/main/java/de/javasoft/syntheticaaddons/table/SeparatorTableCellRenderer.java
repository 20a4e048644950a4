/*
 * Renders every cell it is given as a horizontal separator line, whatever the cell's value.
 */
package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a {@link TableSeparator} as a line through the middle of the cell.
 */
public class SeparatorTableCellRenderer extends DelegatingTableCellRenderer {

    private JPanel panel = new JPanel(new GridBagLayout());

    public SeparatorTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
        // Weight 1 with horizontal fill stretches the separator across the whole cell width, and
        // the default centre anchor keeps it vertically centred.
        GridBagConstraints gc = new GridBagConstraints();
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(new JSeparator(), gc);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // A null value and false selection and focus are passed, so the line looks the same in
        // selected rows.
        return configure(panel, table, null, false, false, row, column);
    }
}
