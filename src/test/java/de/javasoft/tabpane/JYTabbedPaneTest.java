/*
 * Tests JYTabbedPane and JYPreferencesPanel in three ways: by starting example programs
 * reflectively, by driving the tabbed pane demo and the preferences demo in frames, and with small
 * panes built in code. The checks cover close button strategies, the plus button, tab colours, tab
 * size limits, drag reordering, tab index upkeep, scroll and popup controls, title editing and
 * per-theme painters. Helpers start an example and wait until its pane shows, build a pane of
 * numbered tabs in a frame, collect buttons recursively, and send a press and release to a
 * component. Some tests wrap each read in onEdt, while others run a whole scenario in one onEdt
 * block. After each test, windows are disposed and the Standard look and feel is set again.
 */
package de.javasoft.tabpane;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.onEdt;
import static de.javasoft.UiTestHelper.waitFor;

import de.javasoft.UiTestHelper;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.synthetica.democenter.demos.JYTabbedPaneDemo;
import de.javasoft.synthetica.democenter.demos.PreferencesPanelDemo;
import de.javasoft.tabpane.JYTabbedPane.CloseButtonStrategy;
import de.javasoft.tabpane.JYTabbedPane.TabStyle;
import de.javasoft.tabpane.ui.BasicJYTabbedPaneUI;
import de.javasoft.tabpane.ui.controls.Tab;
import de.javasoft.widgets.JYPreferencesPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The tabbed pane examples, the demo and the preferences panel driven through their windows, and
 * the rules the tabs rest on.
 */
class JYTabbedPaneTest {

	/**
	 * Package prefix that is joined with an example's relative name, such as
	 * "jytabbedpane.CloseableTabsTabbedPane", to form its class name.
	 */
	private static final String EXAMPLES = "de.javasoft.synthetica.democenter.examples.";

	@AfterEach
	void disposeWindows() throws Exception {
		UiTestHelper.disposeWindows();
		// Several tests switch themes. Setting Standard here keeps the next test from inheriting a
		// theme.
		UiTestHelper.setStandardLookAndFeel();
	}

