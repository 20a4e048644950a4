package de.javasoft.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.demos.JYTaskPaneDemo;
import de.javasoft.taskpane.JYTaskPane;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The task pane demo's colour combo boxes set the title colours through Apply.
 */
class JYTaskPaneDemoTest {

    @AfterEach
    void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    void colourComboSetsTheTitleForeground() throws Exception {
        UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
        JYComboBoxDemoTest.onEdt(() -> {
            JYTaskPaneDemo demo = new JYTaskPaneDemo();
            JFrame f = new JFrame();
            f.add(demo);
            f.setSize(900, 600);
            f.setVisible(true);
            JYTaskPane pane = SyntheticaLookAndFeel.findComponent(JYTaskPane.class, demo);
            JYComboBox<?> combo = (JYComboBox<?>) SyntheticaLookAndFeel.findComponent("titleForegroundCombo", demo);
            List<JButton> buttons = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JButton.class, demo, buttons);
            JButton apply = buttons.stream().filter(b -> "Apply".equals(b.getText())).findFirst().get();

            combo.showPopup();
            JYComboBoxDemoTest.clickEntry(SyntheticaLookAndFeel.findComponent(JList.class, combo.getPopupComponent()), Color.BLUE);
            apply.doClick();
            assertEquals(Color.BLUE, pane.getTitleForeground());

            combo.showPopup();
            List<AbstractButton> popupButtons = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(AbstractButton.class, combo.getPopupComponent(), popupButtons);
            popupButtons.stream().filter(b -> "No Color".equals(b.getText())).findFirst().get().doClick();
            assertNull(combo.getSelectedItem());
            apply.doClick();
            assertNotEquals(Color.BLUE, pane.getTitleForeground());
            return null;
        });
    }
}
