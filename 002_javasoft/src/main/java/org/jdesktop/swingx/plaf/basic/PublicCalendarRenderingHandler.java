package org.jdesktop.swingx.plaf.basic;

import java.util.Calendar;

import javax.swing.JComponent;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.decorator.CompoundHighlighter;
import org.jdesktop.swingx.decorator.Highlighter;

/**
 * A calendar rendering handler that takes highlighters: after the base decoration of a cell they
 * run with a {@link MonthViewCalendarAdapter} of that cell, so their colours win.
 */
public class PublicCalendarRenderingHandler extends BasicCalendarRenderingHandler {

	private CompoundHighlighter highlighter;
	private MonthViewCalendarAdapter adapter;

	public void setHighlighters(Highlighter... highlighters) {
		highlighter = new CompoundHighlighter(highlighters);
	}

	@Override
	public JComponent prepareRenderingComponent(JXMonthView monthView, Calendar calendar, CalendarState state) {
		JComponent c = super.prepareRenderingComponent(monthView, calendar, state);
		if (highlighter == null)
			return c;
		if (adapter == null || adapter.getComponent() != monthView)
			adapter = new MonthViewCalendarAdapter(monthView);
		adapter.install(calendar, state);
		return (JComponent) highlighter.highlight(c, adapter);
	}

	/**
	 * The cell of a month view as the highlight predicates see it.
	 */
	public static class MonthViewCalendarAdapter extends CalendarAdapter {

		public MonthViewCalendarAdapter(JXMonthView monthView) {
			super(monthView);
		}

		/**
		 * The day of the cell, a copy.
		 */
		public Calendar getCalendar() {
			return (Calendar) calendar.clone();
		}

		/**
		 * Whether the cell is a day on a Saturday or Sunday.
		 */
		public boolean isWeekend() {
			if (dayState != CalendarState.IN_MONTH && dayState != CalendarState.TODAY && dayState != CalendarState.LEADING
					&& dayState != CalendarState.TRAILING)
				return false;
			int day = calendar.get(Calendar.DAY_OF_WEEK);
			return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
		}
	}
}
