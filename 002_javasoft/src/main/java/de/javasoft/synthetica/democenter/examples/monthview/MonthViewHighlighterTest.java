/*
 * Shows a standalone month view beside a date combo box whose popup month view is built through
 * nested UI overrides. configureMonthView gives both views the same unselectable dates, flagged
 * date, weekend colours and selection mode. Only the popup's MonthViewUI gets a rendering handler
 * carrying the compound highlighter from createHighlighter. That highlighter combines five
 * predicate-driven colour highlighters, applied in the order they are added: unselectable days,
 * weekends, flagged days, two fixed days and week-number cells.
 */
package de.javasoft.synthetica.democenter.examples.monthview;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DateComboBox;
import de.javasoft.syntheticaaddons.highlighter.ColorTextHighlighter;
import de.javasoft.syntheticaaddons.ui.MonthViewUI;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxMonthView;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxPopup;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.calendar.DateSelectionModel.SelectionMode;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.CompoundHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.plaf.basic.CalendarRenderingHandler;
import org.jdesktop.swingx.plaf.basic.CalendarState;
import org.jdesktop.swingx.plaf.basic.PublicCalendarRenderingHandler;
import org.jdesktop.swingx.plaf.basic.PublicCalendarRenderingHandler.MonthViewCalendarAdapter;

/**
 * Demonstrates usage of a month view with custom highlighters that overrides
 * Swing-X's default day decorations.
 */
public class MonthViewHighlighterTest extends JFrame {

