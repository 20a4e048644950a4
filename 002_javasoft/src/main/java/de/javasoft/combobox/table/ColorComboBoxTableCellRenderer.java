/*
 * Renders a table cell's Color in the base combo box renderer, with the combo's list renderer
 * wrapped by a ColorComboBoxRenderer that then draws the colour item.
 */
package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.ColorComboBoxRenderer;

import java.awt.Color;

import javax.swing.table.TableCellRenderer;

/**
 * Shows a Color in a colour combo box.
 */
public class ColorComboBoxTableCellRenderer extends JYComboBoxTableCellRenderer<Color> {

    public ColorComboBoxTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
    }

    @Override
    protected JYComboBox<Color> createRendererComponent() {
        JYComboBox<Color> cb = super.createRendererComponent();
        cb.setRenderer(new ColorComboBoxRenderer(cb.getRenderer()));
        return cb;
    }
}
