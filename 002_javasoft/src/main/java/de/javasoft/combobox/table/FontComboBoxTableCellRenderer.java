/*
 * Renders a table cell's Font in the base combo box renderer, with the combo's list renderer
 * wrapped by a FontComboBoxRenderer that then draws the font item.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.FontComboBoxRenderer;

import java.awt.Font;

import javax.swing.table.TableCellRenderer;

/**
 * Shows a Font in a font combo box.
 */
public class FontComboBoxTableCellRenderer extends JYComboBoxTableCellRenderer<Font> {

    public FontComboBoxTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
    }

    @Override
    protected JYComboBox<Font> createRendererComponent() {
        JYComboBox<Font> cb = super.createRendererComponent();
        cb.setRenderer(new FontComboBoxRenderer(cb.getRenderer()));
        return cb;
    }
}
