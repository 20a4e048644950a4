package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a value in a formatted text field; the field's formatter turns the text into the value.
 * Text that the formatter refuses leaves the cell at its old value.
 */
public class FormattedTextFieldTableCellEditor extends DelegatingTableCellEditor {

    protected JFormattedTextField editorComponent = new JFormattedTextField();

    public FormattedTextFieldTableCellEditor(TableCellEditor delegate) {
        super(delegate);
        editorComponent.setName("Table.editor");
        editorComponent.addActionListener(e -> stopCellEditing());
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        editorComponent.setValue(value);
        return editorComponent;
    }

    @Override
    public Object getCellEditorValue() {
        return editorComponent.getValue();
    }

    @Override
    public boolean stopCellEditing() {
        try {
            editorComponent.commitEdit();
        } catch (ParseException e) {
            cancelCellEditing();
            return true;
        }
        return super.stopCellEditing();
    }
}
