/*
 * Checks that ToolBar moves the buttons that do not fit into its popup: six 60 px buttons go into
 * a 250 px wide frame, a synthetic press on the popup button opens the popup, and the popup's
 * inner JToolBar must hold exactly the last three. Once the popup hides, all six buttons and then
 * the popup button must be back in the tool bar. Everything runs in one invokeAndWait call on the
 * event dispatch thread.
 */
package de.javasoft.syntheticaaddons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.UiTestHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ToolBarTest {

    @AfterEach
    void disposeWindows() throws Exception {
        UiTestHelper.disposeWindows();
    }

    /** Six 60 px buttons in a 250 px tool bar: three fit, the popup button shows the other three, in order. */
    @Test
    void popupButtonListsExactlyTheItemsThatDoNotFit() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            JButton[] buttons = new JButton[6];
            ToolBar toolBar = new ToolBar();
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = new JButton("B" + i);
                buttons[i].setPreferredSize(new Dimension(60, 24));
                toolBar.add(buttons[i]);
            }
            JFrame frame = new JFrame();
            frame.add(toolBar, BorderLayout.NORTH);
            frame.setSize(250, 100);
            frame.setVisible(true);
            // Lays the tool bar out now, so which buttons fit is decided before the popup button's
            // visibility is checked.
            frame.validate();
            assertTrue(toolBar.getPopupButton().isVisible());

            // A synthetic left-button press at (2, 2) on the popup button opens the overflow
            // popup.
            toolBar.getPopupButton().dispatchEvent(new MouseEvent(toolBar.getPopupButton(), MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
            // The first element of the menu selection path is taken to be the popup that was just
            // opened.
            JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            List<Component> listed = Arrays.asList(((JToolBar) popup.getComponent(0)).getComponents());
            assertEquals(Arrays.asList(buttons[3], buttons[4], buttons[5]), listed);

            // Hiding the popup must put the moved buttons back in the tool bar, in their first
            // order, with the popup button staying last.
            popup.setVisible(false);
            assertEquals(Arrays.asList(buttons[0], buttons[1], buttons[2], buttons[3], buttons[4], buttons[5], toolBar.getPopupButton()),
                    Arrays.asList(toolBar.getComponents()));
        });
    }
}
