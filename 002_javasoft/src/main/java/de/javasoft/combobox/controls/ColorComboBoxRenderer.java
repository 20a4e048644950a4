package de.javasoft.combobox.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a Color item with the combo's own renderer: its text (#RRGGBB) and a swatch as icon.
 */
public class ColorComboBoxRenderer implements ListCellRenderer<Object> {

    private ListCellRenderer<Object> delegate;

    @SuppressWarnings("unchecked")
    public ColorComboBoxRenderer(ListCellRenderer<?> delegate) {
        this.delegate = (ListCellRenderer<Object>) delegate;
    }

    static String toText(Color c) {
        return c == null ? "" : String.format("#%06X", c.getRGB() & 0xFFFFFF);
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object text = value instanceof Color || value == null ? toText((Color) value) : value;
        Component c = delegate.getListCellRendererComponent((JList<Object>) list, text, index, isSelected, cellHasFocus);
        if (c instanceof JLabel)
            ((JLabel) c).setIcon(value instanceof Color ? new SwatchIcon((Color) value, c.getFont().getSize()) : null);
        return c;
    }

    static class SwatchIcon implements Icon {
        private Color color;
        private int size;

        SwatchIcon(Color color, int size) {
            this.color = color;
            this.size = size;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            g.fillRect(x, y, size, size);
            g.setColor(Color.GRAY);
            g.drawRect(x, y, size - 1, size - 1);
        }

        @Override
        public int getIconWidth() {
            return size;
        }

        @Override
        public int getIconHeight() {
            return size;
        }
    }
}
