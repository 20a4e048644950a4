/*
 * Launches the demo center through its main once for the whole class, waits until its frame is
 * showing, and then uses it as a user would: the explorer tree, the demo and example views, the
 * docking view buttons, theme switching and the about dialog. All tests share the one frame held
 * in a static field, so state left by one test, such as the selected node or the active theme,
 * carries into the next. The start test carries the only Order annotation and runs first. select
 * drives the explorer by setting the tree selection on the event thread, and view contents are
 * then awaited with waitFor rather than read at once. The last test checks the source-to-HTML
 * converter with no UI at all.
 */
package de.javasoft.synthetica.democenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.find;
import static de.javasoft.UiTestHelper.waitFor;

import de.javasoft.UiTestHelper;
import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.utils.Java2HTML;
import de.javasoft.syntheticaaddons.SystemMonitor;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXHeader;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * DemoCenter started from its main, then driven as a user would through its frame.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DemoCenterTest {

    /**
     * Set once in start and reused by every test; it is the DemoCenter instance that was showing
     * when waitFor returned.
     */
    static DemoCenter frame;

    @BeforeAll
    static void start() throws Exception {
        DemoCenter.main(new String[0]);
        // The lambda returns null until getInstance is non-null and showing, so only a showing
        // frame is stored.
        frame = waitFor(() -> DemoCenter.getInstance() != null && DemoCenter.getInstance().isShowing() ? DemoCenter.getInstance() : null);
    }

    @AfterAll
    static void dispose() throws Exception {
        UiTestHelper.disposeWindows();
    }

    static AbstractButton button(Container c, String text) {
        // Matches a button by its text or by its tooltip; the first match in find's order wins,
        // and no match throws NoSuchElementException from get.
        return find(AbstractButton.class, c).stream().filter(b -> text.equals(b.getText()) || text.equals(b.getToolTipText())).findFirst().get();
    }

    static void select(String name) throws Exception {
        // Walks the whole explorer tree depth-first and selects each node whose ComponentItem has
        // the given name. Because setSelectionPath replaces the selection, the last match visited
        // stays selected with duplicate names, and an unknown name selects nothing without
        // failing.
        SwingUtilities.invokeAndWait(() -> {
            ComponentExplorer explorer = SyntheticaLookAndFeel.findComponent(ComponentExplorer.class, frame);
            Enumeration<?> e = ((DefaultMutableTreeNode) explorer.getModel().getRoot()).depthFirstEnumeration();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (node.getUserObject() instanceof ComponentItem && ((ComponentItem) node.getUserObject()).getName().equals(name))
                    explorer.setSelectionPath(new TreePath(node.getPath()));
            }
        });
    }

    @Test
    @Order(1)
    void startShowsExplorerWelcomeAndStatusBar() throws Exception {
        // Counts the ComponentItem user objects among all tree nodes, root included. It also
        // checks that the explorer is docked, that the main view shows the welcome text, that the
        // frame holds a system monitor, and that no splash window is still showing.
        SwingUtilities.invokeAndWait(() -> {
            ComponentExplorer explorer = SyntheticaLookAndFeel.findComponent(ComponentExplorer.class, frame);
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) explorer.getModel().getRoot();
            List<Object> items = new ArrayList<>();
            root.depthFirstEnumeration().asIterator().forEachRemaining(n -> items.add(((DefaultMutableTreeNode) n).getUserObject()));
            assertEquals(36 + 73, items.stream().filter(o -> o instanceof ComponentItem).count());
            assertTrue(DockingManager.isDocked(ViewFactory.getExplorerView()));
            assertTrue(find(JTextPane.class, ViewFactory.getMainView()).get(0).getText().contains("Welcome"));
            assertNotNull(SyntheticaLookAndFeel.findComponent(SystemMonitor.class, frame));
            assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof SplashWindow && w.isShowing()));
        });
    }

    @Test
    void selectingADemoShowsItAndItsInfo() throws Exception {
        select("HeaderDemo");
        waitFor(() -> SyntheticaLookAndFeel.findComponent(JXHeader.class, ViewFactory.getMainView()));
        waitFor(() -> find(JTextPane.class, ViewFactory.getInfoView()).stream().anyMatch(p -> p.getText().contains("SwingX header")));
        assertTrue(DockingManager.isDocked(ViewFactory.getInfoView()));
    }

    @Test
    void selectingAnExampleShowsItsSourceAndRunOpensIt() throws Exception {
        select("SimpleHeader");
        JButton run = waitFor(() -> (JButton) find(JButton.class, ViewFactory.getMainView()).stream()
                .filter(b -> "Run...".equals(b.getText())).findFirst().orElse(null));
        assertTrue(find(JTextPane.class, ViewFactory.getMainView()).get(0).getText().contains("class SimpleHeader"));
        SwingUtilities.invokeAndWait(run::doClick);
        Window example = waitFor(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w.isShowing() && w.getClass().getSimpleName().equals("SimpleHeader")).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(example::dispose);
    }

    @Test
    void viewActionsMinimizeMaximizeFloatAndClose() throws Exception {
        JYDockingView explorer = ViewFactory.getExplorerView();
        SwingUtilities.invokeAndWait(() -> {
            // Falls back to the view itself when its title bar is not a Container; the later steps
            // cast the title bar directly.
            button(explorer.getTitlebar() instanceof Container ? (Container) explorer.getTitlebar() : explorer, "Minimize").doClick();
            assertTrue(DockingManager.isMinimized(explorer));
            DockingManager.setMinimized(explorer, false, 0);
            button((Container) explorer.getTitlebar(), "Maximize").doClick();
            assertTrue(DockingManager.isMaximized(explorer));
            DockingManager.setMaximized(explorer, false);
            button((Container) explorer.getTitlebar(), "Float").doClick();
            assertTrue(DockingManager.isFloating(explorer));
            DockingManager.setFloating(explorer, false);
            button((Container) explorer.getTitlebar(), "Close").doClick();
            assertFalse(DockingManager.isDocked(explorer));
            ViewFactory.getMainView().dock(explorer, "WEST", 0.3f);
            assertTrue(DockingManager.isDocked(explorer));
        });
    }

    @Test
    void themeMenuAndDropDownRestyleTheFrame() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JMenu lafMenu = frame.getJMenuBar().getMenu(1);
            JMenuItem plain = Arrays.stream(lafMenu.getMenuComponents()).filter(c -> c instanceof JRadioButtonMenuItem)
                    .map(c -> (JMenuItem) c).filter(m -> m.getText().contains("Plain")).findFirst().get();
            plain.doClick();
        });
        waitFor(() -> UIManager.getLookAndFeel().getID().equals("SyntheticaPlainLookAndFeel")
                && frame.getJMenuBar().getBackground().equals(UIManager.getColor("MenuBar.background")));
        SwingUtilities.invokeAndWait(() -> {
            de.javasoft.syntheticaaddons.SimpleDropDownButton lafButton = SyntheticaLookAndFeel
                    .findComponent(de.javasoft.syntheticaaddons.SimpleDropDownButton.class, frame);
            Arrays.stream(lafButton.getPopupMenu().getComponents()).map(c -> (JMenuItem) c)
                    .filter(m -> m.getText().contains("Standard")).findFirst().get().doClick();
        });
        waitFor(() -> UIManager.getLookAndFeel().getID().equals("SyntheticaStandardLookAndFeel"));
    }

    @Test
    void infoButtonOpensAboutWithItsVersions() throws Exception {
        SwingUtilities.invokeLater(() -> button(frame.getContentPane(), "Info").doClick());
        Window about = waitFor(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w.isShowing() && w instanceof de.javasoft.syntheticaaddons.AboutDialog).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            // Joins the text of every text pane and editor pane in the dialog, then requires the
            // expected version string and forbids any leftover '{' anywhere in that text.
            String text = find(JTextPane.class, (Container) about).stream().map(JTextPane::getText).reduce("", String::concat)
                    + find(javax.swing.JEditorPane.class, (Container) about).stream().map(javax.swing.JEditorPane::getText).reduce("", String::concat);
            assertTrue(text.contains("3.4.0") && !text.contains("{"), text);
            about.dispose();
        });
    }

    @Test
    void java2HtmlKeepsGenericsAndOperatorsAsText() {
        String html = Java2HTML.process("List<String> a = b < c && d;");
        assertTrue(html.contains("List&lt;String&gt; a = b &lt; c &amp;&amp; d;"), html);
    }
}
