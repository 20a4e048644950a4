package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * For cells that are shown but never edited: editing never starts.
 */
public class UneditableTableCellEditor extends DelegatingTableCellEditor {

    public UneditableTableCellEditor(TableCellEditor delegate) {
        super(delegate);
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        return false;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // JTable gives up editing when the editor has no component.
        return null;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }
}
