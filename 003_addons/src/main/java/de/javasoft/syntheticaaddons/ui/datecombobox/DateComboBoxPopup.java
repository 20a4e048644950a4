package de.javasoft.syntheticaaddons.ui.datecombobox;

import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Date;

import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of a {@link DateComboBox}: a month view in place of the list.
 */
public class DateComboBoxPopup extends BasicComboPopup {

	private DateComboBoxMonthView monthView;

	public DateComboBoxPopup(DateComboBox comboBox) {
		super(comboBox);
		monthView = createMonthView(comboBox);
		// the list's scroller is replaced by the month view
		removeAll();
		add(monthView);
	}

	/**
	 * Creates the month view, once for this popup.
	 */
	protected DateComboBoxMonthView createMonthView(DateComboBox comboBox) {
		return new DateComboBoxMonthView(comboBox, this);
	}

	public DateComboBoxMonthView getMonthView() {
		return monthView;
	}

	/**
	 * Opens at the month of the combo box's date (today if it holds none), with that day selected.
	 */
	@Override
	public void show() {
		Date date = ((DateComboBox) comboBox).getDateTime();
		if (date == null)
			date = new Date();
		monthView.setFirstDisplayedDay(date);
		monthView.setSelectionDate(date);
		comboBox.firePopupMenuWillBecomeVisible();
		Dimension size = getPreferredSize();
		Rectangle bounds = computePopupBounds(0, comboBox.getHeight(), size.width, size.height);
		show(comboBox, bounds.x, bounds.y);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// JPopupMenu's constructor calls this before the month view exists
		if (monthView != null)
			monthView.updateUI();
	}
}
