/*
 * Draws a Date or null cell as a DateComboBox inside a padded panel. Any other value is drawn
 * entirely by the default renderer, which also supplies the panel's background.
 */
package de.javasoft.syntheticaaddons.table;

import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a {@link Date} cell in a {@link DateComboBox}; the default renderer draws any other value
 * and gives the cell's background.
 */
public class DateComboBoxTableCellRenderer implements TableCellRenderer {

	private final TableCellRenderer defaultRenderer;
	private final DateComboBox comboBox = new DateComboBox();
	private final JPanel panel = new JPanel(new BorderLayout());

	public DateComboBoxTableCellRenderer(TableCellRenderer defaultRenderer) {
		this.defaultRenderer = defaultRenderer;
		// A one-pixel empty margin keeps the combo box off the cell edges.
		panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		panel.add(comboBox);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// This is called for every value: it draws non-dates and gives dates their background
		// colour.
		Component c = defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// A null value is not returned here; it falls through and reaches setDate as null.
		if (value != null && !(value instanceof Date))
			return c;
		comboBox.setDate((Date) value);
		// A disabled table shows a disabled combo box.
		comboBox.setEnabled(table.isEnabled());
		// The background comes from the default renderer's component, so it follows selection.
		panel.setBackground(c.getBackground());
		return panel;
	}
}
