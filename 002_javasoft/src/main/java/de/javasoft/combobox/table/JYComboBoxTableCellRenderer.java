/*
 * Renders a table cell by loading each cell's value into one shared JYComboBox held in a panel.
 * The panel, not the combo, is what configure is given and what is returned. For a ComboBoxModel
 * cell the combo shows that model's selected item, otherwise the value itself.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.syntheticaaddons.table.DelegatingTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the selected item of a ComboBoxModel cell, or the cell's value, in a combo box.
 */
public class JYComboBoxTableCellRenderer<E> extends DelegatingTableCellRenderer {

    protected JYComboBox<E> comboBox;
    /**
     * The BorderLayout centre lets the combo fill the whole cell.
     */
    private JPanel panel = new JPanel(new BorderLayout());

    public JYComboBoxTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
        comboBox = createRendererComponent();
        panel.add(comboBox);
    }

    protected JYComboBox<E> createRendererComponent() {
        return new JYComboBox<>();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        configure(panel, table, null, isSelected, hasFocus, row, column);
        comboBox.setItem(value instanceof ComboBoxModel ? ((ComboBoxModel<?>) value).getSelectedItem() : value);
        return panel;
    }
}
