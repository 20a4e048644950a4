package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Edits each cell with the editor added for the class of its value (or of a superclass or
 * interface of it); the delegate edits the rest. Value, stop and cancel go to the editor of the
 * cell being edited.
 */
public class ObjectTableCellEditor extends DelegatingTableCellEditor {

    private Map<Class<?>, TableCellEditor> editors = new LinkedHashMap<>();
    private TableCellEditor activeEditor;
    private CellEditorListener forwarder = new CellEditorListener() {
        @Override
        public void editingStopped(ChangeEvent e) {
            if (e.getSource() == activeEditor)
                fireEditingStopped();
        }

        @Override
        public void editingCanceled(ChangeEvent e) {
            if (e.getSource() == activeEditor)
                fireEditingCanceled();
        }
    };

    public ObjectTableCellEditor(TableCellEditor delegate) {
        super(delegate);
        activeEditor = this.delegate;
        this.delegate.addCellEditorListener(forwarder);
    }

    public void addEditor(Class<?> valueClass, TableCellEditor editor) {
        TableCellEditor old = editors.put(valueClass, editor);
        if (old != null && !editors.containsValue(old))
            old.removeCellEditorListener(forwarder);
        editor.removeCellEditorListener(forwarder);
        editor.addCellEditorListener(forwarder);
    }

    public TableCellEditor getEditor(Object value) {
        TableCellEditor e = value == null ? null : ObjectTableCellRenderer.lookup(editors, value.getClass());
        return e == null ? delegate : e;
    }

    /**
     * JTable asks this before it asks for the component, so the cell is found from the event: the
     * cell under the mouse, else the table's lead cell.
     */
    @Override
    public boolean isCellEditable(EventObject e) {
        if (e == null || !(e.getSource() instanceof JTable))
            return activeEditor.isCellEditable(e);
        JTable table = (JTable) e.getSource();
        int row, column;
        if (e instanceof MouseEvent) {
            Point p = ((MouseEvent) e).getPoint();
            row = table.rowAtPoint(p);
            column = table.columnAtPoint(p);
        } else {
            row = table.getSelectionModel().getLeadSelectionIndex();
            column = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        }
        if (row < 0 || column < 0 || row >= table.getRowCount() || column >= table.getColumnCount())
            return false;
        activeEditor = getEditor(table.getValueAt(row, column));
        return activeEditor.isCellEditable(e);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        activeEditor = getEditor(value);
        return activeEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        return activeEditor.getCellEditorValue();
    }

    @Override
    public boolean shouldSelectCell(EventObject e) {
        return activeEditor.shouldSelectCell(e);
    }

    @Override
    public boolean stopCellEditing() {
        // The active editor's event reaches the table through the forwarder.
        return activeEditor.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        activeEditor.cancelCellEditing();
    }
}
