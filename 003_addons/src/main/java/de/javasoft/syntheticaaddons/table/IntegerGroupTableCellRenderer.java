package de.javasoft.syntheticaaddons.table;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the public int fields of a value side by side: x, y, width and height of a Rectangle,
 * width and height of a Dimension; in a smaller font where they do not fit the cell.
 */
public class IntegerGroupTableCellRenderer extends DelegatingTableCellRenderer {

    private JPanel panel = new JPanel();

    public IntegerGroupTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        configure(panel, table, null, isSelected, hasFocus, row, column);
        int[] values = value == null ? new int[0] : getValues(value, Integer.MAX_VALUE);
        panel.removeAll();
        int gap = HiDpi.scaleInteger(4);
        panel.setLayout(new GridLayout(1, Math.max(1, values.length), gap, 0));
        Insets in = panel.getInsets();
        int share = (table.getCellRect(row, column, false).width - in.left - in.right - gap * (values.length - 1))
                / Math.max(1, values.length);
        Font font = fitFont(panel.getFont(), values, share);
        for (int v : values) {
            JLabel label = new JLabel(String.valueOf(v), SwingConstants.RIGHT);
            label.setForeground(panel.getForeground());
            label.setFont(font);
            panel.add(label);
        }
        return panel;
    }

    /**
     * The font, made smaller until each number fits its equal share of the cell.
     */
    private Font fitFont(Font font, int[] values, int share) {
        int widest = 0;
        for (int v : values)
            widest = Math.max(widest, panel.getFontMetrics(font).stringWidth(String.valueOf(v)));
        return widest <= share || font.getSize() <= 1 ? font : fitFont(font.deriveFont(font.getSize2D() - 1), values, share);
    }

    static List<Field> getIntFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field f : clazz.getFields()) {
            if (f.getType() == int.class && !Modifier.isStatic(f.getModifiers()))
                fields.add(f);
        }
        return fields;
    }

    /**
     * The first count int fields of the value, in the order the class declares them.
     */
    static int[] getValues(Object value, int count) {
        List<Field> fields = getIntFields(value.getClass());
        int[] values = new int[Math.min(count, fields.size())];
        try {
            for (int i = 0; i < values.length; i++)
                values[i] = fields.get(i).getInt(value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
