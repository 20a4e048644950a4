package de.javasoft.syntheticaaddons.ui.datecombobox;

import de.javasoft.plaf.synthetica.SyntheticaComboBoxUI;
import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

import javax.swing.ComboBoxEditor;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The UI of the {@link DateComboBox}: a combo box UI whose popup is a month view and whose renderer
 * and editor show the date in the combo box's date format.
 */
public class DateComboBoxUI extends SyntheticaComboBoxUI {

	public DateComboBoxUI() {
	}

	/**
	 * The popup created when this UI was installed.
	 */
	public DateComboBoxPopup getPopup() {
		return (DateComboBoxPopup) popup;
	}

	@Override
	protected ComboPopup createPopup() {
		return createDateComboBoxPopup((DateComboBox) comboBox);
	}

	/**
	 * Creates the popup, once for every installation of this UI.
	 */
	protected DateComboBoxPopup createDateComboBoxPopup(DateComboBox dateComboBox) {
		return new DateComboBoxPopup(dateComboBox);
	}

	@Override
	protected ListCellRenderer<Object> createRenderer() {
		return new DateRenderer(super.createRenderer());
	}

	@Override
	protected ComboBoxEditor createEditor() {
		return new DateEditor(super.createEditor());
	}

	private String format(Object value) {
		return value instanceof Date ? ((DateComboBox) comboBox).getDateFormat().format((Date) value) : null;
	}

	/**
	 * Parses the text with each date format in turn; the whole text must be a date.
	 */
	private Date parse(String text) {
		for (DateFormat format : ((DateComboBox) comboBox).getDateFormats()) {
			ParsePosition pos = new ParsePosition(0);
			Date date = format.parse(text.trim(), pos);
			if (date != null && pos.getIndex() == text.trim().length())
				return date;
		}
		return null;
	}

	private class DateRenderer implements ListCellRenderer<Object>, UIResource {
		private final ListCellRenderer<Object> delegate;

		DateRenderer(ListCellRenderer<Object> delegate) {
			this.delegate = delegate;
		}

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			return delegate.getListCellRendererComponent(list, value instanceof Date ? format(value) : value, index, isSelected,
					cellHasFocus);
		}
	}

	private class DateEditor implements ComboBoxEditor, UIResource {
		private final ComboBoxEditor delegate;

		DateEditor(ComboBoxEditor delegate) {
			this.delegate = delegate;
		}

		@Override
		public Component getEditorComponent() {
			return delegate.getEditorComponent();
		}

		@Override
		public void setItem(Object item) {
			String text = format(item);
			delegate.setItem(text == null ? "" : text);
		}

		/**
		 * The typed date; text that is no date is refused: the editor shows the old date again and
		 * returns it.
		 */
		@Override
		public Object getItem() {
			Object text = delegate.getItem();
			Date date = text == null ? null : parse(text.toString());
			if (date == null) {
				date = ((DateComboBox) comboBox).getDateTime();
				setItem(date);
			}
			return date;
		}

		@Override
		public void selectAll() {
			delegate.selectAll();
		}

		@Override
		public void addActionListener(ActionListener l) {
			delegate.addActionListener(l);
		}

		@Override
		public void removeActionListener(ActionListener l) {
			delegate.removeActionListener(l);
		}
	}
}
