/*
 * Checks the themed JXMonthView. MonthViewUI and the theme's painters must be installed under
 * Simple2D and Dark, the arrows must page one month at a time, leading and flagged days must be
 * painted in the expected colours, ColorTextHighlighters on a PublicCalendarRenderingHandler must
 * colour the days their predicates pick with later ones winning, and the month box must show
 * through the day cells. ProbeUI reaches the UI's hit test and day bounds, and december2026 builds
 * a laid-out view for the click and pixel tests.
 */
package de.javasoft.syntheticaaddons.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.plaf.basic.CalendarState;
import org.jdesktop.swingx.plaf.basic.PublicCalendarRenderingHandler;
import org.jdesktop.swingx.plaf.basic.PublicCalendarRenderingHandler.MonthViewCalendarAdapter;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import de.javasoft.UiTestHelper;
import de.javasoft.synthetica.democenter.demos.MonthViewDemo;
import de.javasoft.synthetica.simple2d.addon.MonthViewPainter;
import de.javasoft.synthetica.simple2d.addon.iconPainter.MonthViewArrowUpPainter;
import de.javasoft.syntheticaaddons.highlighter.ColorTextHighlighter;

/**
 * The themed month view: its look under the themes, its arrows, and the highlighters of the
 * rendering handler.
 */
class MonthViewUITest {

    /**
     * UIManager state is global, so the class leaves the standard look and feel in place for the
     * test classes that run after it.
     */
    @AfterAll
    static void standardTheme() throws Exception {
        UiTestHelper.setStandardLookAndFeel();
    }

    private static void setTheme(String laf) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(laf);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    void monthViewDemoIsThemedUnderSimple2DAndDark() throws Exception {
        setTheme("de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel");
        SwingUtilities.invokeAndWait(() -> {
            // The demo's first child is taken to be its month view.
            JXMonthView view = (JXMonthView) new MonthViewDemo().getComponent(0);
            assertTrue(view.getUI() instanceof MonthViewUI);
            assertTrue(UIManager.getIcon("JXMonthView.monthUpFileName") instanceof MonthViewArrowUpPainter);
            assertTrue(de.javasoft.syntheticaaddons.ui.painter.MonthViewPainter.getInstance() instanceof MonthViewPainter);
        });
        setTheme("de.javasoft.synthetica.dark.SyntheticaDarkLookAndFeel");
        SwingUtilities.invokeAndWait(() -> {
            JXMonthView view = (JXMonthView) new MonthViewDemo().getComponent(0);
            assertTrue(view.getUI() instanceof MonthViewUI);
            // Under Dark the painter must be exactly the base class; a subclass would fail the ==
            // check.
            assertTrue(de.javasoft.syntheticaaddons.ui.painter.MonthViewPainter.getInstance().getClass()
                    == de.javasoft.syntheticaaddons.ui.painter.MonthViewPainter.class);
        });
    }

    /**
     * Finds the arrows through the UI's own hit test, and a day's cell.
     */
    private static class ProbeUI extends MonthViewUI {
        Point find(int arrow) {
            // Scans each pixel of the top third of the view, row by row, for the first one that
            // the UI's hit test maps to the given arrow code; returns null when there is none.
            for (int y = 0; y < monthView.getHeight() / 3; y++)
                for (int x = 0; x < monthView.getWidth(); x++)
                    if (getTraversableGridPositionAtLocation(x, y) == arrow)
                        return new Point(x, y);
            return null;
        }

        Rectangle firstCell(Date month) {
            // Bounds of the cell in the first week row and the first day column of the given
            // month.
            return getDayBoundsInMonth(month, FIRST_WEEK_ROW, FIRST_DAY_COLUMN);
        }

        Rectangle dayBounds(Date day) {
            return getDayBounds(day);
        }
    }

