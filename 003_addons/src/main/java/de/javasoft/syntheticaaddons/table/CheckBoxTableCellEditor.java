/*
 * Edits a Boolean cell with a centred check box whose action ends the edit. Its value is always a
 * Boolean.
 */
package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Boolean with a check box; one click toggles it and ends editing.
 */
public class CheckBoxTableCellEditor extends DelegatingTableCellEditor {

    private JCheckBox checkBox = new JCheckBox();

    public CheckBoxTableCellEditor(TableCellEditor delegate) {
        super(delegate);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        // The click toggles the box first, so stopping here hands the table the new state at once.
        checkBox.addActionListener(e -> stopCellEditing());
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        // Any event, including a single click, starts editing, unlike the base class, which asks
        // the delegate.
        return true;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null or non-Boolean value shows an unchecked box.
        checkBox.setSelected(Boolean.TRUE.equals(value));
        // The selection colour is used whatever isSelected says.
        checkBox.setBackground(table.getSelectionBackground());
        return checkBox;
    }

    @Override
    public Object getCellEditorValue() {
        return Boolean.valueOf(checkBox.isSelected());
    }
}
