/*
 * Starts the date combo box examples through their main methods, or builds the demo panels
 * directly, and drives them as a user would: the month view popup, typed dates, the today and
 * clear buttons, and the highlighted day colours. Each test sets the default locale to US first,
 * so typed dates parse as month/day/year and display in US form, and the saved locale is restored
 * after the test.
 */
package de.javasoft.syntheticaaddons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.jdesktop.swingx.JXMonthView;

import de.javasoft.UiTestHelper;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.combobox.JYDateComboBox;
import de.javasoft.synthetica.democenter.demos.DateComboBoxDemo;
import de.javasoft.synthetica.democenter.demos.JYDateComboBoxDemo;
import de.javasoft.synthetica.democenter.examples.datecombobox.DateTimeComboBox;
import de.javasoft.synthetica.democenter.examples.datecombobox.SimpleDateComboBox;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxMonthView;

/**
 * The date combo boxes of SimpleDateComboBox, driven as a user would: the popup, typed dates.
 */
class DateComboBoxTest {

    /**
     * The default locale in effect before each test, restored after it.
     */
    private Locale locale;

    @BeforeEach
    void usLocale() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterEach
    void disposeWindows() throws Exception {
        // Restores the locale before disposing the windows.
        Locale.setDefault(locale);
        UiTestHelper.disposeWindows();
    }

    /**
     * The SimpleDateComboBox example holds five combo boxes, and callers pick one by index.
     */
    private static List<DateComboBox> startExample() throws Exception {
        List<DateComboBox> combos = startExample(SimpleDateComboBox.class);
        assertEquals(5, combos.size());
        return combos;
    }

