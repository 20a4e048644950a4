/*
 * Shows a JYTabbedPane whose close-button visibility is decided by a custom ICloseButtonStrategy.
 * The button is hidden on the tab holding mainComponent and shown on every other tab whose index
 * is in range. The strategy reads the mainComponent field each time it is asked, so assigning the
 * field after setting the strategy still takes effect.
 */
package de.javasoft.synthetica.democenter.examples.jytabbedpane;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;
import de.javasoft.tabpane.ui.controls.ICloseButtonStrategy;
import de.javasoft.tabpane.ui.controls.Tab;

import java.awt.EventQueue;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

// snippet-begin CustomCloseButtonStrategy

/**
 * Demonstrates a {@code JYTabbedPane} with a custom close button strategy.
 */
public class CustomCloseButtonStrategy extends JFrame {

    /**
     * Set once in the constructor. The strategy compares tab content against it by reference, not
     * with equals.
     */
    private JComponent mainComponent;

    /**
     * Default constructor
     */
    public CustomCloseButtonStrategy() {
        super("CustomCloseButtonStrategy Demo");

        JYTabbedPane tabPane = new JYTabbedPane();

        /*
         * Close Button Strategy: The close button is visible at all tabs but the
         * one holding the main component.
         */
        tabPane.setCloseButtonStrategy(new ICloseButtonStrategy() {

            @Override
            public boolean isButtonVisible(JYTabbedPane tabbedPane, Tab tab,
                    boolean mouseOverTab) {
                // mouseOverTab is ignored, so visibility does not depend on hovering.
                int tabIndex = tab.getTabIndex();
                // An out-of-range index gives false instead of calling getComponentAt. For
                // example, with three tabs, index 3 or -1 hides the button. Within range, only the
                // tab whose content is the same object as mainComponent hides it.
                return tabIndex >= 0
                        && tabIndex < tabbedPane.getTabCount()
                        ? tabbedPane.getComponentAt(tab.getTabIndex()) != mainComponent
                        : false;
            }
        });

        // Must be assigned before any tab is shown. Until then the field is null, and no tab
        // content equals it.
        mainComponent = new JScrollPane(new JTextArea("Main Component"));
        tabPane.addTab("Non-Closeable Tab", mainComponent);

        tabPane.addTab("Closeable Tab", new JScrollPane(new JTextArea("Component A")));
        tabPane.addTab("Closeable Tab", new JScrollPane(new JTextArea("Component B")));

        add(tabPane);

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
                    new CustomCloseButtonStrategy();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end CustomCloseButtonStrategy
