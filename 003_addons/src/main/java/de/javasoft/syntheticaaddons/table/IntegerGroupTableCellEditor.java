package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * Edits the first fieldCount int fields of a value, one text field each, and builds a new value of
 * the class through its constructor with that many int parameters (new Rectangle(x, y, w, h), new
 * Dimension(w, h)). A field that is not an integer leaves the cell at its old value.
 */
public class IntegerGroupTableCellEditor extends DelegatingTableCellEditor {

    private Class<?> valueClass;
    private JTextField[] fields;
    private JPanel panel;

    public IntegerGroupTableCellEditor(TableCellEditor delegate, Class<?> valueClass, int fieldCount) {
        super(delegate);
        this.valueClass = valueClass;
        panel = new JPanel(new GridLayout(1, fieldCount));
        fields = new JTextField[fieldCount];
        for (int i = 0; i < fieldCount; i++) {
            fields[i] = new JTextField();
            fields[i].setName("Table.editor");
            fields[i].setHorizontalAlignment(SwingConstants.RIGHT);
            fields[i].addActionListener(e -> stopCellEditing());
            panel.add(fields[i]);
        }
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        int[] values = value == null ? new int[0] : IntegerGroupTableCellRenderer.getValues(value, fields.length);
        for (int i = 0; i < fields.length; i++)
            fields[i].setText(i < values.length ? String.valueOf(values[i]) : "0");
        return panel;
    }

    @Override
    public Object getCellEditorValue() {
        Object[] args = new Object[fields.length];
        Class<?>[] types = new Class<?>[fields.length];
        Arrays.fill(types, int.class);
        for (int i = 0; i < fields.length; i++)
            args[i] = Integer.valueOf(fields[i].getText().trim());
        try {
            return valueClass.getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(valueClass + " has no constructor with " + fields.length + " int parameters", e);
        }
    }

    @Override
    public boolean stopCellEditing() {
        try {
            for (JTextField f : fields)
                Integer.parseInt(f.getText().trim());
        } catch (NumberFormatException e) {
            cancelCellEditing();
            return true;
        }
        return super.stopCellEditing();
    }
}
