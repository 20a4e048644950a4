package de.javasoft.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.combobox.controls.ColorPopupPanel;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.demos.JYComboBoxDemo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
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
            combo = SyntheticaLookAndFeel.findComponent(JYComboBox.class, demo);
            return null;
        });
    }

    @AfterAll
    static void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    static <T> T onEdt(Callable<T> c) throws Exception {
        Object[] r = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = c.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T t = (T) r[0];
        return t;
    }

    static void click(String text) {
        List<AbstractButton> buttons = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(AbstractButton.class, demo, buttons);
        buttons.stream().filter(b -> text.equals(b.getText())).findFirst().get().doClick();
    }

    static void clickEntry(JList<?> list, Object entry) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (list.getModel().getElementAt(i).equals(entry)) {
                Rectangle r = list.getCellBounds(i, i);
                list.setSelectedIndex(i);
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 2, r.y + 2, 1, false));
                return;
            }
        }
        throw new AssertionError(entry);
    }

    static JPopupMenu popup() {
        return (JPopupMenu) combo.getUI().getAccessibleChild(combo, 0);
    }

    @Test
    void colorAndFontPopupsSetTheChosenItem() throws Exception {
        onEdt(() -> {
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
            List<JButton> apply = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JButton.class, demo, apply);
            apply.forEach(JButton::doClick);
            assertEquals(300, combo.getPopupWidth());
            assertEquals(0, combo.getPopupHeight());
            combo.showPopup();
            return null;
        });
        onEdt(() -> {
            assertEquals(300, popup().getWidth());
            combo.hidePopup();
            return null;
        });
    }
}
