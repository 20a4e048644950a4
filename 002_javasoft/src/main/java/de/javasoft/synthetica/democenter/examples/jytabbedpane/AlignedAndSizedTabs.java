/*
 * Builds a frame holding a JYTabbedPane with three text-area tabs whose titles get longer in turn,
 * each with an icon loaded through HiDpi.createIcon. The minimum and maximum tab size get the same
 * scaled value, and every tab label is centered with its text placed below its icon. The label and
 * icon calls use tab indices, so they depend on the order of the addTab calls.
 */
package de.javasoft.synthetica.democenter.examples.jytabbedpane;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

// snippet-begin AlignedAndSizedTabs

/**
 * Demonstrates a {@code JYTabbedPane} with a specific alignment and size configuration
 * for each of the tabs.
 *
 */
public class AlignedAndSizedTabs extends JFrame {

    /**
     * Default constructor
     */
    public AlignedAndSizedTabs() {
        super("Aligned And Sized Tabs");

        JYTabbedPane tabPane = new JYTabbedPane();
        JTextArea textAreaA = new JTextArea("Component A");
        tabPane.addTab("Short", new JScrollPane(textAreaA));
        JTextArea textAreaB = new JTextArea("Component B");
        tabPane.addTab("Longer tab text", new JScrollPane(textAreaB));
        JTextArea textAreaC = new JTextArea("Component C");
        tabPane.addTab("Much longer tab text to see truncation effect",
                new JScrollPane(textAreaC));

        // Indices 0, 1 and 2 follow the addTab order, so reordering or inserting tabs means
        // updating these indices.
        tabPane.setIconAt(0, HiDpi.createIcon(getClass(), "/resources/icons/tip.png"));
        tabPane.setIconAt(1, HiDpi.createIcon(getClass(), "/resources/icons/wizard.png"));
        tabPane.setIconAt(2, HiDpi.createIcon(getClass(), "/resources/icons/clock.png"));

        /*
         * Configure tab size and alignment.
         */
        tabPane.setMinimumTabSize(HiDpi.scale(100));
        // Giving the minimum and the maximum the same value, HiDpi.scale(100), leaves no range
        // between them. Tabs with the short and the long title are therefore sized against the
        // same bound.
        tabPane.setMaximumTabSize(HiDpi.scale(100));
        tabPane.setHorizontalTabAlignment(SwingConstants.CENTER);
        // Each of these three loops runs over index 0 to getTabCount()-1, so it reaches only the
        // tabs that already exist. A tab added after this point keeps the default label alignment.
        for (int i = 0; i < tabPane.getTabCount(); i++) {
            tabPane.getTabLabelAt(i).setHorizontalAlignment(SwingConstants.CENTER);
        }
        for (int i = 0; i < tabPane.getTabCount(); i++) {
            // Horizontal CENTER together with vertical BOTTOM places the text centered directly
            // under the icon instead of beside it.
            tabPane.getTabLabelAt(i).setHorizontalTextPosition(SwingConstants.CENTER);

        }
        for (int i = 0; i < tabPane.getTabCount(); i++) {
            tabPane.getTabLabelAt(i).setVerticalTextPosition(SwingConstants.BOTTOM);
        }

        // The pane goes into the center of the content pane's BorderLayout and takes the frame's
        // full client area.
        add(tabPane);

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(600, 400));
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
                    // The look and feel is installed before the frame is built, so the tabbed pane
                    // is created with its delegates. Any failure prints a trace and no window is
                    // shown.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new AlignedAndSizedTabs();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end AlignedAndSizedTabs
