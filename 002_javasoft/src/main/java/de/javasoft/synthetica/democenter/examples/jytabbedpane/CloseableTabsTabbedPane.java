/*
 * Shows a JYTabbedPane with a close button on every tab and replaces the pane's "closeTab"
 * action-map entry with one that asks before closing. When the action fires, it walks up from the
 * event source to the enclosing Tab. It then shows a modal yes/no dialog naming that tab by its
 * 1-based position and removes the tab only on Yes. Both tabs have the same title, so the number
 * in the dialog is what tells them apart.
 */
package de.javasoft.synthetica.democenter.examples.jytabbedpane;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;
import de.javasoft.tabpane.ui.controls.Tab;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

// snippet-begin CloseableTabsTabbedPane

/**
 * Demonstrates a {@code JYTabbedPane} with a close button shown for each tab.
 */
public class CloseableTabsTabbedPane extends JFrame {

    /**
     * Default constructor
     */
    public CloseableTabsTabbedPane() {
        super("CloseButton JYTabbedPane");

        final JYTabbedPane tabbedPane = new JYTabbedPane();
        tabbedPane.setCloseButtonStrategy(JYTabbedPane.CloseButtonStrategy.ALL_TABS);

        /*
         * Closes a tab after a confirmation dialog has been shown.
         */
        tabbedPane.getActionMap().put("closeTab", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The event source is a component nested inside a Tab, such as its close button.
                // getAncestorOfClass climbs its parent chain to reach that Tab.
                Tab tab = (Tab) SwingUtilities.getAncestorOfClass(Tab.class,
                        (Component) e.getSource());

                // getTabIndex is zero-based, so the first tab reads "#1" and the second "#2".
                int result = JOptionPane.showConfirmDialog(
                        SwingUtilities.getWindowAncestor(tab),
                        "Really close tab number #" + (tab.getTabIndex() + 1)
                        + " ?", "Confirmation", JOptionPane.YES_NO_OPTION);

                // Pressing No or dismissing the dialog gives a different result code, and the tab
                // stays.
                if (result == JOptionPane.YES_OPTION) {
                    // The index is read again after the modal dialog returns, so the tab at its
                    // current position is removed.
                    tabbedPane.removeTabAt(tab.getTabIndex());
                }
            }
        });

        tabbedPane.addTab("Closeable Tab", new JScrollPane(new JTextArea(
                "Component A")));
        tabbedPane.addTab("Closeable Tab", new JScrollPane(new JTextArea(
                "Component B")));

        add(tabbedPane);

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(400, 300));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Main entry point of the demo app.
     *
     * @param args
     *            Command line arguments are ignored
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new CloseableTabsTabbedPane();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end CloseableTabsTabbedPane
