/*
 * One demo panel in a 900 by 600 frame is built once under the Standard theme and shared by all
 * tests through static fields, together with the combo box found in it. The tests click the demo's
 * buttons by their text, open the popup and pick entries, then read the result back from the
 * combo, the popup and the demo's log. The combo's mode, sizes and toggles carry over between
 * tests, so the resize test first sets the list popup and a zero width and clicks its two toggles
 * a second time at its end. The last test builds a task pane demo in a frame of its own.
 */
package de.javasoft.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.onEdt;
import static de.javasoft.syntheticaaddons.table.TableCellsTest.clickEntry;

import de.javasoft.UiTestHelper;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.demos.JYComboBoxDemo;
import de.javasoft.synthetica.democenter.demos.JYTaskPaneDemo;
import de.javasoft.taskpane.JYTaskPane;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The JYComboBox demo panel driven through its options as a user would.
 */
class JYComboBoxDemoTest {

    static JYComboBoxDemo demo;
    static JYComboBox<?> combo;

    @BeforeAll
    static void show() throws Exception {
        UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
        onEdt(() -> {
            demo = new JYComboBoxDemo();
            JFrame f = new JFrame();
            f.add(demo);
            f.setSize(900, 600);
            f.setVisible(true);
            // Every test drives this combo box; it is looked up once, after the frame is shown.
            combo = SyntheticaLookAndFeel.findComponent(JYComboBox.class, demo);
            return null;
        });
    }

    @AfterAll
    static void dispose() throws Exception {
        UiTestHelper.disposeWindows();
    }

    /**
     * Clicks the first demo button whose text matches exactly; get throws when none matches,
     * failing the test.
     */
    static void click(String text) {
        List<AbstractButton> buttons = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(AbstractButton.class, demo, buttons);
        buttons.stream().filter(b -> text.equals(b.getText())).findFirst().get().doClick();
    }

    /**
     * The combo UI's accessible child 0, taken as the popup menu that holds the list or the custom
     * popup component.
     */
    static JPopupMenu popup() {
        return (JPopupMenu) combo.getUI().getAccessibleChild(combo, 0);
    }

    @Test
    void colorAndFontPopupsSetTheChosenItem() throws Exception {
        onEdt(() -> {
            // Choosing the colour popup leaves RED selected; once BLUE is picked the popup closes
            // and the log shows it, as the b=255 of Color's text form.
            click("ColorPopup");
            assertEquals(Color.RED, combo.getSelectedItem());
            combo.showPopup();
            assertTrue(popup().isAncestorOf(combo.getPopupComponent()));
            clickEntry(SyntheticaLookAndFeel.findComponent(JList.class, combo.getPopupComponent()), Color.BLUE);
            assertEquals(Color.BLUE, combo.getSelectedItem());
            assertTrue(!combo.isPopupVisible());
            assertTrue(SyntheticaLookAndFeel.findComponent(JTextArea.class, demo).getText().contains("b=255"));

            click("FontPopup");
            assertTrue(combo.isPopupResizable());
            combo.showPopup();
            JList<?> families = SyntheticaLookAndFeel.findComponent(JList.class, combo.getPopupComponent());
            clickEntry(families, "Monospaced");
            assertEquals(Font.class, combo.getSelectedItem().getClass());
            assertEquals("Monospaced", ((Font) combo.getSelectedItem()).getFamily());

            // Back in list mode there is no custom popup component and the combo holds five items.
            click("Regular ListPopup");
            assertNull(combo.getPopupComponent());
            assertEquals(5, combo.getItemCount());
            return null;
        });
    }

