/*
 * Renders numeric cells as right-aligned text formatted with a fixed range of fraction digits. One
 * shared label is configured and returned for every cell, and other values show their string form.
 */
package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a number right-aligned with the given fraction digits.
 */
public class NumberTableCellRenderer extends DelegatingTableCellRenderer {

    private JLabel label = new JLabel();
    private NumberFormat format;

    public NumberTableCellRenderer(TableCellRenderer delegate, Class<? extends Number> numberClass, int minFractionDigits,
            int maxFractionDigits) {
        super(delegate);
        // The format comes from the default locale, so with two digits for both bounds, 3.14159
        // shows as 3.14 in an English locale.
        format = createFormat(minFractionDigits, maxFractionDigits);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * If min exceeds max, the second setter lowers the minimum to the maximum, so min 3 and max 1
     * give one fraction digit.
     */
    static NumberFormat createFormat(int minFractionDigits, int maxFractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(minFractionDigits);
        format.setMaximumFractionDigits(maxFractionDigits);
        return format;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        configure(label, table, value, isSelected, hasFocus, row, column);
        // The text is set after configure, so the label ends up with this text. Null shows as an
        // empty cell.
        label.setText(value instanceof Number ? format.format(value) : value == null ? "" : value.toString());
        return label;
    }
}
