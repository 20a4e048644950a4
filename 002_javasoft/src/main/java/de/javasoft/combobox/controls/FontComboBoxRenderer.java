/*
 * Hands a Font value, or null, to the wrapped renderer as "family-style-size" text and any other
 * value unchanged. It then gives the returned component the item's family and style at the list's
 * font size, so every row keeps the list's height.
 */
package de.javasoft.combobox.controls;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a Font item with the combo's own renderer: its name, style and size in the font's family
 * and style.
 */
public class FontComboBoxRenderer implements ListCellRenderer<Object> {

    private ListCellRenderer<Object> delegate;

    @SuppressWarnings("unchecked")
    public FontComboBoxRenderer(ListCellRenderer<?> delegate) {
        this.delegate = (ListCellRenderer<Object>) delegate;
    }

    static String toText(Font f) {
        if (f == null)
            return "";
        // Bold Serif at 12 gives "Serif-bold-12", the form FontComboBoxEditor reads back through
        // Font.decode.
        String style = f.isBold() ? (f.isItalic() ? "bolditalic" : "bold") : f.isItalic() ? "italic" : "plain";
        return f.getFamily() + "-" + style + "-" + f.getSize();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object text = value instanceof Font || value == null ? toText((Font) value) : value;
        Component c = delegate.getListCellRendererComponent((JList<Object>) list, text, index, isSelected, cellHasFocus);
        // The size comes from the list, not the item, so a 72-point item is drawn at list size
        // while its text still reads 72.
        if (value instanceof Font)
            c.setFont(((Font) value).deriveFont((float) list.getFont().getSize()));
        return c;
    }
}
