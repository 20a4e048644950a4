package de.javasoft.syntheticaaddons.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

/**
 * Edits a number in a spinner: the number goes into the spinner's current model, whose bounds and
 * step stay, and comes back in the class it had. A SpinnerModel cell is edited in place and is
 * itself the value. Text the spinner refuses leaves the cell at its old value.
 */
public class SpinnerTableCellEditor extends DelegatingTableCellEditor {

    private JPanel panel = new JPanel(new BorderLayout());
    private JSpinner spinner = new JSpinner();
    /** The model of the number cells, while the spinner shows a cell's own model. */
    private SpinnerModel numberModel;
    private SpinnerModel cellModel;
    private Class<?> valueClass;

    public SpinnerTableCellEditor(TableCellEditor delegate) {
        super(delegate);
        panel.add(spinner);
    }

    public JSpinner getEditorComponent() {
        return spinner;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        return true;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        SpinnerModel current = spinner.getModel();
        if (value instanceof SpinnerModel) {
            if (cellModel == null || current != cellModel)
                numberModel = current;
            cellModel = (SpinnerModel) value;
            spinner.setModel(cellModel);
        } else {
            if (cellModel != null && current == cellModel)
                spinner.setModel(numberModel);
            cellModel = null;
            if (value != null) {
                valueClass = value.getClass();
                spinner.setValue(value);
            }
        }
        // A new number editor parses typed text into the class of the model's value, within the
        // model's bounds.
        if (spinner.getModel() instanceof SpinnerNumberModel)
            spinner.setEditor(new JSpinner.NumberEditor(spinner));
        return panel;
    }

    @Override
    public Object getCellEditorValue() {
        if (cellModel != null)
            return cellModel;
        return convert((Number) spinner.getValue(), valueClass);
    }

    @Override
    public boolean stopCellEditing() {
        try {
            spinner.commitEdit();
        } catch (ParseException e) {
            cancelCellEditing();
            return true;
        }
        return super.stopCellEditing();
    }

    static Number convert(Number n, Class<?> numberClass) {
        if (n == null || numberClass == null || numberClass.isInstance(n))
            return n;
        if (numberClass == Integer.class)
            return n.intValue();
        if (numberClass == Long.class)
            return n.longValue();
        if (numberClass == Float.class)
            return n.floatValue();
        if (numberClass == Double.class)
            return n.doubleValue();
        if (numberClass == Short.class)
            return n.shortValue();
        if (numberClass == Byte.class)
            return n.byteValue();
        return n;
    }
}
