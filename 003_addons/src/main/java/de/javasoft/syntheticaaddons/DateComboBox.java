package de.javasoft.syntheticaaddons;

import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxPopup;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxUI;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JComboBox;

/**
 * A combo box that holds one date. Its popup is a month view; the date is shown and, when the
 * combo box is editable, typed in the date format.
 */
public class DateComboBox extends JComboBox<Object> {

	/**
	 * Sizes the combo box: a long weekday and month name in every format.
	 */
	private static final Date PROTOTYPE = new GregorianCalendar(2000, Calendar.SEPTEMBER, 27, 23, 59, 59).getTime();

	private DateFormat[] dateFormats;

	/**
	 * Creates a date combo box holding the current date and time.
	 */
	public DateComboBox() {
		this(Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Creates a date combo box holding the given time, or no date for null.
	 */
	public DateComboBox(Long timeMillis) {
		super();
		setPrototypeDisplayValue(PROTOTYPE);
		setDate(timeMillis == null ? null : new Date(timeMillis.longValue()));
	}

	@Override
	public void updateUI() {
		setUI(new DateComboBoxUI());
	}

	/**
	 * The popup of the installed UI, null while no UI is installed.
	 */
	public DateComboBoxPopup getPopup() {
		return ui instanceof DateComboBoxUI ? ((DateComboBoxUI) ui).getPopup() : null;
	}

	/**
	 * Sets the date; fires an action event when it changes.
	 */
	public void setDate(Date date) {
		// the model takes any date; JComboBox.setSelectedItem would refuse it while not editable
		getModel().setSelectedItem(date);
	}

	/**
	 * The day of the date at 00:00, or null.
	 */
	public Date getDate() {
		Date date = getDateTime();
		if (date == null)
			return null;
		Calendar cal = Calendar.getInstance(getLocale());
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * The date with its time of day, or null.
	 */
	public Date getDateTime() {
		return (Date) getSelectedItem();
	}

	/**
	 * Sets the format that shows the date and parses typed text.
	 */
	public void setDateFormat(DateFormat dateFormat) {
		setDateFormats(new DateFormat[] { dateFormat });
	}

	/**
	 * Sets the formats: the first shows the date, typed text is parsed with each in turn.
	 */
	public void setDateFormats(DateFormat[] dateFormats) {
		this.dateFormats = dateFormats.clone();
		refresh();
	}

	/**
	 * The format that shows the date; a medium date format of the locale if none is set.
	 */
	public DateFormat getDateFormat() {
		if (dateFormats == null || dateFormats.length == 0)
			return DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale());
		return dateFormats[0];
	}

	/**
	 * The formats that typed text is parsed with.
	 */
	public DateFormat[] getDateFormats() {
		return dateFormats == null || dateFormats.length == 0 ? new DateFormat[] { getDateFormat() } : dateFormats.clone();
	}

	@Override
	public void setLocale(Locale locale) {
		super.setLocale(locale);
		if (getPopup() != null)
			getPopup().getMonthView().setLocale(locale);
		refresh();
	}

	/**
	 * Shows the date again after a change of format or locale.
	 */
	private void refresh() {
		// setting the prototype again makes the UI measure the display anew
		setPrototypeDisplayValue(null);
		setPrototypeDisplayValue(PROTOTYPE);
		if (isEditable())
			configureEditor(getEditor(), getSelectedItem());
		repaint();
	}
}
