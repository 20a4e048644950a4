/*
 * Starts each listed example by reflection through its static main, then polls in 100 ms steps for
 * up to ten seconds until some window is showing with a width above zero. It then requires the
 * standard theme to be the active look and feel. All windows are disposed on the event thread
 * after each run, so a leftover window cannot satisfy the next example's check.
 */
package de.javasoft.synthetica.democenter.examples;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Each example starts from its main and shows a window under the Standard theme.
 */
class ExamplesStartTest {

    @AfterEach
    void disposeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @ParameterizedTest
    @ValueSource(strings = { "header.SimpleHeader", "titledseparator.SimpleTitledSeparator", "hyperlink.SimpleHyperlink",
            "titledpanel.SimpleTitledPanel", "tipoftheday.SimpleTipOfTheDay", "monthview.SimpleMonthView", "taskpane.SimpleTaskPane",
            "logindialog.SimpleLoginDialog", "systemmonitor.SimpleSystemMonitor", "systemmonitor.CustomSystemMonitor",
            "systemmonitor.StatusBarMonitor", "simpledropdownbutton.SimpleSimpleDropDownButton", "toolbar.CustomArrowToolBar",
            "detailsdialog.SimpleDetailsDialog", "detailsdialog.ErrorDetailsDialog", "detailsdialog.CustomDetailsDialog",
            "aboutdialog.SimpleAboutDialog", "tips.imageprocessing.BlurredIcon", "tips.imageprocessing.ColorizeIcon", "jydocking.MinimizeActionDemo", "jydocking.StatusBarDemo", "statusbar.DockingStatusBar",
            "statusbar.SimpleStatusBar", "table.SimpleTable", "tips.imageprocessing.AlphaIcon", "tips.table.FilledScrollPaneCorner",
            "tips.table.PaddingTableCellRenderer", "tips.table.PaddingTableHeaderRenderer" })
    void exampleShowsItsWindow(String example) throws Exception {
        // Names are relative to this test's package, and the cast to Object passes the empty array
        // as main's single argument instead of as varargs.
        Class.forName(getClass().getPackageName() + "." + example).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        // The deadline is checked only between 100 ms sleeps, so an example that never shows a
        // window takes about ten seconds before the assertion reports it.
        long end = System.currentTimeMillis() + 10000;
        boolean shown = false;
        while (!shown && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // A window counts once it is showing and has a width; a showing window of zero width
            // does not end the wait.
            shown = Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w.getWidth() > 0);
        }
        assertTrue(shown, example + " showed no window");
        assertTrue(javax.swing.UIManager.getLookAndFeel().getID().equals("SyntheticaStandardLookAndFeel"));
    }
}