	/** Starts the example's main and returns the tabbed pane of its window. */
	static <T> T startExample(String name, Class<T> paneClass) throws Exception {
		// Calls the example's static main. The cast to Object passes the empty array as main's
		// single argument instead of spreading it as varargs.
		Class.forName(EXAMPLES + name).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// Windows that are not showing are skipped. The lookup returns null until a
				// showing window holds a pane of the requested type, which is the result waitFor
				// keeps asking for.
				T pane = w.isShowing() ? SyntheticaLookAndFeel.findComponent(paneClass, w) : null;
				if (pane != null)
					return pane;
			}
			return null;
		});
	}

	static Tab tab(JYTabbedPane pane, int index) {
		// Each tab's tab component is expected to be a Tab. A tab component of another type would
		// make the cast throw.
		return (Tab) pane.getTabComponentAt(index);
	}

	/**
	 * Builds a pane whose tab i has the title "Tab i" and the content label "Component i". The
	 * pane sits in a 600x300 frame that is shown and validated before the pane is returned, so
	 * tabs already have sizes and bounds when tests read them.
	 */
	static JYTabbedPane showPane(int tabs) throws Exception {
		return onEdt(() -> {
			JYTabbedPane pane = new JYTabbedPane();
			for (int i = 0; i < tabs; i++)
				pane.addTab("Tab " + i, new JLabel("Component " + i));
			JFrame frame = new JFrame();
			frame.add(pane);
			frame.setSize(600, 300);
			frame.setVisible(true);
			frame.validate();
			return pane;
		});
	}

	/**
	 * Depth-first walk in child order that also enters buttons, since they are containers. It
	 * appends to the given list and returns it, so callers can start it with a new list.
	 */
	static List<AbstractButton> buttons(Container c, List<AbstractButton> list) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton)
				list.add((AbstractButton) child);
			if (child instanceof Container)
				buttons((Container) child, list);
		}
		return list;
	}

	/**
	 * A button-1 press at 5,5 followed by a release with no modifiers. No click event is sent, so
	 * it only reaches code that reacts to press or release, such as tab selection.
	 */
	static void press(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false,
				MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void closeButtonClosesItsTabAfterConfirmation() throws Exception {
		JYTabbedPane pane = startExample("jytabbedpane.CloseableTabsTabbedPane", JYTabbedPane.class);
		JButton close = onEdt(() -> tab(pane, 0).getCloseButton());
		assertTrue(onEdt(() -> close.isVisible() && tab(pane, 1).getCloseButton().isVisible()));
		// invokeLater is used because the confirmation is a modal dialog. Clicking through
		// invokeAndWait would block the test thread until the dialog closed.
		SwingUtilities.invokeLater(close::doClick);
		JDialog dialog = waitFor(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing())
				.map(w -> (JDialog) w).findFirst().orElse(null));
		// The yes button is matched by the look and feel's OptionPane.yesButtonText, so the test
		// does not depend on locale text.
		AbstractButton yes = onEdt(() -> buttons(dialog.getContentPane(), new ArrayList<>()).stream()
				.filter(b -> UIManager.getString("OptionPane.yesButtonText").equals(b.getText())).findFirst().get());
		SwingUtilities.invokeAndWait(yes::doClick);
		assertEquals(1, (int) waitFor(() -> pane.getTabCount() == 1 ? 1 : null));
		// The closed tab was the first one, so the content now at index 0 is the text area that
		// reads "Component B".
		assertEquals("Component B", onEdt(() -> ((javax.swing.JTextArea) ((javax.swing.JScrollPane) pane.getComponentAt(0))
				.getViewport().getView()).getText()));
	}

	@Test
	void customStrategyHidesTheMainTabsCloseButton() throws Exception {
		JYTabbedPane pane = startExample("jytabbedpane.CustomCloseButtonStrategy", JYTabbedPane.class);
		// The example's strategy hides the close button of the first tab only.
		assertEquals(Arrays.asList(false, true, true), onEdt(() -> Arrays.asList(tab(pane, 0).getCloseButton().isVisible(),
				tab(pane, 1).getCloseButton().isVisible(), tab(pane, 2).getCloseButton().isVisible())));
	}

	@Test
	void plusButtonAddsAndSelectsATab() throws Exception {
		JYTabbedPane pane = startExample("jytabbedpane.PlusButtonTabbedPane", JYTabbedPane.class);
		onEdt(() -> {
			// Only a showing control button named "JYTabbedPane.controlButton" that is neither
			// inside a Tab nor a direct child of the pane is clicked, because the pane's own
			// children include the scroll and popup controls. The assertions expect this to be the
			// plus button, clicked once.
			for (AbstractButton b : buttons(pane, new ArrayList<>()))
				if (b.isShowing() && SwingUtilities.getAncestorOfClass(Tab.class, b) == null && "JYTabbedPane.controlButton".equals(b.getName())
						&& b.getParent() != pane)
					b.doClick();
			return null;
		});
		assertEquals(3, (int) onEdt(pane::getTabCount));
		assertEquals("New Tab 3", onEdt(() -> pane.getTitleAt(2)));
		assertEquals(2, (int) onEdt(pane::getSelectedIndex));
		assertTrue(onEdt(() -> tab(pane, 2).getCloseButton().isVisible()));
	}

	@Test
	void colorizedTabsGetTheirColours() throws Exception {
		JYTabbedPane pane = startExample("jytabbedpane.ColorizedTabsTabbedPane", JYTabbedPane.class);
		int[] rgb = onEdt(() -> {
			int[] pixels = new int[3];
			for (int i = 0; i < 3; i++) {
				Tab tab = tab(pane, i);
				BufferedImage image = new BufferedImage(tab.getWidth(), tab.getHeight(), BufferedImage.TYPE_INT_ARGB);
				tab.paint(image.getGraphics());
				// One pixel per tab, 3 px from the left and 4 px above the bottom. Both offsets
				// pass through HiDpi.scaleInteger, so the sampled point stays at the same place
				// when the UI is scaled.
				pixels[i] = image.getRGB(HiDpi.scaleInteger(3), tab.getHeight() - HiDpi.scaleInteger(4));
			}
			return pixels;
		});
		Color regular = new Color(rgb[0]), red = new Color(rgb[1]), green = new Color(rgb[2]);
		// A colour counts as red or green only when that channel beats both others by more than
		// 60. The regular tab passes if its red and green differ by less than 30.
		assertTrue(red.getRed() > red.getGreen() + 60 && red.getRed() > red.getBlue() + 60, "red tab " + red);
		assertTrue(green.getGreen() > green.getRed() + 60 && green.getGreen() > green.getBlue() + 60, "green tab " + green);
		assertTrue(Math.abs(regular.getRed() - regular.getGreen()) < 30, "regular tab " + regular);
	}

	@Test
	void alignedAndSizedTabsKeepTheirSizeCutLongTitlesAndCenter() throws Exception {
		JYTabbedPane pane = startExample("jytabbedpane.AlignedAndSizedTabs", JYTabbedPane.class);
		onEdt(() -> {
			int size = HiDpi.scaleInteger(100);
			for (int i = 0; i < 3; i++)
				assertEquals(size, tab(pane, i).getWidth());
			JLabel longTitle = pane.getTabLabelAt(2);
			assertTrue(longTitle.getPreferredSize().width > longTitle.getWidth(), "long title not cut");
			// Left gap is the first tab's x. Right gap is the tab area width minus the end of the
			// third tab. For example, with a width of 500 and tabs from 100 to 400, both gaps are
			// 100. The 1 px slack allows for rounding, and left > 0 rules out tabs that start at
			// the left edge.
			int left = tab(pane, 0).getX(), right = tab(pane, 0).getParent().getWidth() - tab(pane, 2).getX() - size;
			assertTrue(left > 0 && Math.abs(left - right) <= 1, "tabs not centered: " + left + " / " + right);
			assertEquals(SwingConstants.BOTTOM, pane.getTabLabelAt(1).getVerticalTextPosition());
			return null;
		});
	}

	@Test
	void demoControlsChangeThePane() throws Exception {
		JYTabbedPane pane = onEdt(() -> {
			UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
			JYTabbedPaneDemo demo = new JYTabbedPaneDemo();
			JFrame frame = new JFrame();
			frame.add(demo);
			frame.setSize(1300, 900);
			frame.setVisible(true);
			JYTabbedPane p = SyntheticaLookAndFeel.findComponent(JYTabbedPane.class, demo);
			// For each action command in turn, the button list is rebuilt and every button with
			// that command is clicked. "tabPos.2" gives placement 2, which is SwingConstants.LEFT.
			for (String command : new String[] { "tabPos.2", "tabRotation", "tabStyle.TRAPEZOID", "closeButtonStrategy.ALL_TABS",
					"setTrailingTabAreaComponent", "plusButtonVisible", "paintSelectedTabBold" })
				for (AbstractButton b : buttons(demo, new ArrayList<>()))
					if (command.equals(b.getActionCommand()))
						b.doClick();
			frame.validate();
			return p;
		});
		onEdt(() -> {
			assertEquals(SwingConstants.LEFT, pane.getTabPlacement());
			Tab first = tab(pane, 0);
			assertEquals(-1, first.getRotation());
			assertTrue(first.getHeight() > first.getWidth(), "tab not rotated");
			// The first tab's right edge, shifted by its grandparent's x into pane coordinates,
			// must not pass the content's left edge, so the tab area sits to the left of the
			// content.
			assertTrue(first.getX() + first.getParent().getParent().getX() + first.getWidth() <= pane.getComponentAt(0).getX());
			assertEquals(TabStyle.TRAPEZOID, pane.getTabStyle());
			assertTrue(first.getCloseButton().isVisible() && tab(pane, 5).getCloseButton().isVisible());
			assertTrue(pane.getTrailingTabAreaComponent().isShowing());
			assertTrue(pane.getTabLabelAt(0).getFont().isBold() && !pane.getTabLabelAt(1).getFont().isBold());
			// The first JSpinner in the demo panel around the pane is the one that sets the
			// minimum tab size.
			JSpinner minimum = SyntheticaLookAndFeel.findComponent(JSpinner.class, pane.getParent());
			minimum.setValue(200);
			assertEquals(200, pane.getMinimumTabSize());
			return null;
		});
	}

	@ParameterizedTest
	@ValueSource(strings = { "simple2d.SyntheticaSimple2D", "aluoxide.SyntheticaAluOxide", "bluelight.SyntheticaBlueLight" })
	void preferencesPanelSwitchesPanelsWithTheThemesPainter(String theme) throws Exception {
		JYPreferencesPanel panel = showPreferencesPanel(theme);
		onEdt(() -> {
			String painter = ((BasicJYTabbedPaneUI) panel.getUI()).getPainter().getClass().getName();
			// The theme name up to its first dot picks the package. For example,
			// "simple2d.SyntheticaSimple2D" expects
			// de.javasoft.synthetica.simple2d.addon.PreferencesPanelPainter.
			assertEquals("de.javasoft.synthetica." + theme.substring(0, theme.indexOf('.')) + ".addon.PreferencesPanelPainter", painter);
			// A press on the third tab alone must select it and swap the visible panel.
			press(tab(panel, 2));
			assertEquals(2, panel.getSelectedIndex());
			assertTrue(panel.getComponentAt(2).isVisible() && !panel.getComponentAt(0).isVisible());
			BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
			panel.paint(image.getGraphics());
			List<String> shown = new ArrayList<>();
			for (JButton b : UiTestHelper.find(JButton.class, panel.getTopLevelAncestor()))
				if (b.isShowing())
					shown.add(b.getText());
			// Only buttons that are showing count, so OK and Cancel must be visible in the window
			// after the panel switch.
			assertTrue(shown.containsAll(List.of("OK", "Cancel")), shown.toString());
			return null;
		});
	}

	static JYPreferencesPanel showPreferencesPanel(String theme) throws Exception {
		return onEdt(() -> {
			// The look and feel is set before the demo is built, so the new components get the
			// theme's UI classes.
			UIManager.setLookAndFeel("de.javasoft.synthetica." + theme + "LookAndFeel");
			JFrame frame = new JFrame();
			frame.add(new PreferencesPanelDemo());
			frame.setSize(640, 480);
			frame.setVisible(true);
			frame.validate();
			return SyntheticaLookAndFeel.findComponent(JYPreferencesPanel.class, frame);
		});
	}

	/** AluOxide's and BlueLight's painters draw their strip, in the theme's selection colour, under the selected tab alone. */
	@ParameterizedTest
	@CsvSource({ "aluoxide.SyntheticaAluOxide, C4E3E0", "bluelight.SyntheticaBlueLight, B9D3F3" })
	void preferencesPanelStripMarksTheSelectedTab(String theme, String strip) throws Exception {
		JYPreferencesPanel panel = showPreferencesPanel(theme);
		onEdt(() -> {
			press(tab(panel, 2));
			BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
			panel.paint(image.getGraphics());
			for (int i = 0; i < panel.getTabCount(); i++) {
				Tab t = tab(panel, i);
				// The sample point is the middle of each tab, 1 px below its top, converted into
				// the panel's coordinates, where the strip is drawn.
				Point p = SwingUtilities.convertPoint(t, t.getWidth() / 2, 1, panel);
				// The alpha byte is masked off and the rest is compared with the hex colour parsed
				// base 16. Only tab 2, the selected one, may match.
				assertEquals(i == 2, (image.getRGB(p.x, p.y) & 0xFFFFFF) == Integer.parseInt(strip, 16), "tab " + i);
			}
			return null;
		});
	}

	@Test
	void simplePreferencesDialogShowsItsPanel() throws Exception {
		JYPreferencesPanel panel = startExample("preferencespanel.SimplePreferencesDialog", JYPreferencesPanel.class);
		// The titles are read from each tab's label in tab order.
		assertEquals(Arrays.asList("Display", "System", "Printer", "User"), onEdt(() -> {
			List<String> titles = new ArrayList<>();
			for (int i = 0; i < panel.getTabCount(); i++)
				titles.add(panel.getTabLabelAt(i).getText());
			return titles;
		}));
	}

	@Test
	void closeStrategiesDecidePerTab() throws Exception {
		JYTabbedPane pane = showPane(3);
		onEdt(() -> {
			pane.setSelectedIndex(1);
			Tab other = tab(pane, 0), selected = tab(pane, 1);
			// The third argument is the flag MOUSE_OVER follows: with it, a tab that is not
			// selected gets a button, and without it even the selected tab gets none. SELECTED_TAB
			// ignores the flag and goes by selection alone.
			assertFalse(CloseButtonStrategy.NONE.isButtonVisible(pane, selected, true));
			assertTrue(CloseButtonStrategy.SELECTED_TAB.isButtonVisible(pane, selected, false));
			assertFalse(CloseButtonStrategy.SELECTED_TAB.isButtonVisible(pane, other, true));
			assertTrue(CloseButtonStrategy.MOUSE_OVER.isButtonVisible(pane, other, true));
			assertFalse(CloseButtonStrategy.MOUSE_OVER.isButtonVisible(pane, selected, false));
			assertTrue(CloseButtonStrategy.ALL_TABS.isButtonVisible(pane, other, false));
			pane.setCloseButtonStrategy(CloseButtonStrategy.SELECTED_TAB);
			assertTrue(selected.getCloseButton().isVisible() && !other.getCloseButton().isVisible());
			// Moving the selection moves the close button to the newly selected tab.
			pane.setSelectedIndex(0);
			assertTrue(!selected.getCloseButton().isVisible() && other.getCloseButton().isVisible());
			// A null strategy is stored as NONE, which hides the buttons.
			pane.setCloseButtonStrategy(null);
			assertSame(CloseButtonStrategy.NONE, pane.getCloseButtonStrategy());
			assertFalse(other.getCloseButton().isVisible());
			return null;
		});
	}

	@Test
	void tabSizeLimitsBoundTheTabLength() throws Exception {
		JYTabbedPane pane = showPane(2);
		onEdt(() -> {
			pane.setTitleAt(1, "A title much longer than the limit of the tab");
			// The width the long title needs with no limits is recorded so the test can check that
			// removing the limits brings it back.
			int natural = tab(pane, 1).getPreferredSize().width;
			pane.setMaximumTabSize(80);
			assertEquals(80, tab(pane, 1).getPreferredSize().width);
			pane.setMinimumTabSize(150);
			assertEquals(150, tab(pane, 0).getPreferredSize().width);
			// The minimum wins when it is larger than the maximum.
			assertEquals(150, tab(pane, 1).getPreferredSize().width);
			// Setting both limits to -1 removes them, and the tab returns to its natural width.
			pane.setMinimumTabSize(-1);
			pane.setMaximumTabSize(-1);
			assertEquals(natural, tab(pane, 1).getPreferredSize().width);
			return null;
		});
	}

	@Test
	void draggingATabReordersTheTabs() throws Exception {
		JYTabbedPane pane = showPane(3);
		onEdt(() -> {
			Component second = pane.getComponentAt(1);
			// Tab colours are client properties keyed by tab index. The check below shows the
			// colour moves with the tab from key 0 to key 2.
			pane.putClientProperty("Synthetica.tabbedPane.tab.0.background", Color.RED);
			Tab tab = tab(pane, 0);
			press(tab);
			// Tab 2's point 5,5 is converted into the dragged tab's coordinates, so the drag event
			// lands over tab 2.
			Point target = SwingUtilities.convertPoint(tab(pane, 2), 5, 5, tab);
			tab.dispatchEvent(new MouseEvent(tab, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			tab.dispatchEvent(new MouseEvent(tab, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, target.x, target.y, 1, false,
					MouseEvent.BUTTON1));
			assertEquals(Arrays.asList("Tab 1", "Tab 2", "Tab 0"), Arrays.asList(pane.getTitleAt(0), pane.getTitleAt(1), pane.getTitleAt(2)));
			assertSame(tab, pane.getTabComponentAt(2));
			assertEquals(2, pane.getSelectedIndex());
			// The drag moves the title, the same Tab component, the selection and the content
			// together. Tab 0 goes to the end, and the former second content becomes first.
			assertSame(second, pane.getComponentAt(0));
			assertEquals(Color.RED, pane.getClientProperty("Synthetica.tabbedPane.tab.2.background"));
			assertEquals(null, pane.getClientProperty("Synthetica.tabbedPane.tab.0.background"));
			// With reordering turned off, the same gesture leaves the order as it is.
			pane.setTabReorderByDraggingEnabled(false);
			Tab other = tab(pane, 0);
			target = SwingUtilities.convertPoint(tab(pane, 1), 5, 5, other);
			other.dispatchEvent(new MouseEvent(other, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false,
					MouseEvent.BUTTON1));
			other.dispatchEvent(new MouseEvent(other, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, target.x, target.y, 1, false,
					MouseEvent.BUTTON1));
			assertEquals("Tab 1", pane.getTitleAt(0));
			return null;
		});
	}

	@Test
	void tabIndexFollowsRemovalsAndTheDefaultCloseActionClosesItsTab() throws Exception {
		JYTabbedPane pane = showPane(4);
		onEdt(() -> {
			Tab removed = tab(pane, 1), last = tab(pane, 3);
			pane.removeTabAt(1);
			// A removed Tab gets index -1, and each later tab moves down by one, so the former
			// index 3 becomes 2.
			assertEquals(-1, removed.getTabIndex());
			assertEquals(2, last.getTabIndex());
			assertEquals("Tab 3", pane.getTabLabelAt(2).getText());
			pane.setCloseButtonStrategy(CloseButtonStrategy.ALL_TABS);
			pane.validate();
			// The default close action removes the tab at once, with no confirmation, and Tab 0
			// and Tab 2 remain.
			last.getCloseButton().doClick();
			assertEquals(2, pane.getTabCount());
			assertEquals(Arrays.asList("Tab 0", "Tab 2"), Arrays.asList(pane.getTitleAt(0), pane.getTitleAt(1)));
			pane.validate();
			// After validation the closed Tab has no parent.
			assertEquals(null, last.getParent());
			pane.addTab("Tab 4", new JPanel());
			// A tab appended after the removals gets the next free index, 2.
			assertEquals(2, tab(pane, 2).getTabIndex());
			return null;
		});
	}

	@Test
	void tabControlsShowByStrategyAndScrollTheSelectedTabIntoView() throws Exception {
		JYTabbedPane pane = showPane(30);
		onEdt(() -> {
			// Children 1 to 3 of the pane are the backward, forward and popup buttons.
			Component backward = pane.getComponent(1), forward = pane.getComponent(2), popup = pane.getComponent(3);
			// Thirty tabs do not fit the 600 px frame, so the controls appear. By default they lie
			// left to right as backward, forward, popup.
			assertTrue(backward.isVisible() && forward.isVisible() && popup.isVisible(), "controls hidden while tabs overflow");
			assertTrue(popup.getX() > forward.getX() && forward.getX() > backward.getX());
			pane.setTabControlsPosition(JYTabbedPane.TabControlsPosition.LEADING);
			pane.validate();
			// With LEADING, the popup button moves to the left of the tab area, which is the first
			// tab's grandparent.
			assertTrue(popup.getX() < pane.getTabComponentAt(0).getParent().getParent().getX());
			pane.setSelectedIndex(29, false);
			Rectangle tab = pane.getUI().getTabBounds(pane, 29);
			Rectangle area = pane.getTabComponentAt(0).getParent().getParent().getBounds();
			// After selecting the last tab, its bounds must lie inside the tab area, so the area
			// has scrolled.
			assertTrue(tab.x >= area.x && tab.x + tab.width <= area.x + area.width, "selected tab not scrolled into view");
			pane.setShowScrollButtons(false);
			pane.setShowPopupButton(false);
			pane.validate();
			assertFalse(backward.isVisible() || popup.isVisible());
			// Two tabs fit, so re-enabling the controls leaves them hidden under the default show
			// strategy until ALWAYS is set.
			while (pane.getTabCount() > 2)
				pane.removeTabAt(2);
			pane.setShowScrollButtons(true);
			pane.setShowPopupButton(true);
			pane.validate();
			assertFalse(backward.isVisible() || popup.isVisible(), "controls shown although the tabs fit");
			pane.setTabControlsShowStrategy(JYTabbedPane.TabControlsShowStrategy.ALWAYS);
			pane.validate();
			assertTrue(backward.isVisible() && popup.isVisible());
			return null;
		});
	}

	@Test
	void editableTitlesAreEditedOnDoubleClick() throws Exception {
		JYTabbedPane pane = showPane(2);
		onEdt(() -> {
			Tab tab = tab(pane, 1);
			MouseEvent doubleClick = new MouseEvent(tab, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 2, false,
					MouseEvent.BUTTON1);
			// A press with click count 2 acts as a double click. It starts editing only after
			// titles are made editable.
			tab.dispatchEvent(doubleClick);
			assertFalse(tab.isEditing(), "edited although titles are not editable");
			pane.setTabsEditable(true);
			tab.dispatchEvent(doubleClick);
			assertTrue(tab.isEditing());
			JTextField editor = SyntheticaLookAndFeel.findComponent(JTextField.class, tab);
			editor.setText("Renamed");
			// Enter commits the text to both the title and the tab's label.
			editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			assertEquals("Renamed", pane.getTitleAt(1));
			assertEquals("Renamed", pane.getTabLabelAt(1).getText());
			tab.startEditing();
			// The editor is looked up again for the new editing session rather than reused. Escape
			// then ends editing and keeps the old title.
			editor = SyntheticaLookAndFeel.findComponent(JTextField.class, tab);
			editor.setText("Dropped");
			editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, (char) 27));
			assertFalse(tab.isEditing());
			assertEquals("Renamed", pane.getTitleAt(1));
			return null;
		});
	}
}
