/*
 * Starts each docking example through its static main, waits for its frame to show, then drives it
 * with button clicks and synthetic title-bar drags and checks where the views end up. Every action
 * runs on the event thread through invokeAndWait and is followed by settle(), so the bounds read
 * afterwards reflect a finished layout. Positions are compared through bounds(), in the
 * coordinates of the enclosing JYDockingPort. For the whole class, user.home points at a temporary
 * directory, so the files the examples store land there and can be checked by path. Each test
 * starts with the default persistence key and auto persist on, and ends by disposing all windows.
 */
package de.javasoft.docking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.waitFor;

import de.javasoft.UiTestHelper;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.controls.PerspectiveManager;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.examples.jydocking.DynamicDockablesDemo;
import de.javasoft.synthetica.democenter.examples.jydocking.MinimizeActionDemo;
import de.javasoft.synthetica.democenter.examples.jydocking.PersistentPerspectives;
import de.javasoft.synthetica.democenter.examples.jydocking.SimplePerspective;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The docking examples started from their mains and driven through their windows. The stored
 * perspectives go to a temporary home.
 */
class DockingExamplesTest {

    /**
     * The original user.home, kept so that restoreHome can put it back after the last test.
     */
    static String home;
    static File tempHome;

    @BeforeAll
    static void setHome() throws Exception {
        home = System.getProperty("user.home");
        tempHome = Files.createTempDirectory("docking").toFile();
        // Set before any example starts, so layouts stored under user.home go to tempHome; the
        // tests then look for them at tempHome/.jydocking/<name>.
        System.setProperty("user.home", tempHome.getPath());
    }

    @AfterAll
    static void restoreHome() throws Exception {
        System.setProperty("user.home", home);
        // Paths are sorted in reverse order, so a child such as docking/.jydocking/x sorts before
        // docking/.jydocking. Entries are therefore deleted deepest first, and each directory is
        // already empty when its turn comes.
        Files.walk(tempHome.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
    }

    @BeforeEach
    void resetManager() throws Exception {
        // The perspective manager is reached through static calls and carries over from test to
        // test. Resetting its key and auto persist here means a test that changes them cannot
        // affect the next one.
        SwingUtilities.invokeAndWait(() -> {
            DockingManager.getPerspectiveManager().setPersistenceKey(PerspectiveManager.DEFAULT_PERSISTENCE_KEY);
            DockingManager.setAutoPersist(true);
        });
    }

    @AfterEach
    void disposeWindows() throws Exception {
        UiTestHelper.disposeWindows();
    }

    static <T extends JFrame> T start(Class<T> example) throws Exception {
        // The cast to Object makes the empty String array the single argument to main. Without it,
        // invoke would treat the array as its varargs list and call main with no arguments.
        example.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        // The supplier returns null until a window of the example's class is showing; the first
        // such window is taken as the example's frame.
        T frame = waitFor(() -> Arrays.stream(Window.getWindows()).filter(w -> example.isInstance(w) && w.isShowing())
                .map(example::cast).findFirst().orElse(null));
        settle();
        return frame;
    }

    /**
     * Lets pending layouts run, the splits' second pass included.
     */
    static void settle() throws Exception {
        // Each pass validates every window on the event thread and then sleeps 100 ms, so layout
        // work queued by one pass can run before the next pass.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::validate));
            Thread.sleep(100);
        }
    }

    /**
     * Ids that are not registered give null; the tests rely on this after a frame is closed.
     */
    static JYDockingView view(String id) {
        return (JYDockingView) DockingManager.getDockable(id);
    }

