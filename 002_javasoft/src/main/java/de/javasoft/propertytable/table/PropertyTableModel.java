package de.javasoft.propertytable.table;

import de.javasoft.syntheticaaddons.table.TableSeparator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of a property table: the key in column 0, the value in column 1. Only values are
 * editable, separator rows not at all. Setting a value always fires an update of its cell, also when
 * a model value was edited in place.
 */
public class PropertyTableModel extends AbstractTableModel {

    private static final String[] COLUMNS = { "Property", "Value" };

    private List<Object> keys = new ArrayList<>();
    private List<Object> values = new ArrayList<>();

    public void addProperty(Object key, Object value) {
        keys.add(key);
        values.add(value);
        fireTableRowsInserted(keys.size() - 1, keys.size() - 1);
    }

    public void addSeparator() {
        TableSeparator separator = new TableSeparator();
        addProperty(separator, separator);
    }

    public Object getPropertyKey(int row) {
        return keys.get(row);
    }

    public Object getPropertyValue(int row) {
        return values.get(row);
    }

    /**
     * The row of the key, -1 if none holds it.
     */
    public int getRow(Object key) {
        return keys.indexOf(key);
    }

    @Override
    public int getRowCount() {
        return keys.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        return column == 0 ? keys.get(row) : values.get(row);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 1 && !(values.get(row) instanceof TableSeparator);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        if (column == 0)
            keys.set(row, value);
        else
            values.set(row, value);
        fireTableCellUpdated(row, column);
    }
}
