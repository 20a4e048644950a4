package de.javasoft.syntheticaaddons.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean as a centred check box.
 */
public class CheckBoxTableCellRenderer extends DelegatingTableCellRenderer {

    private JCheckBox checkBox = new JCheckBox();

    public CheckBoxTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setBorderPainted(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        configure(checkBox, table, null, isSelected, hasFocus, row, column);
        checkBox.setSelected(Boolean.TRUE.equals(value));
        return checkBox;
    }
}