    @Test
    void popupTakesTheAppliedWidthAndHeight() throws Exception {
        onEdt(() -> {
            ((JTextField) SyntheticaLookAndFeel.findComponent("popupWidthField", demo)).setText("300");
            ((JTextField) SyntheticaLookAndFeel.findComponent("popupHeightField", demo)).setText("abc");
            // Every button of the demo is clicked, so whichever one applies the fields runs; the
            // width 300 is taken, while the height abc ends as 0.
            List<JButton> apply = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JButton.class, demo, apply);
            apply.forEach(JButton::doClick);
            assertEquals(300, combo.getPopupWidth());
            assertEquals(0, combo.getPopupHeight());
            combo.showPopup();
            return null;
        });
        // A second event-thread run, so whatever the opening left queued is done before the width
        // is read.
        onEdt(() -> {
            assertEquals(300, popup().getWidth());
            combo.hidePopup();
            return null;
        });
    }

    /**
     * Presses at screen point (100, 100), drags by dx, dy and releases there; for example dx 80
     * and dy 40 end at (180, 140).
     */
    static void drag(java.awt.Component handle, int dx, int dy) {
        handle.dispatchEvent(new MouseEvent(handle, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 100, 100, 1, false, MouseEvent.BUTTON1));
        handle.dispatchEvent(new MouseEvent(handle, MouseEvent.MOUSE_DRAGGED, 0, 0, 1, 1, 100 + dx, 100 + dy, 1, false, MouseEvent.BUTTON1));
        handle.dispatchEvent(new MouseEvent(handle, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 100 + dx, 100 + dy, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void resizedPopupReopensAtItsSizeOnlyWhenRestorable() throws Exception {
        int[] sizes = onEdt(() -> {
            click("Regular ListPopup");
            click("Popup Resizable");
            click("Popup Size Restorable");
            // A zero width undoes the 300 another test may have set, so the popup opens at its own
            // width.
            combo.setPopupWidth(0);
            combo.showPopup();
            return null;
        });
        sizes = onEdt(() -> {
            JPopupMenu p = popup();
            int w = p.getWidth();
            // The popup's last component is dragged as the resize handle, 80 pixels wider and 40
            // taller.
            drag(p.getComponent(p.getComponentCount() - 1), 80, 40);
            return new int[] { w, p.getPreferredSize().width };
        });
        // For example, a popup 120 wide must prefer 200 after the drag.
        assertEquals(sizes[0] + 80, sizes[1]);
        // Reopened while restorable it must come back at 200; with restorable switched off it must
        // open at 120 again, and both toggles end as they were before this test.
        int[] reopened = onEdt(() -> {
            combo.hidePopup();
            combo.showPopup();
            int restored = popup().getPreferredSize().width;
            combo.hidePopup();
            click("Popup Size Restorable");
            combo.showPopup();
            int reset = popup().getPreferredSize().width;
            combo.hidePopup();
            click("Popup Resizable");
            return new int[] { restored, reset };
        });
        assertEquals(sizes[1], reopened[0]);
        assertEquals(sizes[0], reopened[1]);
    }

    @Test
    void taskPaneDemoColourComboSetsTheTitleForeground() throws Exception {
        onEdt(() -> {
            JYTaskPaneDemo demo = new JYTaskPaneDemo();
            JFrame f = new JFrame();
            f.add(demo);
            f.setSize(900, 600);
            f.setVisible(true);
            JYTaskPane pane = SyntheticaLookAndFeel.findComponent(JYTaskPane.class, demo);
            JYComboBox<?> titleCombo = (JYComboBox<?>) SyntheticaLookAndFeel.findComponent("titleForegroundCombo", demo);
            List<JButton> buttons = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JButton.class, demo, buttons);
            JButton apply = buttons.stream().filter(b -> "Apply".equals(b.getText())).findFirst().get();

            // Picking BLUE and applying sets the title foreground; the popup's No Color button
            // then clears the selection, and applying that moves the title off blue.
            titleCombo.showPopup();
            clickEntry(SyntheticaLookAndFeel.findComponent(JList.class, titleCombo.getPopupComponent()), Color.BLUE);
            apply.doClick();
            assertEquals(Color.BLUE, pane.getTitleForeground());

            titleCombo.showPopup();
            List<AbstractButton> popupButtons = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(AbstractButton.class, titleCombo.getPopupComponent(), popupButtons);
            popupButtons.stream().filter(b -> "No Color".equals(b.getText())).findFirst().get().doClick();
            assertNull(titleCombo.getSelectedItem());
            apply.doClick();
            assertNotEquals(Color.BLUE, pane.getTitleForeground());
            return null;
        });
    }
}
