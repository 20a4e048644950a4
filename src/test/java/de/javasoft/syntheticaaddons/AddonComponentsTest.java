/*
 * Drives the add-on components, sometimes through their demo panels: the split drop-down button's
 * arrow and main parts, where the arrow icon is painted, single selection in a toggle button bar,
 * and the level geometry of multi-level bars. Each test runs its body in one invokeAndWait call,
 * under the standard look and feel set before each test, and windows are disposed after each test.
 */
package de.javasoft.syntheticaaddons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.UiTestHelper;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.demos.ButtonBarDemo;
import de.javasoft.synthetica.democenter.demos.DropDownButtonDemo;
import de.javasoft.synthetica.democenter.demos.MultiLevelBarDemo;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AddonComponentsTest {

    @BeforeEach
    void setLookAndFeel() throws Exception {
        UiTestHelper.setStandardLookAndFeel();
    }

    @AfterEach
    void disposeWindows() throws Exception {
        UiTestHelper.disposeWindows();
    }

    /**
     * Sends press, release and click with button 1 at the given x and half the button's height;
     * the caller supplies the event time, and the tests give separate clicks different times.
     */
    private static void click(DropDownButton b, int x, long when) {
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
            b.dispatchEvent(new MouseEvent(b, id, when, InputEvent.BUTTON1_DOWN_MASK, x, b.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
    }

    /** In the demo, the arrow part opens the menu and leaves the action alone; the main part fires the action only. */
    @Test
    void dropDownButtonArrowOpensMenuAndMainPartFires() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            frame.add(new DropDownButtonDemo());
            frame.pack();
            frame.setVisible(true);
            List<DropDownButton> buttons = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(DropDownButton.class, frame.getContentPane(), buttons);
            // The demo holds six drop-down buttons, and the first is the one tested.
            assertEquals(6, buttons.size());
            DropDownButton b = buttons.get(0);
            // A one-element array lets the lambda count events, because a lambda cannot assign a
            // local variable.
            int[] fired = new int[1];
            b.addActionListener(e -> fired[0]++);

            // Three pixels from the right edge lies inside the arrow part.
            click(b, b.getWidth() - 3, 1000);
            assertTrue(b.getPopupMenu().isVisible());
            assertEquals(0, fired[0]);
            // Hides the menu so the next click starts from the closed state.
            b.getPopupMenu().setVisible(false);

            // Three pixels from the left edge lies on the main part, which fires without opening
            // the menu.
            click(b, 3, 2000);
            assertEquals(1, fired[0]);
            assertFalse(b.getPopupMenu().isVisible());
        });
    }

    /** Each drop-down button draws its arrow in the room kept for it after the text; a click on the text fires. */
    @Test
    void dropDownArrowsStayInTheirRoomAfterTheText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DropDownButton split = new DropDownButton("First button");
            SimpleDropDownButton simple = new SimpleDropDownButton("Custom");
            int[] arrowX = new int[1];
            // A 7 by 4 icon that draws nothing and only records the x it is painted at.
            Icon arrow = new Icon() {
                public void paintIcon(Component c, Graphics g, int x, int y) {
                    arrowX[0] = x;
                }

                public int getIconWidth() {
                    return 7;
                }

                public int getIconHeight() {
                    return 4;
                }
            };
            JFrame frame = new JFrame();
            frame.setLayout(new FlowLayout());
            frame.add(split);
            frame.add(simple);
            frame.pack();
            frame.setVisible(true);
            // For each button, setting the icon and painting into an image of the button's size
            // runs paintIcon, and the recorded x must lie inside the right inset; the button text
            // serves as the failure message.
            for (AbstractDropDownButton b : Arrays.asList(split, simple)) {
                b.setArrowIcon(arrow);
                b.paint(new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB).getGraphics());
                assertTrue(arrowX[0] >= b.getWidth() - b.getInsets().right, b.getText());
            }
            int[] fired = new int[1];
            split.addActionListener(e -> fired[0]++);
            // Two pixels left of the right inset is the last bit of the main part, so the click
            // fires once and the menu stays closed.
            click(split, split.getWidth() - split.getInsets().right - 2, 1000);
            assertEquals(1, fired[0]);
            assertFalse(split.getPopupMenu().isVisible());
        });
    }

    /** The toggle bar of the demo keeps one button selected at a time. */
    @Test
    void buttonBarSelectsOneToggleButtonAtATime() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            List<ButtonBar> bars = new ArrayList<>();
            // The demo is built but never shown, and the second bar is the one holding the toggle
            // buttons.
            SyntheticaLookAndFeel.findComponents(ButtonBar.class, new ButtonBarDemo(), bars);
            List<JToggleButton> toggles = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JToggleButton.class, bars.get(1), toggles);
            assertEquals(3, toggles.size());
            // Clicks each button in turn; afterwards only the clicked button may be selected, and
            // each button's text names it in the failure message.
            for (JToggleButton selected : toggles) {
                selected.doClick();
                for (JToggleButton t : toggles)
                    assertEquals(t == selected, t.isSelected(), t.getText());
            }
        });
    }

    /**
     * Lays the levels out in a 200 by 16 area and keeps only their widths.
     */
    private static List<Integer> widths(MultiLevelBar bar) {
        List<Integer> widths = new ArrayList<>();
        for (Rectangle r : bar.getLevelBounds(200, 16))
            widths.add(r.width);
        return widths;
    }

    /** The demo's bars: stacked levels follow each other, overlaid levels all start at the left end. */
    @Test
    void multiLevelBarShowsTheLevelsOfTheDemo() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            List<MultiLevelBar> bars = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(MultiLevelBar.class, new MultiLevelBarDemo(), bars);
            assertEquals(3, bars.size());
            // The first bar has a single level, 100 of the 200 pixels wide.
            assertEquals(Arrays.asList(100), widths(bars.get(0)));
            List<Rectangle> stacked = bars.get(1).getLevelBounds(200, 16);
            // The first stacked level covers 0 to 60, and the second begins at 60, where the first
            // ends.
            assertEquals(new Rectangle(0, 0, 60, 16), stacked.get(0));
            assertEquals(new Rectangle(60, 0, 20, 16), stacked.get(1));
            List<Rectangle> overlaid = bars.get(2).getLevelBounds(200, 16);
            // Overlaid levels all start at x 0 and narrow from 120 to 60.
            assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(overlaid.get(0).x, overlaid.get(1).x, overlaid.get(2).x));
            assertEquals(Arrays.asList(120, 90, 60), widths(bars.get(2)));
        });
    }

    /** Values outside 0..max are clipped, stacked levels stop at the bar's end, and an unknown level is refused. */
    @Test
    void multiLevelBarThresholds() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            String dir = "/de/javasoft/synthetica/democenter/examples/multilevelbar/";
            Insets in = new Insets(3, 3, 3, 3);
            // The maximum is 50, as the widths below show: on 200 pixels, a value of 30 gives 30 /
            // 50 * 200 = 120.
            MultiLevelBar bar = new MultiLevelBar("x", dir + "multiLevelGray.png", getClass(), in, 50, true);
            bar.addBar("a", dir + "multiLevelRed.png", getClass(), in, 30);
            bar.addBar("b", dir + "multiLevelGreen.png", getClass(), in, 40);
            bar.addBar("c", dir + "multiLevelOrange.png", getClass(), in, -5);
            // "a" gets 120 pixels; "b" would need 40 / 50 * 200 = 160 but only 200 - 120 = 80
            // remain; "c" at -5 is clipped to 0.
            assertEquals(Arrays.asList(120, 80, 0), widths(bar));
            bar.setValue("a", 80);
            // A value of 80 is clipped to the maximum of 50, so "a" fills all 200 pixels and the
            // stacked levels after it get none.
            assertEquals(Arrays.asList(200, 0, 0), widths(bar));
            // Setting a level name that was never added is refused.
            assertThrows(IllegalArgumentException.class, () -> bar.setValue("d", 1));
            // Adding a level whose image resource cannot be found is also refused.
            assertThrows(IllegalArgumentException.class, () -> bar.addBar("e", dir + "missing.png", getClass(), in, 1));
        });
    }
}