    /** A month view with the UI, set up, showing December 2026 at its preferred size. */
    private static JXMonthView december2026(ProbeUI ui, Consumer<JXMonthView> setup) {
        JXMonthView view = new JXMonthView();
        // The UI is set before setup and before the displayed month, so both act on this UI.
        // Sizing the view to its preferred size and laying it out gives the hit test and the day
        // bounds real geometry.
        view.setUI(ui);
        setup.accept(view);
        Calendar cal = view.getCalendar();
        cal.set(2026, Calendar.DECEMBER, 1);
        view.setFirstDisplayedDay(cal.getTime());
        view.setSize(view.getPreferredSize());
        view.doLayout();
        return view;
    }

    @Test
    void arrowsMoveTheMonthViewByAMonth() throws Exception {
        setTheme("de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel");
        SwingUtilities.invokeAndWait(() -> {
            ProbeUI ui = new ProbeUI();
            // Traversable turns on the month arrows; without them find would return null.
            JXMonthView view = december2026(ui, v -> v.setTraversable(true));
            // Starting from December 2026, up leads to January, then down goes back to December
            // and down again to November; each step starts where the previous one ended.
            int[] expected = { Calendar.JANUARY, Calendar.DECEMBER, Calendar.NOVEMBER };
            int[] arrows = { ProbeUI.MONTH_UP, ProbeUI.MONTH_DOWN, ProbeUI.MONTH_DOWN };
            for (int i = 0; i < arrows.length; i++) {
                Point p = ui.find(arrows[i]);
                assertNotNull(p, "arrow " + arrows[i]);
                view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        p.x, p.y, 1, false, MouseEvent.BUTTON1));
                view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, p.x, p.y, 1, false,
                        MouseEvent.BUTTON1));
                // The month is read from the first displayed day.
                Calendar first = view.getCalendar();
                first.setTime(view.getFirstDisplayedDay());
                assertEquals(expected[i], first.get(Calendar.MONTH));
            }
        });
    }

    /** Under Simple2D the other months' days show in the theme's faint colour, a flagged day in its flagged colour. */
    @Test
    void otherMonthsAndFlaggedDaysInTheThemesColours() throws Exception {
        setTheme("de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel");
        SwingUtilities.invokeAndWait(() -> {
            ProbeUI ui = new ProbeUI();
            Calendar cal = Calendar.getInstance();
            cal.set(2026, Calendar.DECEMBER, 15);
            JXMonthView view = december2026(ui, v -> {
                v.setShowingLeadingDays(true);
                v.setFlaggedDates(cal.getTime());
            });
            // Paints the whole view into an opaque RGB image, whose pixels are then read cell by
            // cell.
            BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            view.paint(g);
            g.dispose();
            // a leading day: no pixel darker than the faint #989898
            Rectangle leading = ui.firstCell(view.getFirstDisplayedDay());
            // December 1, 2026 is a Tuesday, so the first cell holds a November day. The darkest
            // red channel in that cell must be at least 0x90, which leaves a margin below the
            // faint colour's 0x98.
            int darkest = 255;
            for (int y = leading.y; y < leading.y + leading.height; y++)
                for (int x = leading.x; x < leading.x + leading.width; x++)
                    darkest = Math.min(darkest, new Color(image.getRGB(x, y)).getRed());
            assertTrue(darkest >= 0x90, Integer.toHexString(darkest));
            // the flagged day: reddish pixels of #af3737
            Rectangle flagged = ui.dayBounds(cal.getTime());
            boolean red = false;
            for (int y = flagged.y; y < flagged.y + flagged.height; y++)
                for (int x = flagged.x; x < flagged.x + flagged.width; x++) {
                    Color c = new Color(image.getRGB(x, y));
                    // Any pixel whose red exceeds its green by more than 0x40 counts; #af3737
                    // gives 0xaf minus 0x37, which is 0x78.
                    red |= c.getRed() - c.getGreen() > 0x40;
                }
            assertTrue(red);
        });
    }

    private static HighlightPredicate cell(java.util.function.Predicate<MonthViewCalendarAdapter> test) {
        // Wraps a test on the calendar adapter into a highlight predicate that is false for any
        // other kind of adapter.
        return (renderer, adapter) -> adapter instanceof MonthViewCalendarAdapter && test.test((MonthViewCalendarAdapter) adapter);
    }

    @Test
    void highlightersColourTheDaysTheirPredicatesPickAndLaterOnesWin() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JXMonthView view = new JXMonthView();
            Calendar cal = view.getCalendar();
            // The five-argument set keeps the current seconds and milliseconds, so this date
            // carries a time of day. The twenty-first below is cleared to midnight so that equals
            // can match it.
            cal.set(2026, Calendar.MARCH, 3, 15, 20);
            // set with a time of day, as the examples do; it matches by day
            view.setUnselectableDates(cal.getTime());
            cal.set(2026, Calendar.MARCH, 21, 0, 0, 0);
            cal.set(Calendar.MILLISECOND, 0);
            final java.util.Date twentyFirst = cal.getTime();

            PublicCalendarRenderingHandler handler = new PublicCalendarRenderingHandler();
            // Order matters: weekend days in cyan, the twenty-first in magenta on white,
            // unselectable days in red, and a later highlighter must override an earlier one.
            handler.setHighlighters(new ColorTextHighlighter(cell(a -> a.isWeekend()), Color.CYAN, null),
                    new ColorTextHighlighter(cell(a -> a.getCalendar().getTime().equals(twentyFirst)), Color.MAGENTA, Color.WHITE),
                    new ColorTextHighlighter(cell(a -> a.isUnselectable()), Color.RED, null));

            // 21 March 2026 is a Saturday: the later highlighter wins
            JComponent c = render(handler, view, 21, CalendarState.IN_MONTH);
            assertEquals(Color.MAGENTA, c.getBackground());
            assertEquals(Color.WHITE, c.getForeground());
            assertTrue(c.isOpaque());
            // 14 March 2026 is a Saturday and 1 March a Sunday, which stays cyan in the trailing
            // state; 13 March is a Friday.
            assertEquals(Color.CYAN, render(handler, view, 14, CalendarState.IN_MONTH).getBackground());
            assertEquals(Color.CYAN, render(handler, view, 1, CalendarState.TRAILING).getBackground());
            assertNotEquals(Color.CYAN, render(handler, view, 13, CalendarState.IN_MONTH).getBackground());
            // a week number is no weekend day, although its calendar may be a Sunday
            assertNotEquals(Color.CYAN, render(handler, view, 15, CalendarState.WEEK_OF_YEAR).getBackground());
            // 3 March at midnight must count as unselectable even though it was set at 15:20,
            // while 4 March must not be red.
            assertEquals(Color.RED, render(handler, view, 3, CalendarState.IN_MONTH).getBackground());
            assertNotEquals(Color.RED, render(handler, view, 4, CalendarState.IN_MONTH).getBackground());
        });
    }

    private static JComponent render(PublicCalendarRenderingHandler handler, JXMonthView view, int day, CalendarState state) {
        // Uses the view's calendar at midnight with zero milliseconds, so the twenty-first
        // predicate can match by equals.
        Calendar cal = view.getCalendar();
        cal.set(2026, Calendar.MARCH, day, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return handler.prepareRenderingComponent(view, cal, state);
    }

    @Test
    void dayCellsInTheViewsBackgroundLetTheMonthBoxShow() throws Exception {
        setTheme("de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel");
        SwingUtilities.invokeAndWait(() -> {
            JXMonthView view = new JXMonthView();
            view.setSize(view.getPreferredSize());
            view.doLayout();
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(view.getWidth(), view.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            view.paint(g);
            g.dispose();
            // Simple2D's box darkens the view's background inside the month
            int inside = image.getRGB(view.getWidth() / 2, view.getHeight() - 6) & 0xffffff;
            // The pixel 6 px above the bottom at the horizontal centre must differ from the
            // background colour, with alpha masked off on both sides.
            assertFalse(inside == (view.getBackground().getRGB() & 0xffffff), Integer.toHexString(inside));
        });
    }
}
