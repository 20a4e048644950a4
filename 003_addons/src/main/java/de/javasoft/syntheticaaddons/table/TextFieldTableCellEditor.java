/*
 * Edits a cell as plain text in one shared text field, which gives back a String whatever the
 * class of the cell's value.
 */
package de.javasoft.syntheticaaddons.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Edits a String in a text field; Enter ends editing.
 */
public class TextFieldTableCellEditor extends DelegatingTableCellEditor {

    protected JTextField editorComponent = new JTextField();

    public TextFieldTableCellEditor(TableCellEditor delegate) {
        super(delegate);
        editorComponent.setName("Table.editor");
        // The field fires its action on Enter, which ends editing through stopCellEditing.
        editorComponent.addActionListener(e -> stopCellEditing());
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Null shows as an empty field.
        editorComponent.setText(value == null ? "" : value.toString());
        return editorComponent;
    }

    @Override
    public Object getCellEditorValue() {
        return editorComponent.getText();
    }
}
