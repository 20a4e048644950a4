/*
 * Checks theme-specific parts: the renderers, icons, root pane UI and text shadow that BlueLight
 * installs, BlackEye's titled border painter, and that chosen Simple2D pixels are exactly what its
 * painters draw alone. A final test keeps one component window open while switching between every
 * ordered pair of themes. After each switch it checks that the gap between grid cells is painted
 * in the new theme's background color. Windows are disposed after each test.
 */
package de.javasoft.plaf.synthetica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.*;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthUI;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import de.javasoft.UiTestHelper;
import de.javasoft.synthetica.bluelight.ComboListCellRenderer;
import de.javasoft.synthetica.bluelight.GraphicsUtils;
import de.javasoft.synthetica.bluelight.ListCellRenderer;
import de.javasoft.synthetica.bluelight.TreeCellRenderer;
import de.javasoft.synthetica.bluelight.TreeCollapsedIcon;
import de.javasoft.synthetica.bluelight.TreeExpandedIcon;
import de.javasoft.synthetica.simple2d.ButtonPainter;
import de.javasoft.synthetica.simple2d.MenuPainter;
import de.javasoft.synthetica.simple2d.ScrollPanePainter;
import de.javasoft.synthetica.simple2d.iconpainter.CheckBoxIconPainter;

class ThemesTest {

    static final String T = "de.javasoft.synthetica.";

    /**
     * The order matters: tests pick themes by index, 2 for BlueLight, 8 for Simple2D and 11 for
     * BlackEye.
     */
    static final String[] THEMES = { SyntheticaLookAndFeelTest.STANDARD, SyntheticaLookAndFeelTest.PLAIN, T + "bluelight.SyntheticaBlueLightLookAndFeel",
            T + "orangemetallic.SyntheticaOrangeMetallicLookAndFeel", T + "bluesteel.SyntheticaBlueSteelLookAndFeel",
            T + "blackmoon.SyntheticaBlackMoonLookAndFeel", T + "mauvemetallic.SyntheticaMauveMetallicLookAndFeel",
            T + "blackstar.SyntheticaBlackStarLookAndFeel", T + "simple2d.SyntheticaSimple2DLookAndFeel", T + "dark.SyntheticaDarkLookAndFeel",
            T + "aluoxide.SyntheticaAluOxideLookAndFeel", T + "blackeye.SyntheticaBlackEyeLookAndFeel" };

    @AfterEach
    void disposeWindows() throws Exception {
        UiTestHelper.disposeWindows();
    }

    private static SynthContext context(JComponent c) {
        return ((SynthUI) c.getUI()).getContext(c);
    }

