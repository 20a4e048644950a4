package de.javasoft.syntheticaaddons.ui.datecombobox;

import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import org.jdesktop.swingx.JXMonthView;

/**
 * The month view of a {@link DateComboBoxPopup}: a picked day becomes the combo box's date, which
 * keeps its time of day, and the popup closes.
 */
public class DateComboBoxMonthView extends JXMonthView {

	public DateComboBoxMonthView(final DateComboBox comboBox, final DateComboBoxPopup popup) {
		super();
		setTraversable(true);
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (COMMIT_KEY.equals(e.getActionCommand()) && getSelectionDate() != null)
					comboBox.setDate(withTimeOf(getSelectionDate(), comboBox.getDateTime()));
				popup.hide();
			}
		});
	}

	/**
	 * The day with the time of day of the given date (none if that is null).
	 */
	private Date withTimeOf(Date day, Date time) {
		if (time == null)
			return day;
		Calendar dayCal = getCalendar();
		dayCal.setTime(day);
		Calendar timeCal = getCalendar();
		timeCal.setTime(time);
		for (int field : new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND })
			dayCal.set(field, timeCal.get(field));
		return dayCal.getTime();
	}
}
