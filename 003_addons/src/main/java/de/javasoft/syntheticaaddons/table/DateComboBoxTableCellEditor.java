package de.javasoft.syntheticaaddons.table;

import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * Edits a {@link Date} cell with a {@link DateComboBox}; picking a day or committing typed text ends
 * the edit. The default editor edits any other value.
 */
public class DateComboBoxTableCellEditor extends AbstractCellEditor implements TableCellEditor {

	private final TableCellEditor defaultEditor;
	private final boolean popupOnStart;
	protected DateComboBox editorComponent;
	private boolean delegating;
	private boolean updating;

	/**
	 * @param editable whether the date can be typed
	 * @param popupOnStart whether the month view opens when the edit starts
	 */
	public DateComboBoxTableCellEditor(TableCellEditor defaultEditor, boolean editable, boolean popupOnStart) {
		this.defaultEditor = defaultEditor;
		this.popupOnStart = popupOnStart;
		editorComponent = new DateComboBox();
		editorComponent.setEditable(editable);
		editorComponent.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!updating)
					stopCellEditing();
			}
		});
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		delegating = value != null && !(value instanceof Date);
		if (delegating)
			return defaultEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
		updating = true;
		editorComponent.setDate((Date) value);
		updating = false;
		if (popupOnStart) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (editorComponent.isShowing())
						editorComponent.showPopup();
				}
			});
		}
		return editorComponent;
	}

	@Override
	public Object getCellEditorValue() {
		return delegating ? defaultEditor.getCellEditorValue() : editorComponent.getDateTime();
	}

	@Override
	public boolean stopCellEditing() {
		if (delegating) {
			if (!defaultEditor.stopCellEditing())
				return false;
		} else {
			if (editorComponent.isEditable()) {
				// text typed without Enter counts too; text that is no date leaves the old date
				updating = true;
				editorComponent.setDate((Date) editorComponent.getEditor().getItem());
				updating = false;
			}
			editorComponent.hidePopup();
		}
		return super.stopCellEditing();
	}

	@Override
	public void cancelCellEditing() {
		if (delegating)
			defaultEditor.cancelCellEditing();
		else
			editorComponent.hidePopup();
		super.cancelCellEditing();
	}
}
