/*
 * Opens a window with one label and a date combo box whose popup calendar paints its day cells
 * through a chain of highlighters. The combo's updateUI installs a DateComboBoxUI whose popup
 * builds a month view. That month view's own updateUI installs a MonthViewUI whose rendering
 * handler carries the chain from createHighlighter. configureMonthView then marks some days of the
 * current month as unselectable or flagged and turns on week numbers, neighbouring-month days and
 * zooming. main sets the look and feel on the event thread before the frame is built, so the
 * combo's UI is created under it.
 */
package de.javasoft.synthetica.democenter.examples.datecombobox;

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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.CompoundHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.plaf.basic.CalendarRenderingHandler;
import org.jdesktop.swingx.plaf.basic.CalendarState;
import org.jdesktop.swingx.plaf.basic.PublicCalendarRenderingHandler;

public class HighlighterDateComboBox extends JFrame {
   
  public HighlighterDateComboBox() {
    super("HighlighterDateComboBox");
    JPanel pane = new JPanel();
    createAndAddComponents(pane);
    add(pane);

    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // pack sizes the frame from its contents first, so centering with setLocationRelativeTo(null)
    // uses the final size.
    pack();
    setLocationRelativeTo(null);
    setVisible(true);
  }
  private void createAndAddComponents(JPanel pane) {
    pane.setLayout(new GridBagLayout());
    GridBagConstraints cc = new GridBagConstraints();
    cc.gridx = 0;
    cc.gridy = 0;
    cc.gridwidth = 1;
    cc.gridheight = 1;
    cc.weightx = 1;
    cc.insets = HiDpi.scaleInsets(5, 5, 5, 5);
    cc.fill = GridBagConstraints.HORIZONTAL;

    cc.gridx = 0;
    cc.gridy = 0;
    pane.add(new JLabel("Highlighter DateComboBox"), cc);

    cc.gridx = 1;
    // The subclass below is used here, so the combo's updateUI installs the highlighting UI
    // instead of the stock one.
    DateComboBox combo = new HighlighterDateCombo();
    combo.setDateFormat(new SimpleDateFormat("MM/dd/yyyy"));
    pane.add(combo, cc);
    // The 200-unit bottom margin makes the packed frame much taller than its single row.
    pane.setBorder(HiDpi.createEmptyBorder(10, 10, 200, 10));
  }
  /**
   * A date combo box that changes only the UI it installs; its two final helpers build the
   * highlighter chain and configure the month view that the popup creates.
   */
  static class HighlighterDateCombo extends DateComboBox {
    private HighlighterDateCombo(){
    }
    /**
     * Refreshes an existing popup first, then replaces the whole UI with an anonymous
     * DateComboBoxUI; the null check covers calls made before any popup exists.
     */
    @Override
    public void updateUI() {
      if (getPopup()!=null){
        getPopup().updateUI();
      }
      setUI(new DateComboBoxUI(){
        @Override
        protected DateComboBoxPopup createDateComboBoxPopup(DateComboBox combo) {
          // Only the month view factory is overridden, so the rest of the popup stays as
          // DateComboBoxPopup builds it.
          return new DateComboBoxPopup(combo){
            @Override
            protected DateComboBoxMonthView createMonthView(DateComboBox combo) {
              DateComboBoxMonthView monthView = new DateComboBoxMonthView(combo, this){
                // Every UI refresh of the calendar installs a new MonthViewUI, which gets a fresh
                // rendering handler holding a new chain from createHighlighter.
                @Override
                public void updateUI() {
                  setUI(new MonthViewUI() {
                    @Override
                    protected CalendarRenderingHandler createRenderingHandler() {
                      PublicCalendarRenderingHandler handler = new PublicCalendarRenderingHandler();
                      handler.setHighlighters(createHighlighter());
                      return handler;
                    }
                  });
                }
              };
              // Dates and display options are set before the popup receives the month view.
              configureMonthView(monthView);
              return monthView;
            }
          };
        }
      });
    }
    /**
     * Builds four highlighters inside one CompoundHighlighter. Each predicate first checks that
     * the adapter is the calendar adapter, so cells from any other adapter are never highlighted.
     */
    final Highlighter createHighlighter() {
      CompoundHighlighter c = new CompoundHighlighter();
      // Unselectable days get the look and feel's leading-day text colour; the first colour has
      // all bits zero with hasAlpha true, so it is fully transparent.
      c.addHighlighter(
        new ColorTextHighlighter(
          new HighlightPredicate() {
            @Override
            public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
              if (!(adapter instanceof PublicCalendarRenderingHandler.MonthViewCalendarAdapter)) {
                return false;
              }
              return ((PublicCalendarRenderingHandler.MonthViewCalendarAdapter)adapter).isUnselectable();
            }
          }, new Color(0x000000, true), UIManager.getColor("JXMonthView.leadingDayForeground")));
      // Flagged days get red and white only when they lie inside the shown month; flagged leading
      // or trailing days fail the IN_MONTH check.
      c.addHighlighter(
        new ColorTextHighlighter(
          new HighlightPredicate() {
            @Override
            public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
              return adapter instanceof PublicCalendarRenderingHandler.MonthViewCalendarAdapter
                      && CalendarState.IN_MONTH == ((PublicCalendarRenderingHandler.MonthViewCalendarAdapter) adapter).getCalendarState()
                      && ((PublicCalendarRenderingHandler.MonthViewCalendarAdapter)adapter).isFlagged();
            }
          }, Color.RED, Color.WHITE, Color.RED, Color.WHITE));
      c.addHighlighter(new ColorTextHighlighter(new HighlightPredicate() {
        @Override
        public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
          // Matches the 20th and 22nd of the current month. HOUR 0 with AM_PM set to AM gives
          // midnight, and seconds and millis are zeroed, because Date.equals compares to the
          // millisecond. For example, a call at 14:30 on the 5th yields the 20th and the 22nd at
          // 00:00 of that month. The calendars are rebuilt on each call from the current date, so
          // cells in other months never match.
          if (adapter instanceof PublicCalendarRenderingHandler.MonthViewCalendarAdapter
                  && CalendarState.IN_MONTH == ((PublicCalendarRenderingHandler.MonthViewCalendarAdapter)adapter).getCalendarState()){
            Calendar cal1= Calendar.getInstance();
            cal1.set(Calendar.DAY_OF_MONTH, 20);
            cal1.set(Calendar.HOUR, 0);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.SECOND, 0);
            cal1.set(Calendar.MILLISECOND, 0);
            cal1.set(Calendar.AM_PM, Calendar.AM);
            Calendar cal2 = (Calendar)cal1.clone();
            cal2.set(Calendar.DAY_OF_MONTH, 22);
            Date date = ((PublicCalendarRenderingHandler.MonthViewCalendarAdapter)adapter).getCalendar().getTime();
            return date.equals(cal1.getTime()) || date.equals(cal2.getTime());
          }
          return false;
        }
      }, new Color(0xAA00), Color.WHITE, new Color(0xAA00), Color.WHITE));
      // Week-number cells get light gray text; the null background leaves their background
      // unchanged.
      c.addHighlighter(new ColorHighlighter(new HighlightPredicate() {
        @Override
        public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
          return adapter instanceof PublicCalendarRenderingHandler.MonthViewCalendarAdapter
                  && CalendarState.WEEK_OF_YEAR == ((PublicCalendarRenderingHandler.MonthViewCalendarAdapter)adapter).getCalendarState();
        }
      }, /*bkg*/null, /*fg*/Color.LIGHT_GRAY));
      return c;
    }
    /**
     * Each date is today with only the day of month changed, so it keeps the current time of day.
     * The 2nd to the 4th become unselectable and the 1st, 14th and 16th become flagged, all in the
     * current month.
     */
    final void configureMonthView(JXMonthView monthView) {
      Calendar cal1= Calendar.getInstance();
      cal1.set(Calendar.DAY_OF_MONTH, 2);
      Calendar cal2= Calendar.getInstance();
      cal2.set(Calendar.DAY_OF_MONTH, 3);
      Calendar cal3= Calendar.getInstance();
      cal3.set(Calendar.DAY_OF_MONTH, 4);
      monthView.setUnselectableDates(cal1.getTime(), cal2.getTime(), cal3.getTime());
      Calendar flag1= Calendar.getInstance();
      flag1.set(Calendar.DAY_OF_MONTH, 1);
      Calendar flag2= Calendar.getInstance();
      flag2.set(Calendar.DAY_OF_MONTH, 14);
      Calendar flag3= Calendar.getInstance();
      flag3.set(Calendar.DAY_OF_MONTH, 16);
      monthView.setFlaggedDates(flag1.getTime(), flag2.getTime(), flag3.getTime());
      monthView.setTraversable(true);
      // Leading and trailing days fill the grid from neighbouring months; the IN_MONTH checks in
      // the highlighters keep those cells from getting the red or green colours.
      monthView.setShowingLeadingDays(true);
      monthView.setShowingTrailingDays(true);
      monthView.setShowingWeekNumber(true);
      monthView.setZoomable(true);
      // Saturdays and Sundays share one text colour.
      monthView.setDayForeground(Calendar.SATURDAY, new Color(0xE04020));
      monthView.setDayForeground(Calendar.SUNDAY , new Color(0xE04020));
    }
  }
  /**
   * If setLookAndFeel throws, for example because the class is not found, the exception is printed
   * and the frame is never built.
   */
  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        try {
          UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
          new HighlighterDateComboBox();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
}