    /**
     * Calls the static main method reflectively, then every 100 ms for up to 10 seconds collects
     * the DateComboBoxes of any showing window of that class; the list is empty if none appear in
     * time.
     */
    private static List<DateComboBox> startExample(Class<?> example) throws Exception {
        example.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        List<DateComboBox> combos = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (combos.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows())
                    if (example.isInstance(w) && w.isShowing())
                        SyntheticaLookAndFeel.findComponents(DateComboBox.class, w, combos);
            });
        }
        return combos;
    }

    /**
     * The month is zero-based, like the Calendar constants, and the time is midnight.
     */
    private static Calendar day(int year, int month, int day) {
        return new GregorianCalendar(year, month, day);
    }

    @Test
    void popupShowsTheMonthOfTheDateAndAPickedDaySetsIt() throws Exception {
        DateComboBox combo = startExample().get(0);
        SwingUtilities.invokeAndWait(() -> {
            // Saves the date and time before the pick, so the time of day can be compared
            // afterwards.
            Date now = combo.getDateTime();
            combo.showPopup();
            DateComboBoxMonthView view = combo.getPopup().getMonthView();
            assertTrue(combo.getPopup().isVisible());
            // Reuses the view's calendar to read the month and year of the first displayed day,
            // which must match today's.
            Calendar first = view.getCalendar();
            first.setTime(view.getFirstDisplayedDay());
            Calendar today = Calendar.getInstance();
            assertEquals(today.get(Calendar.MONTH), first.get(Calendar.MONTH));
            assertEquals(today.get(Calendar.YEAR), first.get(Calendar.YEAR));

            // a click on a day commits the month view's selection
            Calendar picked = day(2024, Calendar.FEBRUARY, 29);
            // Selecting a date and then committing it stands for a click on a day.
            view.setSelectionDate(picked.getTime());
            view.commitSelection();
            assertFalse(combo.getPopup().isVisible());
            assertEquals(picked.getTime(), combo.getDate());
            // the time of day stays
            Calendar kept = Calendar.getInstance();
            kept.setTime(combo.getDateTime());
            Calendar was = Calendar.getInstance();
            was.setTime(now);
            // Compares minutes since midnight, for example 14:30 gives 14 * 60 + 30 = 870, so only
            // the time of day has to match, not the date.
            assertEquals(was.get(Calendar.HOUR_OF_DAY) * 60 + was.get(Calendar.MINUTE),
                    kept.get(Calendar.HOUR_OF_DAY) * 60 + kept.get(Calendar.MINUTE));
        });
    }

    @Test
    void typedDateIsParsedWithEachFormatAndOtherTextIsRefused() throws Exception {
        // The fifth combo box of the example accepts several typed formats.
        DateComboBox combo = startExample().get(4);
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = (JTextField) combo.getEditor().getEditorComponent();
            List<Date> fired = new ArrayList<>();
            combo.addActionListener(e -> fired.add(combo.getDate()));

            field.setText("03/15/2025");
            // Firing the field's action event works like pressing Enter: the text is parsed, and
            // the combo box fires its own action event.
            field.postActionEvent();
            assertEquals(day(2025, Calendar.MARCH, 15).getTime(), combo.getDate());
            // The listener saw the new date when it fired.
            assertEquals(day(2025, Calendar.MARCH, 15).getTime(), fired.get(fired.size() - 1));
            // the first format shows the date
            assertEquals("Sat 03/15/25", field.getText());

            // Text without separators parses too: "041225" becomes 12 April 2025.
            field.setText("041225");
            field.postActionEvent();
            assertEquals(day(2025, Calendar.APRIL, 12).getTime(), combo.getDate());

            // not a date, and a date with trailing text: the old date stays and shows again
            for (String text : new String[] { "no date", "04/13/2025 x", "" }) {
                field.setText(text);
                field.postActionEvent();
                // The empty string also keeps the old date rather than clearing it.
                assertEquals(day(2025, Calendar.APRIL, 12).getTime(), combo.getDate(), text);
                assertEquals("Sat 04/12/25", field.getText(), text);
            }
        });
    }

    @Test
    void dateTimeComboBoxTakesTheTimeOfTheTypedText() throws Exception {
        // The first combo box of the DateTimeComboBox example parses a time along with the date.
        DateComboBox combo = startExample(DateTimeComboBox.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = (JTextField) combo.getEditor().getEditorComponent();
            field.setText("03/15/2025 14:30");
            field.postActionEvent();
            Calendar expected = day(2025, Calendar.MARCH, 15);
            expected.set(Calendar.HOUR_OF_DAY, 14);
            expected.set(Calendar.MINUTE, 30);
            // Seconds and milliseconds stay zero, because day() starts at midnight and only the
            // hour and minute are set.
            assertEquals(expected.getTime(), combo.getDateTime());
            // The example's result label shows the date's toString form.
            assertEquals(expected.getTime().toString(), resultLabel(SwingUtilities.getWindowAncestor(combo)).getText());
        });
    }

    /**
     * The label in the titled panel that shows the selected date.
     */
    private static JLabel resultLabel(Container root) {
        // Picks the first label whose parent has a titled border; get() throws if there is none.
        List<JLabel> labels = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(JLabel.class, root, labels);
        return labels.stream().filter(l -> ((JComponent) l.getParent()).getBorder() instanceof TitledBorder).findFirst().get();
    }

    @Test
    void dateComboBoxDemoShowsTheDateTypedOrPicked() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The demo panel is built without a frame, and the test drives it directly.
            DateComboBoxDemo demo = new DateComboBoxDemo();
            List<DateComboBox> combos = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(DateComboBox.class, demo, combos);
            JLabel shown = resultLabel(demo);
            // Before any date is chosen, the label shows "---".
            assertEquals("---", shown.getText());

            // The second combo box reads a spelled-out month.
            JTextField field = (JTextField) combos.get(1).getEditor().getEditorComponent();
            field.setText("March 15, 2025");
            field.postActionEvent();
            assertEquals(day(2025, Calendar.MARCH, 15).getTime().toString(), shown.getText());

            // The first combo box takes its date from its month view.
            DateComboBoxMonthView view = combos.get(0).getPopup().getMonthView();
            view.setSelectionDate(day(2025, Calendar.APRIL, 1).getTime());
            view.commitSelection();
            assertEquals(day(2025, Calendar.APRIL, 1).getTime().toString(), shown.getText());
        });
    }

    @Test
    void jyDateComboBoxDemoTodayAndClearButtons() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JYDateComboBoxDemo demo = new JYDateComboBoxDemo();
            JFrame frame = new JFrame();
            frame.add(demo);
            frame.pack();
            frame.setVisible(true);
            List<JYDateComboBox> combos = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JYDateComboBox.class, demo, combos);
            JYDateComboBox combo = combos.get(0);
            JLabel shown = resultLabel(demo);

            // Both buttons live in the combo box's popup and are found by their exact text.
            JButton clear = button(combo, "Clear");
            JButton today = button(combo, "Today");
            clear.doClick();
            // After Clear, the date is null and the label prints it as "null".
            assertEquals("null", shown.getText());
            assertEquals(null, combo.getDate());
            today.doClick();
            Calendar now = Calendar.getInstance();
            // Today sets the date to midnight of the current day, as the label's toString shows.
            assertEquals(day(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).getTime().toString(),
                    shown.getText());

            // the option check box hides the today button the next time the popup opens
            ((JCheckBox) SyntheticaLookAndFeel.findComponent("TodayButtonCheckBox", demo)).doClick();
            // The check box clears the today button property at once, but the button hides only
            // when the popup opens again.
            assertFalse(combo.getTodayButtonVisible());
            combo.getPopup().show();
            assertFalse(today.isVisible());
            assertTrue(clear.isVisible());
            combo.getPopup().hide();
        });
    }

    /**
     * Returns the first button in the popup with exactly this text; get() throws if none matches.
     */
    private static JButton button(JYDateComboBox combo, String text) {
        List<JButton> buttons = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(JButton.class, combo.getPopup(), buttons);
        return buttons.stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    /**
     * Paints the popup's month view and reads the colour in the cell of the given day of this month.
     */
    private static int cellColour(JXMonthView view, int dayOfMonth) {
        // The view may not be showing, so it is sized to its preferred size and laid out before
        // painting.
        view.setSize(view.getPreferredSize());
        view.doLayout();
        // Builds the target day in the view's own calendar at midnight of the given day in the
        // current month, so equals() can match what getDayAtLocation returns.
        Calendar cal = view.getCalendar();
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // An RGB image has no alpha, and the mask below keeps the 24 colour bits.
        BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        view.paint(g);
        g.dispose();
        // Scans from a quarter of the way down, row by row and left to right; the first pixel that
        // maps to the day is the cell's top-left, and the colour is sampled 2 pixels further in on
        // each axis.
        for (int y = view.getHeight() / 4; y < view.getHeight(); y++)
            for (int x = 0; x < view.getWidth(); x++)
                if (cal.getTime().equals(view.getUI().getDayAtLocation(x, y)))
                    return image.getRGB(x + 2, y + 2) & 0xffffff;
        throw new AssertionError("day " + dayOfMonth + " not shown");
    }

    @ParameterizedTest
    @ValueSource(strings = { "datecombobox.HighlighterDateComboBox", "monthview.MonthViewHighlighterTest" })
    void highlightedDaysShowInTheirColours(String example) throws Exception {
        // The example class name is built from the parameter, and the first combo box is used.
        DateComboBox combo = startExample(Class.forName("de.javasoft.synthetica.democenter.examples." + example)).get(0);
        SwingUtilities.invokeAndWait(() -> {
            JXMonthView view = combo.getPopup().getMonthView();
            // flagged: 14 in the one, 25 in the other, both red
            int flagged = example.startsWith("datecombobox") ? 14 : 25;
            assertEquals(0xff0000, cellColour(view, flagged));
            // Day 20 is green, 0x00aa00, in the combo box example and magenta, 0xff00ff, in the
            // month view example.
            assertEquals(example.startsWith("datecombobox") ? 0x00aa00 : 0xff00ff, cellColour(view, 20));
        });
    }
}
