package de.javasoft.synthetica.democenter.examples.jytabbedpane;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

// snippet-begin ColorizedTabsTabbedPane

/**
 * Demonstrates a {@code JYTabbedPane} with two individually colorized tabs.
 */
public class ColorizedTabsTabbedPane extends JFrame {

    /**
     * Default constructor
     */
    public ColorizedTabsTabbedPane() {
        super("ColorizedTabs JYTabbedPane");

        JYTabbedPane tabbedPane = new JYTabbedPane();

        /*
         * Display the close button on the selected tab only.
         */
        tabbedPane.setCloseButtonStrategy(JYTabbedPane.CloseButtonStrategy.SELECTED_TAB);
        tabbedPane.addTab("Regular Tab", new JScrollPane(new JTextArea("Component A")));
        tabbedPane.addTab("Red Tab", new JScrollPane(new JTextArea("Component B")));
        tabbedPane.addTab("Green Tab", new JScrollPane(new JTextArea("Component C")));

        /*
         * Set the background color respective to the tabs's index.
         */
        tabbedPane.putClientProperty("Synthetica.tabbedPane.tab.1.background", Color.RED);
        tabbedPane.putClientProperty("Synthetica.tabbedPane.tab.2.background", Color.GREEN);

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
                    // Installed before the frame is built, on the event dispatch thread. If it
                    // fails, the trace is printed and no frame appears.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new ColorizedTabsTabbedPane();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end ColorizedTabsTabbedPane
