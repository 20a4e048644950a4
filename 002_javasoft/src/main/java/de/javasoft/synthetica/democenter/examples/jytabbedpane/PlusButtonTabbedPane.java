package de.javasoft.synthetica.democenter.examples.jytabbedpane;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

// snippet-begin PlusButtonTabbedPane

/**
 * Demonstrates a {@code JYTabbedPane} with an integrated plus button that
 * provides the possibility to add a new tab.
 */
public class PlusButtonTabbedPane extends JFrame {

    /**
     * Default constructor
     */
    public PlusButtonTabbedPane() {
        super("PlusButton JYTabbedPane");

        final JYTabbedPane tabbedPane = new JYTabbedPane();

        /*
         * Adds a new tab after the plus button is clicked.
         */
        tabbedPane.getActionMap().put("addTab", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The pane is found from the event source, which must lie inside a JYTabbedPane or
                // the next line throws NullPointerException.
                JYTabbedPane pane = (JYTabbedPane) SwingUtilities.getAncestorOfClass(
                        JYTabbedPane.class, (Component) e.getSource());
                // The number is the count plus one: with two tabs the new one is "New Tab 3".
                // After a close, numbers can repeat. For example, closing "Tab 1" of two tabs and
                // adding gives a second "Component 2".
                String tabNumber = String.valueOf(pane.getTabCount() + 1);
                pane.addTab("New Tab " + tabNumber, createTabbedPaneContent(tabNumber));
                // Only a tab added beside existing ones is selected explicitly, which moves the
                // selection to the new last index.
                if (pane.getTabCount() > 1) {
                    pane.setSelectedIndex(pane.getTabCount() - 1, true);
                }
            }
        });

        /*
         * Called in order to display close buttons for each tab.
         */
        tabbedPane.setCloseButtonStrategy(JYTabbedPane.CloseButtonStrategy.ALL_TABS);

        /*
         * Display the plus button in the tab pane.
         */
        tabbedPane.setShowPlusButton(true);
        tabbedPane.addTab("Tab 1", createTabbedPaneContent("1"));
        tabbedPane.addTab("Tab 2", createTabbedPaneContent("2"));

        add(tabbedPane);

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(400, 300));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * tabNumber only appears in the text area content.
     */
    private JComponent createTabbedPaneContent(String tabNumber) {
        return new JScrollPane(new JTextArea("Component " + tabNumber));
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
                    new PlusButtonTabbedPane();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end PlusButtonTabbedPane