    static Rectangle bounds(Component c) {
        // Converting into the port's space lets views that sit in different splits or tabs be
        // compared directly. For example, a view docked at the port's left edge has x 0 here,
        // whatever its nesting.
        JYDockingPort port = (JYDockingPort) SwingUtilities.getAncestorOfClass(JYDockingPort.class, c);
        return SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), port);
    }

    /**
     * Titles are sorted, so comparisons ignore component order, and duplicates are kept.
     */
    static List<String> shownViews(Container c) {
        List<JYDockingView> views = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(JYDockingView.class, c, views);
        return views.stream().map(JYDockingView::getTitle).sorted().collect(Collectors.toList());
    }

    static void click(Container c, String text) throws Exception {
        List<AbstractButton> buttons = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(AbstractButton.class, c, buttons);
        // Matches the exact button text; get() throws if no button matches, which fails the test.
        AbstractButton button = buttons.stream().filter(b -> text.equals(b.getText())).findFirst().get();
        SwingUtilities.invokeAndWait(button::doClick);
        settle();
    }

    /**
     * Presses the left button on the view's title bar and releases it at x, y of the target,
     * given as shares of its size.
     */
    static void drag(JYDockingView view, JYDockingView target, double x, double y) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Component bar = view.getTitlebar();
            // The target point is a share of the target's size, converted into the bar's
            // coordinates. For a 400 by 300 target with x 0.95 and y 0.5, that is (380, 150) in
            // the target, then moved into bar space.
            Point to = SwingUtilities.convertPoint(target, (int) (target.getWidth() * x), (int) (target.getHeight() * y), bar);
            // The events are dispatched directly, not posted, so press, two drags and release all
            // run in order inside this one event-thread task. A short move from (10, 5) to (30, 5)
            // comes before the jump to the target point.
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 10, 5, 1, false, MouseEvent.BUTTON1));
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 30, 5, 0, false, MouseEvent.NOBUTTON));
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, to.x, to.y, 0, false, MouseEvent.NOBUTTON));
            // The release carries no modifier mask, since no button is held once it is released.
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_RELEASED, 0, 0, to.x, to.y, 1, false, MouseEvent.BUTTON1));
        });
        settle();
    }

    @Test
    void viewsAreDraggedToASideOrTabbedAndABlockedCenterTakesNoDrop() throws Exception {
        start(SimplePerspective.class);
        JYDockingView main = view(SimplePerspective.MAIN_VIEW);
        JYDockingView explorer = view(SimplePerspective.EXPLORER_VIEW);
        JYDockingView info = view(SimplePerspective.INFO_VIEW);

        // Dropping near main's right edge should leave the explorer to the right of main, with the
        // same top and a width within 10 px of main's.
        drag(explorer, main, 0.95, 0.5);
        Rectangle m = bounds(main);
        Rectangle e = bounds(explorer);
        assertTrue(e.x > m.x + m.width && e.y == m.y && Math.abs(e.width - m.width) < 10, m + " " + e);

        // Dropping on the explorer's center should put info in the same tabbed pane as the
        // explorer.
        drag(info, explorer, 0.5, 0.5);
        assertTrue(info.getParent() instanceof JTabbedPane);
        assertSame(info.getParent(), explorer.getParent());

        // The main view's center is blocked: the explorer stays where it is.
        Component parent = explorer.getParent();
        drag(explorer, main, 0.5, 0.5);
        assertSame(parent, explorer.getParent());
    }

    @Test
    void simplePerspectiveSwitchesWithItsButtons() throws Exception {
        SimplePerspective frame = start(SimplePerspective.class);
        JYDockingPort port = SyntheticaLookAndFeel.findComponent(JYDockingPort.class, frame);
        Rectangle e = bounds(view(SimplePerspective.EXPLORER_VIEW));
        // Right after start, the explorer should take about 30% of the port's width (plus or minus
        // 3 points) at the left edge.
        assertEquals(0.3, e.width / (double) port.getWidth(), 0.03);
        assertEquals(0, e.x);

        click(frame, SimplePerspective.P2);
        Rectangle m = bounds(view(SimplePerspective.MAIN_VIEW));
        e = bounds(view(SimplePerspective.EXPLORER_VIEW));
        Rectangle i = bounds(view(SimplePerspective.INFO_VIEW));
        // Under P2 the explorer should lie below main and be wider than it, and info should sit to
        // main's right with the same top.
        assertTrue(e.y > m.y + m.height && e.width > m.width, m + " " + e);
        assertTrue(i.x > m.x + m.width && i.y == m.y, m + " " + i);

        click(frame, SimplePerspective.P1);
        e = bounds(view(SimplePerspective.EXPLORER_VIEW));
        assertEquals(0, e.x);
        assertEquals(0, e.y);
    }

    @Test
    void anUnknownPerspectiveChangesNothing() throws Exception {
        SimplePerspective frame = start(SimplePerspective.class);
        Rectangle before = bounds(view(SimplePerspective.EXPLORER_VIEW));
        SwingUtilities.invokeAndWait(() -> {
            assertNull(DockingManager.getPerspectiveManager().getPerspective("unknown"));
            // Loading an id that has no perspective should leave both the layout and the current
            // perspective, P1, unchanged.
            PerspectiveManager.loadPerspective("unknown", frame, true);
        });
        settle();
        assertEquals(before, bounds(view(SimplePerspective.EXPLORER_VIEW)));
        assertEquals(SimplePerspective.P1, DockingManager.getPerspectiveManager().getCurrentPerspective().getID());
    }

    @Test
    void persistentPerspectivesStartsWithTheLayoutStoredAtClose() throws Exception {
        // Nothing stored: the first perspective stays.
        PersistentPerspectives frame = start(PersistentPerspectives.class);
        assertEquals(0, bounds(view(PersistentPerspectives.EXPLORER_VIEW)).y);
        // A share of 0.05 drops the explorer at main's left edge, which moves it out of the first
        // perspective's place.
        drag(view(PersistentPerspectives.EXPLORER_VIEW), view(PersistentPerspectives.MAIN_VIEW), 0.05, 0.5);
        // The store file is checked right after the closing event is dispatched, so the test
        // expects the example to write its layout while it handles the close.
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertTrue(new File(tempHome, ".jydocking/" + PerspectiveManager.DEFAULT_PERSISTENCE_KEY).isFile());
        // Waits until the closed frame's views are unregistered. Otherwise view() after the next
        // start could return the closed ones.
        waitFor(() -> DockingManager.getDockable(PersistentPerspectives.MAIN_VIEW) == null);

        PersistentPerspectives second = start(PersistentPerspectives.class);
        Rectangle e = bounds(view(PersistentPerspectives.EXPLORER_VIEW));
        Rectangle m = bounds(view(PersistentPerspectives.MAIN_VIEW));
        // The second start should show the stored layout: the explorer at x 0, main to its right,
        // both with the same top.
        assertTrue(e.x == 0 && m.x > e.x + e.width && e.y == m.y, m + " " + e);

        // the next start stores its own changes too
        drag(view(PersistentPerspectives.EXPLORER_VIEW), view(PersistentPerspectives.MAIN_VIEW), 0.5, 0.95);
        SwingUtilities.invokeAndWait(() -> second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> DockingManager.getDockable(PersistentPerspectives.MAIN_VIEW) == null);
        start(PersistentPerspectives.class);
        e = bounds(view(PersistentPerspectives.EXPLORER_VIEW));
        m = bounds(view(PersistentPerspectives.MAIN_VIEW));
        // A tolerance of 1 px is allowed on the vertical gap; the explorer should be below main
        // and share its left edge.
        assertTrue(e.y > m.y + m.height - 1 && e.x == m.x, m + " " + e);
    }

    @Test
    void dynamicDockablesAreAddedSavedClearedLoadedAndReset() throws Exception {
        DynamicDockablesDemo frame = start(DynamicDockablesDemo.class);
        // These are titles, not ids; shownViews returns them sorted.
        assertEquals(List.of("ExplorerTitle", "InfoTitle", "MainTitle"), shownViews(frame));
        click(frame, "Add View");
        List<String> added = shownViews(frame);
        assertEquals(4, added.size());
        // The added view's title is also passed to view() as its id, so the test takes the new
        // view's id to equal its title.
        String newView = added.stream().filter(t -> t.startsWith("New ")).findFirst().get();
        // A shared parent means the new view was placed with main, for example in the same tabbed
        // pane.
        assertSame(view(newView).getParent(), view(DynamicDockablesDemo.MAIN_VIEW).getParent());
        // Recorded before Save, so that the layout after Load can be compared with it.
        Rectangle info = bounds(view(DynamicDockablesDemo.INFO_VIEW));

        click(frame, "Save");
        // Save writes a file named after the example, not one under the default persistence key.
        assertTrue(new File(tempHome, ".jydocking/DynamicDockablesDemo.xml").isFile());
        click(frame, "Clear");
        assertEquals(List.of(), shownViews(frame));
        // Clear should remove the docking port from the content pane itself, not just empty it.
        assertFalse(Arrays.stream(frame.getContentPane().getComponents()).anyMatch(c -> c instanceof JYDockingPort));

        click(frame, "Load");
        assertEquals(added, shownViews(frame));
        Rectangle loaded = bounds(view(DynamicDockablesDemo.INFO_VIEW));
        // After Load, info's top and height should be within 2 px of what they were before Save.
        assertTrue(Math.abs(loaded.y - info.y) <= 2 && Math.abs(loaded.height - info.height) <= 2, info + " " + loaded);

        click(frame, "Reset");
        assertEquals(List.of("ExplorerTitle", "InfoTitle", "MainTitle"), shownViews(frame));
    }

    @Test
    void minimizeActionDemoMinimizesEachViewToItsSide() throws Exception {
        MinimizeActionDemo frame = start(MinimizeActionDemo.class);
        JYDockingPort port = SyntheticaLookAndFeel.findComponent(JYDockingPort.class, frame);
        // Minimizes the views in this order, one per iteration, checking each one's side right
        // after its click.
        for (String id : new String[] { "view3", "view2", "mainView" }) {
            JYDockingView view = view(id);
            List<JButton> buttons = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JButton.class, view.getTitlebar(), buttons);
            // The first JButton found in the title bar is taken to be the minimize button.
            SwingUtilities.invokeAndWait(buttons.get(0)::doClick);
            settle();
            assertTrue(DockingManager.isMinimized(view));
            List<JLabel> labels = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JLabel.class, port, labels);
            JLabel label = labels.stream().filter(l -> view.getTitle().equals(l.getText())).findFirst().get();
            Rectangle r = SwingUtilities.convertRectangle(label.getParent(), label.getBounds(), port);
            // The side is the title text after the first '_'. A title such as "x_left" gives
            // "left"; a title without '_' gives the whole title, since indexOf returns -1.
            String side = view.getTitle().substring(view.getTitle().indexOf('_') + 1);
            // The label must lie within 10 px of the matching port edge; any side other than left
            // or right is checked against the bottom edge.
            assertTrue(side.equals("left") ? r.x < 10 : side.equals("right") ? r.x + r.width > port.getWidth() - 10
                    : r.y + r.height > port.getHeight() - 10, side + " " + r);
        }
    }
}
