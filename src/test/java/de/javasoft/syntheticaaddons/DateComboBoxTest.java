package de.javasoft.syntheticaaddons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.examples.datecombobox.SimpleDateComboBox;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxMonthView;

/**
 * The date combo boxes of SimpleDateComboBox, driven as a user would: the popup, typed dates.
 */
class DateComboBoxTest {

    private Locale locale;

    @BeforeEach
    void usLocale() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterEach
    void disposeWindows() throws Exception {
        Locale.setDefault(locale);
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    private static List<DateComboBox> startExample() throws Exception {
        SimpleDateComboBox.main(new String[0]);
        List<DateComboBox> combos = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (combos.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof SimpleDateComboBox && w.isShowing())
                        SyntheticaLookAndFeel.findComponents(DateComboBox.class, w, combos);
            });
        }
        assertEquals(5, combos.size());
        return combos;
    }

    private static Calendar day(int year, int month, int day) {
        return new GregorianCalendar(year, month, day);
    }

    @Test
    void popupShowsTheMonthOfTheDateAndAPickedDaySetsIt() throws Exception {
        DateComboBox combo = startExample().get(0);
        SwingUtilities.invokeAndWait(() -> {
            Date now = combo.getDateTime();
            combo.showPopup();
            DateComboBoxMonthView view = combo.getPopup().getMonthView();
            assertTrue(combo.getPopup().isVisible());
            Calendar first = view.getCalendar();
            first.setTime(view.getFirstDisplayedDay());
            Calendar today = Calendar.getInstance();
            assertEquals(today.get(Calendar.MONTH), first.get(Calendar.MONTH));
            assertEquals(today.get(Calendar.YEAR), first.get(Calendar.YEAR));

            // a click on a day commits the month view's selection
            Calendar picked = day(2024, Calendar.FEBRUARY, 29);
            view.setSelectionDate(picked.getTime());
            view.commitSelection();
            assertFalse(combo.getPopup().isVisible());
            assertEquals(picked.getTime(), combo.getDate());
            // the time of day stays
            Calendar kept = Calendar.getInstance();
            kept.setTime(combo.getDateTime());
            Calendar was = Calendar.getInstance();
            was.setTime(now);
            assertEquals(was.get(Calendar.HOUR_OF_DAY) * 60 + was.get(Calendar.MINUTE),
                    kept.get(Calendar.HOUR_OF_DAY) * 60 + kept.get(Calendar.MINUTE));
        });
    }

    @Test
    void typedDateIsParsedWithEachFormatAndOtherTextIsRefused() throws Exception {
        DateComboBox combo = startExample().get(4);
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = (JTextField) combo.getEditor().getEditorComponent();
            List<Date> fired = new ArrayList<>();
            combo.addActionListener(e -> fired.add(combo.getDate()));

            field.setText("03/15/2025");
            field.postActionEvent();
            assertEquals(day(2025, Calendar.MARCH, 15).getTime(), combo.getDate());
            assertEquals(day(2025, Calendar.MARCH, 15).getTime(), fired.get(fired.size() - 1));
            // the first format shows the date
            assertEquals("Sat 03/15/25", field.getText());

            field.setText("041225");
            field.postActionEvent();
            assertEquals(day(2025, Calendar.APRIL, 12).getTime(), combo.getDate());

            // not a date, and a date with trailing text: the old date stays and shows again
            for (String text : new String[] { "no date", "04/13/2025 x", "" }) {
                field.setText(text);
                field.postActionEvent();
                assertEquals(day(2025, Calendar.APRIL, 12).getTime(), combo.getDate(), text);
                assertEquals("Sat 04/12/25", field.getText(), text);
            }
        });
    }
}
