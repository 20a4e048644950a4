/*
 * Renders a number, or the current number of a SpinnerNumberModel cell, in one shared spinner. The
 * cell model's bounds and step are not copied.
 */
package de.javasoft.syntheticaaddons.table;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a number, or the value of a SpinnerNumberModel, in a spinner.
 */
public class SpinnerTableCellRenderer extends DelegatingTableCellRenderer {

    private JPanel panel = new JPanel(new BorderLayout());
    private JSpinner spinner = new JSpinner();

    public SpinnerTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
        panel.add(spinner);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        configure(panel, table, null, isSelected, hasFocus, row, column);
        Object number = value instanceof SpinnerNumberModel ? ((SpinnerNumberModel) value).getNumber() : value;
        if (number instanceof Number) {
            // The cast holds because the spinner starts with a number model and only number models
            // are set on it.
            SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
            // A number of another class, say a Double 2.5 after Integer cells, gets a new
            // unbounded model with step 1 holding it. A number of the same class only replaces the
            // value.
            if (model.getValue().getClass() != number.getClass())
                spinner.setModel(new SpinnerNumberModel((Number) number, null, null, 1));
            else
                model.setValue(number);
        }
        return panel;
    }
}
