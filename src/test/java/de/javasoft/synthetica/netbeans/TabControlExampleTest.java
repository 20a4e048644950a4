/*
 * Starts the tab control example from its main method with the "Simple2D" argument, finds its tab
 * displayers, and checks that the editor displayer, the view displayer and the sliding buttons use
 * this package's UI delegates. It then drives the editor tabs with mouse events sent straight to
 * the components: it selects the second tab, closes it through the close command of its renderer,
 * scrolls the overflowing tabs and opens the drop-down list. Each step reads the state left by the
 * step before, so the order of the steps matters.
 */
package de.javasoft.synthetica.netbeans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.find;
import static de.javasoft.UiTestHelper.onEdt;
import static de.javasoft.UiTestHelper.waitFor;

import de.javasoft.UiTestHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.netbeans.swing.tabcontrol.SlidingButton;
import org.netbeans.swing.tabcontrol.TabDisplayer;
import org.netbeans.swing.tabcontrol.plaf.TabCellRenderer;

/**
 * The example started from its main, its tab displayers driven with the mouse.
 */
class TabControlExampleTest {

    /**
     * Closes the windows the example opened, so the next test starts without them.
     */
    @AfterEach
    void dispose() throws Exception {
        UiTestHelper.disposeWindows();
    }

    @Test
    void editorTabsSelectCloseAndScrollWithThisProjectsDelegates() throws Exception {
        // The example opens its frame itself, so the test has to wait until the window appears and
        // is showing.
        TabControlExample.main(new String[] { "Simple2D" });
        Window frame = waitFor(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof TabControlExample && w.isShowing()).findFirst().orElse(null));
        // Component lookups run on the event dispatch thread, and the test relies on the editor
        // displayer being found before the view displayer.
        List<TabDisplayer> displayers = onEdt(() -> find(TabDisplayer.class, frame));
        TabDisplayer editor = displayers.get(0);
        TabDisplayer view = displayers.get(1);
        assertInstanceOf(SyntheticaEditorTabDisplayerUI.class, editor.getUI());
        assertInstanceOf(SyntheticaViewTabDisplayerUI.class, view.getUI());
        assertInstanceOf(SyntheticaSlidingButtonUI.class, onEdt(() -> find(SlidingButton.class, frame).get(0).getUI()));

        // The bounds of tab index 1 come from the UI delegate, so the clicks below land where that
        // delegate lays the tab out.
        Rectangle second = onEdt(() -> editor.getUI().getTabRect(1, new Rectangle()));
        // Clicks 4 pixels inside the left edge of the tab, halfway down, which is away from the
        // close button on the right.
        click(editor, new Point(second.x + 4, second.y + second.height / 2));
        assertEquals(1, (int) onEdt(() -> editor.getSelectionModel().getSelectedIndex()));

        // Captures the tab count before the close, so the wait below can see it drop by one.
        int tabs = onEdt(() -> editor.getModel().size());
        // Scans each x across the second tab at mid-height and asks the renderer which command is
        // under that point; the first point that reports "close" is clicked.
        Point close = onEdt(() -> {
            TabCellRenderer renderer = ((SyntheticaEditorTabDisplayerUI) editor.getUI()).getTabCellRenderer(1);
            for (int x = second.x; x < second.x + second.width; x++) {
                Point p = new Point(x, second.y + second.height / 2);
                if ("close".equals(renderer.getCommandAtPoint(p, 0, second))) {
                    return p;
                }
            }
            return null;
        });
        click(editor, close);
        // Closing may finish later, so the test waits until the model holds exactly one tab fewer.
        waitFor(() -> editor.getModel().size() == tabs - 1);

        // the editor tabs overflow: the scroll button moves them to the left, the drop-down button lists them
        Container buttons = (Container) editor.getComponent(0);
        // Records the x of tab index 3 before scrolling, so the wait can see the tab move left.
        int third = onEdt(() -> editor.getUI().getTabRect(3, new Rectangle()).x);
        // Child 1 of the button panel is the scroll button; doClick runs on the event dispatch
        // thread.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) buttons.getComponent(1)).doClick());
        waitFor(() -> editor.getUI().getTabRect(3, new Rectangle()).x < third);
        // Child 3 of the button panel is the drop-down button; the click lands at (3, 3) inside
        // its own coordinates.
        click(buttons.getComponent(3), new Point(3, 3));
        // The list appears as a popup menu inside the frame, so any showing JPopupMenu passes.
        waitFor(() -> find(JPopupMenu.class, frame).stream().anyMatch(Component::isShowing));
    }

    /**
     * Sends press, release and click with button 1 straight to the component on the event dispatch
     * thread, so the point is in the component's own coordinates and no real mouse moves.
     */
    static void click(Component c, Point p) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false,
                        MouseEvent.BUTTON1));
            }
        });
    }

}
