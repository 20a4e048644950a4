/*
 * Paints a Boolean cell as a check box centred in a panel that takes the table renderer's look.
 */
package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean as a centred check box.
 */
public class CheckBoxTableCellRenderer extends DelegatingTableCellRenderer {

    /**
     * GridBagLayout centres the single default-constrained check box.
     */
    private JPanel panel = new JPanel(new GridBagLayout());
    private JCheckBox checkBox = new JCheckBox();

    public CheckBoxTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
        // The box is transparent so the panel's configured background shows through.
        checkBox.setOpaque(false);
        panel.add(checkBox);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // A null value makes the delegate supply only colours, font and border, not text.
        configure(panel, table, null, isSelected, hasFocus, row, column);
        // Null or non-Boolean values show an unchecked box.
        checkBox.setSelected(Boolean.TRUE.equals(value));
        return panel;
    }
}
