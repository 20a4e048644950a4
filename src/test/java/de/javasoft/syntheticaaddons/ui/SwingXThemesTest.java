/*
 * Checks the SwingX components under the themes. Under Simple2D the status bar, task pane
 * container, task pane and titled panel must get the addon UI classes and the theme's painters,
 * and must paint without error. Under four dark themes their text colours must reach a contrast
 * ratio of at least 3 against their backgrounds. Each look and feel is set inside invokeAndWait,
 * with SwingX's look-and-feel tracking switched on.
 */
package de.javasoft.syntheticaaddons.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.UiTestHelper;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.demos.HeaderDemo;
import de.javasoft.synthetica.democenter.demos.TaskPaneDemo;
import de.javasoft.synthetica.democenter.examples.statusbar.SimpleStatusBar;
import de.javasoft.syntheticaaddons.ui.painter.StatusBarPainter;
import de.javasoft.syntheticaaddons.ui.painter.TaskPanePainter;
import de.javasoft.syntheticaaddons.ui.painter.TitledPanelPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXHeader;
import org.jdesktop.swingx.JXLoginPane;
import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SwingXThemesTest {

    /**
     * Package prefix of the look and feel and painter class names.
     */
    private static final String T = "de.javasoft.synthetica.";

    @AfterEach
    void disposeWindows() throws Exception {
        UiTestHelper.disposeWindows();
    }

    private static void setLookAndFeel(String laf) {
        try {
            // Turning tracking on makes SwingX's LookAndFeelAddons follow the UIManager change, so
            // the SwingX components pick up the matching addon.
            LookAndFeelAddons.setTrackingLookAndFeelChanges(true);
            UIManager.setLookAndFeel(laf);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void paint(JComponent c) {
        // Paints into an offscreen image only to run the painters; nothing in the image is
        // checked, so a failure shows only as an exception.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        c.paint(g);
        g.dispose();
    }

    /** Under Simple2D the status bar, task panes and titled panel get the addon UIs, which draw through the theme's painters. */
    @Test
    void simple2DDrawsStatusBarTaskPaneAndTitledPanelWithItsPainters() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            setLookAndFeel(T + "simple2d.SyntheticaSimple2DLookAndFeel");
            // The status bar comes from the content pane of the example's frame.
            JXStatusBar bar = SyntheticaLookAndFeel.findComponent(JXStatusBar.class, new SimpleStatusBar().getContentPane());
            TaskPaneDemo tasks = new TaskPaneDemo();
            JXTitledPanel titled = new JXTitledPanel("Title", new JLabel("content"));
            // The frame gives the task panes and the titled panel real sizes before they are
            // painted.
            JFrame frame = new JFrame();
            frame.setLayout(new java.awt.GridLayout(1, 2));
            frame.add(tasks);
            frame.add(titled);
            frame.setSize(900, 300);
            frame.setVisible(true);
            frame.validate();
            JXTaskPaneContainer container = SyntheticaLookAndFeel.findComponent(JXTaskPaneContainer.class, tasks);
            JXTaskPane pane = SyntheticaLookAndFeel.findComponent(JXTaskPane.class, tasks);
            assertEquals(SyntheticaStatusBarUI.class, bar.getUI().getClass());
            assertEquals(SyntheticaTaskPaneContainerUI.class, container.getUI().getClass());
            assertEquals(SyntheticaTaskPaneUI.class, pane.getUI().getClass());
            assertEquals(SyntheticaTitledPanelUI.class, titled.getUI().getClass());
            // Painters are compared by class name, so the theme's painter classes are not
            // referenced directly.
            assertEquals(T + "simple2d.addon.StatusBarPainter", StatusBarPainter.getInstance().getClass().getName());
            assertEquals(T + "simple2d.addon.TaskPanePainter", TaskPanePainter.getInstance().getClass().getName());
            assertEquals(T + "simple2d.addon.TitledPanelPainter", TitledPanelPainter.getInstance().getClass().getName());
            for (JComponent c : new JComponent[] { bar, container, pane, titled })
                paint(c);
        });
    }

    private static double luminance(Color c) {
        // Relative luminance as WCAG defines it: each sRGB channel is linearised, then the
        // channels are weighted 0.2126, 0.7152 and 0.0722.
        double[] rgb = { c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0 };
        for (int i = 0; i < 3; i++)
            rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    private static void assertReadable(String what, Color fg, Color bg) {
        // Contrast ratio of the lighter to the darker luminance, each plus 0.05; black on white
        // gives 1.05 / 0.05 = 21, and at least 3 is required.
        double a = luminance(fg) + 0.05, b = luminance(bg) + 0.05;
        assertTrue(Math.max(a, b) / Math.min(a, b) >= 3, what + ": " + fg + " on " + bg);
    }

    /** Under the dark themes the SwingX components' texts contrast with the backgrounds they are drawn on. */
    @Test
    void swingXTextsAreReadableUnderTheDarkThemes() throws Exception {
        for (String theme : new String[] { "dark.SyntheticaDarkLookAndFeel", "blackeye.SyntheticaBlackEyeLookAndFeel",
                "blackmoon.SyntheticaBlackMoonLookAndFeel", "blackstar.SyntheticaBlackStarLookAndFeel" }) {
            // Each theme is set and checked in its own event-thread task, and the theme name
            // starts every failure message.
            SwingUtilities.invokeAndWait(() -> {
                setLookAndFeel(T + theme);
                JXHeader header = SyntheticaLookAndFeel.findComponent(JXHeader.class, new HeaderDemo());
                JXTaskPane pane = SyntheticaLookAndFeel.findComponent(JXTaskPane.class, new TaskPaneDemo());
                // The login pane is only constructed; its banner colours are then read from
                // UIManager.
                new JXLoginPane();
                // The task pane and titled panel titles are checked against this control colour
                // rather than against a component's background.
                Color control = UIManager.getColor("Synthetica.color.control");
                // The header title is checked against the JXHeader.startBackground key, and its
                // description against the header's own background.
                assertReadable(theme + " header", header.getTitleForeground(), UIManager.getColor("JXHeader.startBackground"));
                assertReadable(theme + " header", header.getDescriptionForeground(), header.getBackground());
                assertReadable(theme + " task pane title", pane.getForeground(), control);
                assertReadable(theme + " task pane", pane.getContentPane().getForeground(), pane.getContentPane().getBackground());
                assertReadable(theme + " link", UIManager.getColor("Hyperlink.linkColor"), UIManager.getColor("TaskPane.background"));
                assertReadable(theme + " login banner", UIManager.getColor("JXLoginPane.bannerForeground"),
                        UIManager.getColor("JXLoginPane.bannerDarkBackground"));
                assertReadable(theme + " titled panel", UIManager.getColor("JXTitledPanel.titleForeground"), control);
                assertReadable(theme + " month view", UIManager.getColor("JXMonthView.monthStringForeground"),
                        UIManager.getColor("JXMonthView.monthStringBackground"));
                assertReadable(theme + " tip", UIManager.getColor("TipOfTheDay.foreground"), UIManager.getColor("TipOfTheDay.background"));
            });
        }
    }
}