	public MonthViewHighlighterTest() {
		super("Simple MonthView");
		
		JPanel panel = new JPanel();
		panel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
		createAndAddComponents(panel);
		add(panel);
		
		// Replaces the title passed to super with the simple class name.
		setTitle(getClass().getSimpleName());
		
		// Closing this window exits the whole JVM.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		setSize(HiDpi.scaleDimension(400, 300));
		
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void createAndAddComponents(JPanel panel) {
		JXMonthView v = new JXMonthView();
		v.setName("MyMonthView");
		configureMonthView(v);
		
		panel.add(v);
		
		// the popup month view of the combo box gets the same configuration and highlighters
		panel.add(new DateComboBox() {
            @Override
            public void updateUI() {
    	        // The popup is refreshed only if it already exists; updateUI can run before it has
    	        // been created.
    	        if(getPopup() != null) {
    	        	getPopup().updateUI();
    	        }
    	        // Overrides the popup factory so the popup is built around the custom month view
    	        // below.
    	        setUI(new DateComboBoxUI() {
					@Override
					protected DateComboBoxPopup createDateComboBoxPopup(DateComboBox dateComboBox) {
						return new DateComboBoxPopup(dateComboBox) {
							@Override
							protected DateComboBoxMonthView createMonthView(DateComboBox dateComboBox) {
								DateComboBoxMonthView monthView = new DateComboBoxMonthView(dateComboBox, this) {
							        @Override
							        public void updateUI() {
							        	// Each UI update installs a new MonthViewUI whose
							        	// rendering handler gets a freshly built compound
							        	// highlighter.
							        	setUI(new MonthViewUI() {
													@Override
													protected CalendarRenderingHandler createRenderingHandler() {
														PublicCalendarRenderingHandler rh = new PublicCalendarRenderingHandler();
														rh.setHighlighters(createHighlighter());
														return rh;
													}
											});
							            };
								};
								// Applied after construction so the popup view shows the same
								// dates and settings as the standalone view.
								configureMonthView(monthView);
								return monthView;
							}
						};
					}
				});
            }
        });
    }

	private Highlighter createHighlighter() {
		CompoundHighlighter highlighter = new CompoundHighlighter();
		
		HighlightPredicate overlappingDatesOfAdjacentMonthPredicate = new HighlightPredicate() {
			@Override
			public boolean isHighlighted(Component component, ComponentAdapter adapter) {
				// Only month-view adapters expose calendar state, so any other adapter is left
				// unhighlighted; every predicate here opens with this guard.
				if(!(adapter instanceof MonthViewCalendarAdapter)) {
					return false;
				}
				return ((MonthViewCalendarAdapter)adapter).isUnselectable();
			}
		};
		
		// The first colour is fully transparent (alpha 0); the second comes from the look and
		// feel's leading-day foreground key.
		ColorTextHighlighter leadingDatesAsTransparentColorHighlighter = new ColorTextHighlighter(overlappingDatesOfAdjacentMonthPredicate, 
				new Color(0, 0, 0, 0), UIManager.getColor("JXMonthView.leadingDayForeground"));
		highlighter.addHighlighter(leadingDatesAsTransparentColorHighlighter);
		
		HighlightPredicate weekendPredicate = new HighlightPredicate() {
			@Override
			public boolean isHighlighted(Component component, ComponentAdapter adapter) {
				if(!(adapter instanceof MonthViewCalendarAdapter)) {
					return false;
				}
				return ((MonthViewCalendarAdapter)adapter).isWeekend();
			}
		};
		
		ColorTextHighlighter weekendHighlighter = new ColorTextHighlighter(weekendPredicate, 
				Color.CYAN, null);
		highlighter.addHighlighter(weekendHighlighter);
		
		HighlightPredicate flaggedPredicate = new HighlightPredicate() {
			@Override
			public boolean isHighlighted(Component component, ComponentAdapter adapter) {
				// Limits flagging to days of the shown month, so leading and trailing days are not
				// marked.
				if(!(adapter instanceof MonthViewCalendarAdapter) ||  
						!CalendarState.IN_MONTH.equals(((MonthViewCalendarAdapter)adapter).getCalendarState())) {
					return false;
				}
				return ((MonthViewCalendarAdapter)adapter).isFlagged();
			}
		};
		
		ColorTextHighlighter flaggedHighlighter = new ColorTextHighlighter(flaggedPredicate, 
				Color.RED, Color.WHITE, Color.RED, Color.WHITE);
		highlighter.addHighlighter(flaggedHighlighter);
		
		HighlightPredicate datePredicate = new HighlightPredicate() {
			@Override
			public boolean isHighlighted(Component component, ComponentAdapter adapter) {
				if(!(adapter instanceof MonthViewCalendarAdapter) ||  
						!CalendarState.IN_MONTH.equals(((MonthViewCalendarAdapter)adapter).getCalendarState())) {
					return false;
				}
				// Builds midnight on the 20th of the current month, since HOUR 0 with AM gives
				// 00:00; the clone keeps that time and month and moves only the day, to the 22nd.
				Calendar twentieth = Calendar.getInstance();
				twentieth.set(Calendar.DATE, 20);
				twentieth.set(Calendar.HOUR, 0);
				twentieth.set(Calendar.MINUTE, 0);
				twentieth.set(Calendar.SECOND, 0);
				twentieth.set(Calendar.MILLISECOND, 0);
				twentieth.set(Calendar.AM_PM, Calendar.AM);
				Calendar twentySecond = (Calendar)twentieth.clone(); 
				twentySecond.set(Calendar.DATE, 22);
				
				Date dayToTest = ((MonthViewCalendarAdapter)adapter).getCalendar().getTime();
				// Matches by exact Date equality, so a cell matches only when its calendar time is
				// midnight of the 20th or 22nd of the current month; the 21st, or the 20th of any
				// other month, returns false.
				if(!dayToTest.equals(twentieth.getTime()) && !dayToTest.equals(twentySecond.getTime())) {
					return false;
				}
				return true;
			}
		};
		
		ColorTextHighlighter dateHighlighter = new ColorTextHighlighter(datePredicate, 
				Color.MAGENTA, Color.WHITE);
		highlighter.addHighlighter(dateHighlighter);
		
		HighlightPredicate weekPredicate = new HighlightPredicate() {
			@Override
			public boolean isHighlighted(Component component, ComponentAdapter adapter) {
				return (adapter instanceof MonthViewCalendarAdapter) &&  
						CalendarState.WEEK_OF_YEAR.equals(((MonthViewCalendarAdapter)adapter).getCalendarState());
			}
		};
		
		// A null background leaves the cell background unchanged, while week-number text turns
		// light gray.
		ColorHighlighter weekHighlighter = new ColorHighlighter(weekPredicate, null, Color.LIGHT_GRAY);
		highlighter.addHighlighter(weekHighlighter);
		
		return highlighter;
	}
	
	private void configureMonthView(JXMonthView v) {
		// Each calendar starts from the current time, so days 2, 3 and 4 of the current month
		// become unselectable, each keeping the current time of day.
		Calendar dateCalendar = Calendar.getInstance();
		dateCalendar.set(Calendar.DAY_OF_MONTH, 2);
		Calendar dateCalendar2 = Calendar.getInstance();
		dateCalendar2.set(Calendar.DAY_OF_MONTH, 3);
		Calendar dateCalendar3 = Calendar.getInstance();
		dateCalendar3.set(Calendar.DAY_OF_MONTH, 4);
		v.setUnselectableDates(dateCalendar.getTime(), dateCalendar2.getTime(), 
				dateCalendar3.getTime());
		// Lets the user step to other months.
		v.setTraversable(true);
		v.setShowingLeadingDays(true);
		v.setShowingTrailingDays(true);
		v.setShowingWeekNumber(true);
		v.setDayForeground(Calendar.SATURDAY, new Color(0xE04020));
		v.setDayForeground(Calendar.SUNDAY, new Color(0xE04020));
		v.setSelectionMode(SelectionMode.SINGLE_INTERVAL_SELECTION);
		
		Calendar flaggedDatesCalendar = Calendar.getInstance();
		// Flags the 25th of the current month, at the current time of day.
		flaggedDatesCalendar.set(Calendar.DAY_OF_MONTH, 25);
		v.setFlaggedDayForeground(Color.GREEN);
		v.setFlaggedDates(flaggedDatesCalendar.getTime());
	}

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set first so every component is created with this look and feel; a failure
                    // skips creating the frame.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new MonthViewHighlighterTest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
