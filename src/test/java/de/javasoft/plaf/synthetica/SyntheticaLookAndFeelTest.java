/*
 * Installs Synthetica themes by class name, paints components offscreen and inspects pixels to
 * check that each theme draws every standard component and that button states differ in color.
 * Other tests check which renderers and graphics utils the plain theme installs, the lookup
 * helpers' order of client property, named key and default, and the luminosity blend mode.
 * createComponentWindow and paint are shared with ThemesTest. The tests change UIManager's global
 * look and feel without restoring it, so each test first sets the one it needs.
 */
package de.javasoft.plaf.synthetica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.plaf.synthetica.util.Synthetica2DUtils.BlendMode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SyntheticaLookAndFeelTest {

    /**
     * Shared with ThemesTest, which puts both names at the front of its theme list.
     */
    static final String STANDARD = "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel";
    static final String PLAIN = "de.javasoft.synthetica.plain.SyntheticaPlainLookAndFeel";

    @AfterEach
    void disposeWindows() throws Exception {
        // Disposes every window after each test, on the event thread, so frames from one test do
        // not outlive it.
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows())
                w.dispose();
        });
    }

    /** A window with every standard component, as a user of the look and feel builds it. */
    static JFrame createComponentWindow() {
        JFrame f = new JFrame("Components");
        JMenuBar bar = new JMenuBar();
        JMenu menu = new JMenu("File");
        menu.add(new JMenuItem("Open"));
        menu.add(new JCheckBoxMenuItem("Check", true));
        menu.add(new JRadioButtonMenuItem("Radio", true));
        menu.addSeparator();
        bar.add(menu);
        f.setJMenuBar(bar);
        JToolBar toolBar = new JToolBar();
        toolBar.add(new JButton("Tool"));
        // Four columns with 4 px gaps and as many rows as needed; ThemesTest samples one of these
        // gaps.
        JPanel p = new JPanel(new GridLayout(0, 4, 4, 4));
        JButton disabled = new JButton("Disabled");
        disabled.setEnabled(false);
        JComboBox<String> editable = new JComboBox<>(new String[] { "Editable" });
        editable.setEditable(true);
        JPanel titled = new JPanel();
        titled.setBorder(new TitledBorder("Titled"));
        JProgressBar progress = new JProgressBar();
        progress.setValue(50);
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("One", new JScrollPane(new JTextArea("area")));
        tabs.addTab("Two", new JPanel());
        // The button comes first, so it is component 0, which ThemesTest uses to find the first
        // gap.
        Component[] all = { new JButton("Button"), new JToggleButton("Toggle", true), disabled, new JCheckBox("Check", true),
                new JRadioButton("Radio", true), new JTextField("field"), new JPasswordField("secret"),
                new JComboBox<>(new String[] { "Combo" }), editable, new JSpinner(), new JSlider(), progress, new JLabel("Label"),
                titled, new JSeparator(), new JScrollPane(new JList<>(new String[] { "a", "b" })), new JScrollPane(new JTree()),
                new JScrollPane(new JTable(3, 3)), tabs, new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel()) };
        for (Component c : all)
            p.add(c);
        // The toolbar is added before the grid, so the grid is component 1 of the content pane,
        // the index both test classes read back.
        f.add(toolBar, BorderLayout.NORTH);
        f.add(p);
        // pack gives every component its preferred size, so each has a width and height to check
        // and paint.
        f.pack();
        return f;
    }

    static BufferedImage paint(JComponent c) {
        // Math.max(1, ...) keeps the image at least 1 by 1, since BufferedImage rejects a zero
        // size; painting through paint(g) works without the component being shown.
        BufferedImage img = new BufferedImage(Math.max(1, c.getWidth()), Math.max(1, c.getHeight()), BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    @ParameterizedTest
    @ValueSource(strings = { STANDARD, PLAIN, "de.javasoft.synthetica.bluelight.SyntheticaBlueLightLookAndFeel",
            "de.javasoft.synthetica.orangemetallic.SyntheticaOrangeMetallicLookAndFeel", "de.javasoft.synthetica.bluesteel.SyntheticaBlueSteelLookAndFeel",
            "de.javasoft.synthetica.blackmoon.SyntheticaBlackMoonLookAndFeel", "de.javasoft.synthetica.mauvemetallic.SyntheticaMauveMetallicLookAndFeel",
            "de.javasoft.synthetica.blackstar.SyntheticaBlackStarLookAndFeel", "de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel",
            "de.javasoft.synthetica.dark.SyntheticaDarkLookAndFeel", "de.javasoft.synthetica.aluoxide.SyntheticaAluOxideLookAndFeel",
            "de.javasoft.synthetica.blackeye.SyntheticaBlackEyeLookAndFeel" })
    void themeShowsEveryComponent(String laf) throws Exception {
        UIManager.setLookAndFeel(laf);
        // Checks that the installed look and feel and getInstance() return the same object.
        assertSame(UIManager.getLookAndFeel(), SyntheticaLookAndFeel.getInstance());
        SwingUtilities.invokeAndWait(() -> {
            JFrame f = createComponentWindow();
            f.setVisible(true);
            JPanel content = (JPanel) f.getContentPane().getComponent(1);
            for (Component c : content.getComponents()) {
                assertTrue(c.getWidth() > 0 && c.getHeight() > 0, c.getClass().getName());
                BufferedImage img = paint((JComponent) c);
                // Compares the middle row against its leftmost pixel; a single differing pixel
                // counts as drawn. Separators are exempt from this check.
                int first = img.getRGB(0, img.getHeight() / 2);
                boolean drawn = false;
                for (int x = 0; x < img.getWidth() && !drawn; x++)
                    drawn = img.getRGB(x, img.getHeight() / 2) != first;
                assertTrue(drawn || c instanceof JSeparator, "nothing drawn for " + c.getClass().getName());
            }
            // Checks that the titled border default is the theme's painter.
            assertInstanceOf(de.javasoft.plaf.synthetica.painter.TitledBorderPainter.class, UIManager.getBorder("TitledBorder.border"));
        });
    }

    @Test
    void plainThemeRegistersItsRenderersAndGraphicsUtils() throws Exception {
        UIManager.setLookAndFeel(PLAIN);
        SwingUtilities.invokeAndWait(() -> {
            assertInstanceOf(de.javasoft.synthetica.plain.ListCellRenderer.class, new JList<>().getCellRenderer());
            assertInstanceOf(de.javasoft.synthetica.plain.TreeCellRenderer.class, new JTree().getCellRenderer());
            JComboBox<String> combo = new JComboBox<>();
            assertInstanceOf(de.javasoft.synthetica.plain.ComboListCellRenderer.class, combo.getRenderer());
            JButton b = new JButton("x");
            javax.swing.plaf.synth.SynthContext ctx = ((javax.swing.plaf.synth.SynthUI) b.getUI()).getContext(b);
            assertInstanceOf(de.javasoft.synthetica.plain.GraphicsUtils.class, ctx.getStyle().getGraphicsUtils(ctx));
        });
    }

    @Test
    void switchingThemesReplacesThePlainRenderers() throws Exception {
        UIManager.setLookAndFeel(PLAIN);
        JList<String> list = new JList<>();
        UIManager.setLookAndFeel(STANDARD);
        // updateComponentTreeUI reinstalls the list's UI under STANDARD, and the plain renderer
        // should not survive that.
        SwingUtilities.updateComponentTreeUI(list);
        assertEquals(false, list.getCellRenderer() instanceof de.javasoft.synthetica.plain.ListCellRenderer);
    }

    @Test
    void buttonStatesLookDifferent() throws Exception {
        UIManager.setLookAndFeel(STANDARD);
        SwingUtilities.invokeAndWait(() -> {
            JButton b = new JButton("State");
            // The button needs a size before paint(), or only the 1 by 1 fallback image would be
            // drawn.
            b.setSize(b.getPreferredSize());
            List<Integer> colors = new ArrayList<>();
            ButtonModel m = b.getModel();
            // Four states are sampled in turn: normal, rollover, pressed (armed and pressed) and
            // disabled. All four colors at the sample pixel must be distinct.
            colors.add(centerColor(b));
            m.setRollover(true);
            colors.add(centerColor(b));
            m.setArmed(true);
            m.setPressed(true);
            colors.add(centerColor(b));
            m.setPressed(false);
            m.setRollover(false);
            b.setEnabled(false);
            colors.add(centerColor(b));
            assertEquals(4, colors.stream().distinct().count(), colors.toString());
            JToggleButton t = new JToggleButton("T");
            t.setSize(t.getPreferredSize());
            int unselected = centerColor(t);
            t.setSelected(true);
            assertNotEquals(unselected, centerColor(t));
        });
    }

    private static int centerColor(JComponent c) {
        // Samples x 3 at mid height, just inside the left edge, where the background shows rather
        // than the text.
        return paint(c).getRGB(3, c.getHeight() / 2);
    }

    @Test
    void componentLookupsFollowClientPropertyThenNameThenDefault() throws Exception {
        UIManager.setLookAndFeel(STANDARD);
        JPanel panel = new JPanel();
        panel.setName("demo");
        UIManager.put("Synthetica.test.flag", Boolean.FALSE);
        // Only the plain key is set, so its false wins over the fallback true.
        assertEquals(false, SyntheticaLookAndFeel.getBoolean("Synthetica.test.flag", panel, true));
        UIManager.put("Synthetica.test.flag.demo", Boolean.TRUE);
        // The key with the component's name appended ("flag.demo") takes precedence over the plain
        // key.
        assertEquals(true, SyntheticaLookAndFeel.getBoolean("Synthetica.test.flag", panel, false));
        panel.putClientProperty("Synthetica.test.flag", Boolean.FALSE);
        // A client property overrides both UIManager keys; a key that is missing everywhere gives
        // the fallback, 7.
        assertEquals(false, SyntheticaLookAndFeel.getBoolean("Synthetica.test.flag", panel, true));
        assertEquals(7, SyntheticaLookAndFeel.getInt("Synthetica.test.missing", panel, 7));

        Container root = new JPanel();
        JPanel inner = new JPanel();
        JLabel label = new JLabel();
        label.setName("target");
        inner.add(label);
        root.add(inner);
        // The label is found one level down, both by class and by name; a class with no match
        // gives null.
        assertSame(label, SyntheticaLookAndFeel.findComponent(JLabel.class, root));
        assertSame(label, SyntheticaLookAndFeel.findComponent("target", root));
        assertNull(SyntheticaLookAndFeel.findComponent(JTree.class, root));
        List<JPanel> panels = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(JPanel.class, root, panels);
        // The search includes the starting container itself, so root is listed before inner.
        assertEquals(List.of(root, inner), panels);
        inner.setOpaque(false);
        assertNull(SyntheticaLookAndFeel.findOpaqueParentOfClass(JPanel.class, label, false));
        assertSame(root, SyntheticaLookAndFeel.findOpaqueParentOfClass(Container.class, inner, false));
    }

    /** Luminosity keeps the hue under the paint, so a custom background tints Simple2D's grey menu bar. */
    @Test
    void luminosityTakesTheLightnessOfThePaintAndTheHueBelow() throws Exception {
        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, 1, 1);
        // Blue is painted first, then 0x404040 is painted with the luminosity composite on top of
        // it.
        g.setComposite(BlendMode.LUMINOSITY.getComposite());
        g.setColor(new Color(0x404040));
        g.fillRect(0, 0, 1, 1);
        g.dispose();
        Color blended = new Color(img.getRGB(0, 0));
        // The blend should keep a pure blue hue, with red and green at 0 and blue at 128 plus or
        // minus 1.
        assertTrue(blended.getRed() == 0 && blended.getGreen() == 0 && Math.abs(blended.getBlue() - 128) <= 1, blended.toString());

        UIManager.setLookAndFeel("de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel");
        JMenuBar bar = new JMenuBar();
        bar.setBackground(Color.BLUE);
        bar.setSize(100, 24);
        // Samples the middle of the 100 by 24 bar. The test expects a blue tint over grey: blue
        // more than 20 above red, and red equal to green.
        Color c = new Color(paint(bar).getRGB(50, 12));
        assertTrue(c.getBlue() > c.getRed() + 20 && c.getRed() == c.getGreen(), c.toString());
    }
}