    private static int[] pixels(JComponent c) {
        BufferedImage img = SyntheticaLookAndFeelTest.paint(c);
        // Returns all pixels in row-major order, with one row of the image's width per scan line.
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    /** The component's pixel at x, y is the one that the painter draws by itself. */
    private static void assertDrawnBy(JComponent c, Consumer<Graphics> painter, int x, int y) {
        // The image has the component's size, so c must be sized before this call. Only the one
        // pixel at (x, y) is compared, so the rest of the component may differ from what the
        // painter draws.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        painter.accept(g);
        g.dispose();
        assertEquals(img.getRGB(x, y), SyntheticaLookAndFeelTest.paint(c).getRGB(x, y), c.getClass().getName());
    }

    @Test
    void blueLightRegistersItsClasses() throws Exception {
        UIManager.setLookAndFeel(THEMES[2]);
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = new JTree();
            assertInstanceOf(TreeCellRenderer.class, tree.getCellRenderer());
            assertInstanceOf(TreeCollapsedIcon.class, context(tree).getStyle().getIcon(context(tree), "Tree.collapsedIcon"));
            assertInstanceOf(TreeExpandedIcon.class, context(tree).getStyle().getIcon(context(tree), "Tree.expandedIcon"));
            assertInstanceOf(ListCellRenderer.class, new JList<>().getCellRenderer());
            assertInstanceOf(ComboListCellRenderer.class, new JComboBox<>().getRenderer());
            // its text field and combo box painters give a table header's editors the accent border
            JTableHeader header = new JTableHeader();
            // Each editor is added to a table header before painting, and its pixel at x 0, mid
            // height of the 80 by 24 size, must be the accent color.
            for (JComponent c : new JComponent[] { new JTextField(), new JComboBox<>() }) {
                header.add(c);
                c.setSize(80, 24);
                assertEquals(UIManager.getColor("Synthetica.color.accent").getRGB(), SyntheticaLookAndFeelTest.paint(c).getRGB(0, 12));
            }
            JRootPane root = new JFrame().getRootPane();
            assertInstanceOf(SyntheticaRootPaneUI.class, root.getUI());
            assertNotNull(root.getBorder());
            JMenuItem item = new JMenuItem("Shadow");
            // The item is armed, and with this theme's graphics utils its text is drawn with a
            // shadow. Turning the shadow off through the client property must change at least one
            // pixel.
            item.setArmed(true);
            item.setSize(item.getPreferredSize());
            assertInstanceOf(GraphicsUtils.class, context(item).getStyle().getGraphicsUtils(context(item)));
            int[] shadowed = pixels(item);
            item.putClientProperty("Synthetica.textShadowEnabled", false);
            assertFalse(Arrays.equals(shadowed, pixels(item)), "no text shadow");
        });
    }

    @Test
    void blackEyeDrawsTitledBordersWithItsPainter() throws Exception {
        UIManager.setLookAndFeel(THEMES[11]);
        SwingUtilities.invokeAndWait(() -> {
            JPanel panel = new JPanel();
            TitledBorder border = new TitledBorder("Titled");
            panel.setBorder(border);
            panel.setSize(120, 60);
            assertInstanceOf(de.javasoft.synthetica.blackeye.TitledBorderPainter.class, border.getBorder());
            BufferedImage img = SyntheticaLookAndFeelTest.paint(panel);
            // On row 40, the pixels at x 0 and x 2 must differ, so the border painter leaves a
            // visible line at the left edge.
            assertNotEquals(img.getRGB(0, 40), img.getRGB(2, 40));
        });
    }

    @Test
    void simple2DPaintsWithItsPainters() throws Exception {
        UIManager.setLookAndFeel(THEMES[8]);
        SwingUtilities.invokeAndWait(() -> {
            JButton button = new JButton("B");
            JMenuBar bar = new JMenuBar();
            JScrollPane scrollPane = new JScrollPane();
            for (JComponent c : new JComponent[] { button, bar, scrollPane })
                c.setSize(60, 30);
            assertDrawnBy(button, g -> new ButtonPainter().paintButtonBackground(context(button), g, 0, 0, 60, 30), 3, 15);
            assertDrawnBy(bar, g -> new MenuPainter().paintMenuBarBackground(context(bar), g, 0, 0, 60, 30), 30, 5);
            assertDrawnBy(scrollPane, g -> new ScrollPanePainter().paintScrollPaneBorder(context(scrollPane), g, 0, 0, 60, 30), 0, 15);
            JCheckBox box = new JCheckBox();
            assertInstanceOf(CheckBoxIconPainter.class, context(box).getStyle().getIcon(context(box), "CheckBox.icon"));
        });
    }

    @Test
    void aWindowSwitchedBetweenAnyTwoThemesRepaintsInTheNewOne() throws Exception {
        UIManager.setLookAndFeel(THEMES[0]);
        // A one-element array lets the lambda hand the frame out to the rest of the test.
        JFrame[] f = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            f[0] = SyntheticaLookAndFeelTest.createComponentWindow();
            f[0].setVisible(true);
        });
        for (String from : THEMES) {
            for (String to : THEMES) {
                // Both loops walk the same array, so a reference check finds the same theme; this
                // leaves 12 × 11 = 132 ordered pairs.
                if (from == to)
                    continue;
                // as DemoCenter's LAFChangeAction switches
                for (String laf : new String[] { from, to }) {
                    SwingUtilities.invokeAndWait(() -> {
                        try {
                            UIManager.setLookAndFeel(laf);
                        } catch (Exception e) {
                            // Runnable cannot throw checked exceptions, so the failure is wrapped;
                            // invokeAndWait then reports it and the test fails.
                            throw new IllegalStateException(e);
                        }
                        Arrays.stream(Window.getWindows()).forEach(SwingUtilities::updateComponentTreeUI);
                    });
                }
                SwingUtilities.invokeAndWait(() -> {
                    JPanel content = (JPanel) f[0].getContentPane().getComponent(1);
                    // One pixel right of the first cell and one pixel down falls in the grid's 4
                    // px horizontal gap. It is converted into the root pane's coordinates, since
                    // the root pane is what gets painted.
                    Point gap = SwingUtilities.convertPoint(content, content.getComponent(0).getWidth() + 1, 1, f[0].getRootPane());
                    int rgb = SyntheticaLookAndFeelTest.paint(f[0].getRootPane()).getRGB(gap.x, gap.y);
                    assertEquals(UIManager.getColor("Synthetica.color.background").getRGB(), rgb, from + " -> " + to);
                });
            }
        }
    }
}
