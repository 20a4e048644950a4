/*
 * Tests that build each demo panel in a shown frame through show, and then find its controls by
 * type, text, name or action command through find and button. The controls are driven with doClick
 * or with mouse events that mouse and drag hand straight to a component. Work that touches Swing
 * runs through UiTestHelper.onEdt, and state that may settle later is checked through waitFor.
 * Examples are started through their main methods, and their window is located with shownWindow.
 * UiTestHelper.disposeWindows runs after each test.
 */
package de.javasoft.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.onEdt;
import static de.javasoft.UiTestHelper.waitFor;

import de.javasoft.UiTestHelper;
import de.javasoft.label.JYLabel;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.switchbutton.JYSwitchButton;
import de.javasoft.synthetica.democenter.demos.JYButtonDemo;
import de.javasoft.synthetica.democenter.demos.JYCheckBoxDemo;
import de.javasoft.synthetica.democenter.demos.JYCheckBoxListDemo;
import de.javasoft.synthetica.democenter.demos.JYCheckBoxTreeDemo;
import de.javasoft.synthetica.democenter.demos.JYLabelDemo;
import de.javasoft.synthetica.democenter.demos.JYScrollPaneMapDemo;
import de.javasoft.synthetica.democenter.demos.JYSwitchButtonDemo;
import de.javasoft.synthetica.democenter.demos.JYTaskPaneDemo;
import de.javasoft.taskpane.JYTaskPane;
import de.javasoft.xmenu.XMenu;
import de.javasoft.xmenu.XMenuBar;
import de.javasoft.xmenu.XMenuItem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Each demo of the widgets built and driven through its own controls, and each example started
 * from its main and clicked as its code says.
 */
class WidgetJobsTest {

	@BeforeAll
	static void lookAndFeel() throws Exception {
		UiTestHelper.setStandardLookAndFeel();
	}

	@AfterEach
	void disposeWindows() throws Exception {
		UiTestHelper.disposeWindows();
	}

	/**
	 * Shows the component in a frame and returns it.
	 */
	static <T extends Component> T show(Callable<T> create) throws Exception {
		// The component and its frame are built on the EDT. pack gives the components real sizes,
		// which the size assertions rely on.
		return onEdt(() -> {
			T c = create.call();
			JFrame frame = new JFrame();
			frame.add(c);
			frame.pack();
			frame.setVisible(true);
			return c;
		});
	}

	static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
		List<T> all = new ArrayList<>();
		// findComponents gathers every component of the type found under c. The first one that
		// passes the test is returned, or null if none does.
		SyntheticaLookAndFeel.findComponents(type, c, all);
		return all.stream().filter(test).findFirst().orElse(null);
	}

	static AbstractButton button(Container c, String text) {
		// Matches the exact button text. Returns null if no button carries that text.
		return find(c, AbstractButton.class, b -> text.equals(b.getText()));
	}

	static void mouse(Component c, int id, int x, int y, int clicks) {
		Point p = new Point(x, y);
		// dispatchEvent hands the event straight to c instead of posting it to the queue. Only
		// drags carry BUTTON1_DOWN_MASK, as they would with the button held, and every event names
		// BUTTON1.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, p.x, p.y, clicks, false, MouseEvent.BUTTON1));
	}

	@Test
	void buttonDemoTurnsTheTextOfItsLeftAndRightButtons() throws Exception {
		JYButtonDemo demo = show(JYButtonDemo::new);
		onEdt(() -> {
			AbstractButton left = button(demo, "Rotation.LEFT");
			AbstractButton none = button(demo, "Normal button");
			// The button turned LEFT is taller than it is wide; the normal button is wider than it
			// is tall.
			assertTrue(left.getHeight() > left.getWidth());
			assertTrue(none.getWidth() > none.getHeight());
			BufferedImage image = new BufferedImage(demo.getWidth(), demo.getHeight(), BufferedImage.TYPE_INT_ARGB);
			// Painting the demo into an image checks that rotated painting completes without
			// throwing.
			demo.paint(image.getGraphics());
			return null;
		});
	}

	@Test
	void labelDemoRotatesAndEditsOnDoubleClick() throws Exception {
		JYLabelDemo demo = show(JYLabelDemo::new);
		JYLabel label = onEdt(() -> {
			JYLabel l = find(demo, JYLabel.class, x -> true);
			button(demo, "LEFT").doClick();
			assertEquals(IRotatableComponent.Rotation.LEFT, l.getRotation());
			button(demo, "NONE").doClick();
			// Before editing is switched on, a double click must create no text field inside the
			// label.
			mouse(l, MouseEvent.MOUSE_CLICKED, 5, 5, 2);
			assertNull(find(l, JTextField.class, x -> true));
			button(demo, "editable on double click").doClick();
			mouse(l, MouseEvent.MOUSE_CLICKED, 5, 5, 2);
			JTextField editor = find(l, JTextField.class, x -> true);
			editor.setText("edited");
			// The "commit" action ends editing and takes the typed text as the label's text.
			editor.getActionMap().get("commit").actionPerformed(null);
			return l;
		});
		// Read on the EDT after the editing block has finished.
		assertEquals("edited", onEdt(label::getText));
		assertNull(onEdt(() -> find(label, JTextField.class, x -> true)));
	}

	@Test
	void checkBoxDemoShowsEachClickedState() throws Exception {
		JYCheckBoxDemo demo = show(JYCheckBoxDemo::new);
		onEdt(() -> {
			JTextArea area = find(demo, JTextArea.class, x -> true);
			AbstractButton cb = button(demo, "JYCheckBox");
			// Three clicks step through SELECTED, HALF_SELECTED and DESELECTED. The area shows the
			// ItemEvent code (1 for SELECTED, 2 for DESELECTED) and then the state, so the half
			// state is reported with code 1.
			cb.doClick();
			assertEquals("1, SELECTED", area.getText());
			cb.doClick();
			assertEquals("1, HALF_SELECTED", area.getText());
			cb.doClick();
			assertEquals("2, DESELECTED", area.getText());
			return null;
		});
	}

	@Test
	void checkBoxListDemoListsCheckedAndHalfCheckedItems() throws Exception {
		JYCheckBoxListDemo demo = show(JYCheckBoxListDemo::new);
		onEdt(() -> {
			JTextArea area = find(demo, JTextArea.class, x -> true);
			JYCheckBoxList<?> list = find(demo, JYCheckBoxList.class, x -> true);
			button(demo, "List selected items").doClick();
			// The checks the demo sets up at the start.
			assertEquals("Selected: Item 2, Item 3, Item 4, Item 6", area.getText());
			button(demo, "TriState enabled").doClick();
			button(demo, "List selected items").doClick();
			// Once tri-state is enabled, the list reports its half-checked items on a separate
			// line.
			assertEquals("Selected: Item 2, Item 4\nHalfSelected: Item 6, Item 7", area.getText());
			button(demo, "Clear checkBox items").doClick();
			button(demo, "List selected items").doClick();
			assertEquals("Selected: \nHalfSelected: ", area.getText());
			// a click on the first row's box checks it
			mouse(list, MouseEvent.MOUSE_PRESSED, 3, list.getCellBounds(0, 0).y + 3, 1);
			button(demo, "List selected items").doClick();
			assertEquals("Selected: Item 1\nHalfSelected: ", area.getText());
			return null;
		});
	}

	@Test
	void checkBoxTreeDemoShowsTheCheckedPaths() throws Exception {
		JYCheckBoxTreeDemo demo = show(JYCheckBoxTreeDemo::new);
		onEdt(() -> {
			JTextArea area = find(demo, JTextArea.class, x -> true);
			JYCheckBoxTree tree = find(demo, JYCheckBoxTree.class, x -> true);
			button(demo, "Show selected paths").doClick();
			assertEquals("[Node 1, Node 1.1, Node 1.1.4]\n", area.getText());
			// a click on the box of Node 1.2 (row 7) checks its subtree
			java.awt.Rectangle r = tree.getRowBounds(7);
			mouse(tree, MouseEvent.MOUSE_PRESSED, r.x + 3, r.y + 3, 1);
			button(demo, "Show selected paths").doClick();
			assertEquals("[Node 1, Node 1.1, Node 1.1.4]\n[Node 1, Node 1.2]\n", area.getText());
			return null;
		});
	}

	@Test
	void switchButtonDemoAppliesTextsAndAClickOrDragSwitches() throws Exception {
		JYSwitchButtonDemo demo = show(JYSwitchButtonDemo::new);
		onEdt(() -> {
			JYSwitchButton first = find(demo, JYSwitchButton.class, x -> true);
			assertEquals("ON", first.getOnText());
			((JTextField) SyntheticaLookAndFeel.findComponent("onTextField", demo)).setText("Yes");
			find(demo, JButton.class, b -> "onText".equals(b.getActionCommand())).doClick();
			assertEquals("Yes", first.getOnText());
			// The first switch starts selected, so one click turns it off.
			assertTrue(first.isSelected());
			first.doClick();
			assertFalse(first.isSelected());
			// dragging the thumb past the middle switches it on
			drag(first, 5, 60);
			return null;
		});
		// Checked outside the EDT block through waitFor, after the drag from x 5 to x 60.
		assertTrue(waitFor(() -> find(demo, JYSwitchButton.class, x -> true).isSelected()));
	}

	/** A drag ends in the state its direction says, though the button's click toggles it on the same release. */
	@Test
	void switchButtonDragDecidesOverItsClick() throws Exception {
		// Starts off.
		JYSwitchButton b = show(() -> new JYSwitchButton("Switch", false));
		onEdt(() -> {
			// from off, towards off
			drag(b, 20, 5);
			return null;
		});
		assertFalse(onEdt(b::isSelected));
		onEdt(() -> {
			b.setSelected(true);
			// from on, a short drag that stays on the on side
			drag(b, 20, 17);
			return null;
		});
		assertTrue(onEdt(b::isSelected));
	}

	static void drag(Component c, int fromX, int toX) {
		// All three events are at y 5. The press and the release carry a click count of 1, the
		// drag a count of 0.
		mouse(c, MouseEvent.MOUSE_PRESSED, fromX, 5, 1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, toX, 5, 0);
		mouse(c, MouseEvent.MOUSE_RELEASED, toX, 5, 1);
	}

	@Test
	void scrollPaneMapShowsWhileHeldAndDraggingScrolls() throws Exception {
		JScrollPane scrollPane = show(() -> {
			// A fixed preferred size gives the viewport a known extent of 400 by 300.
			JScrollPane sp = new JScrollPane();
			sp.setPreferredSize(new java.awt.Dimension(400, 300));
			return sp;
		});
		// as in DemoCenter, the demo joins a scroll pane that is showing already
		onEdt(() -> {
			// The view is set only after the scroll pane is already showing.
			scrollPane.setViewportView(new JYScrollPaneMapDemo());
			return null;
		});
		// The map appears as the lower trailing corner; waitFor returns it once it is there.
		JYScrollPaneMap map = waitFor(() -> (JYScrollPaneMap) scrollPane.getCorner(JScrollPane.LOWER_TRAILING_CORNER));
		onEdt(() -> {
			// The map is visible only while the mouse is held down; the release below hides it
			// again.
			mouse(map, MouseEvent.MOUSE_PRESSED, 2, 2, 1);
			assertTrue(map.isMapVisible());
			// dragging to the map's far end shows the view's far end
			mouse(map, MouseEvent.MOUSE_DRAGGED, 400, 400, 0);
			Point p = scrollPane.getViewport().getViewPosition();
			assertTrue(p.x > 0 && p.y > 0);
			mouse(map, MouseEvent.MOUSE_RELEASED, 400, 400, 1);
			assertFalse(map.isMapVisible());
			return null;
		});
		// a container above the scroll pane shown again, as DemoCenter's main view is, gets a new map
		onEdt(() -> {
			// Hiding and then showing the parent must install a different map object in the
			// corner.
			scrollPane.getParent().setVisible(false);
			scrollPane.getParent().setVisible(true);
			return null;
		});
		waitFor(() -> scrollPane.getCorner(JScrollPane.LOWER_TRAILING_CORNER) != map);
	}

	@ParameterizedTest
	@ValueSource(strings = { "jybutton.SimpleJYButton", "jylabel.SimpleJYLabel", "jycheckbox.SimpleJYCheckBox",
			"jycheckboxlist.SimpleJYCheckBoxList", "jyswitchbutton.SimpleSwitchButton", "jyscrollpanemap.SimpleScrollPaneMap",
			"jyscrollpanemap.ZoomableScrollPaneMap", "jytaskpane.SimpleTaskPane", "jytaskpane.CustomTaskPane", "xmenu.SimpleXMenu" })
	void exampleShowsItsWindow(String example) throws Exception {
		// Loads the example class by name from the examples package and calls its static main. The
		// cast to Object passes the empty array as the single argument rather than spreading it as
		// varargs.
		Class.forName("de.javasoft.synthetica.democenter.examples." + example).getMethod("main", String[].class).invoke(null,
				(Object) new String[0]);
		// Passes once any window is showing with a width greater than zero.
		waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w.getWidth() > 0));
	}

	static Window shownWindow() {
		// The first showing window, or null if there is none.
		return Arrays.stream(Window.getWindows()).filter(Window::isShowing).findFirst().orElse(null);
	}

	@Test
	void taskPaneExamplesCollapseAndCarryTheirTitlePanes() throws Exception {
		de.javasoft.synthetica.democenter.examples.jytaskpane.SimpleTaskPane.main(new String[0]);
		Window w = waitFor(WidgetJobsTest::shownWindow);
		onEdt(() -> {
			// One special pane and one non-special pane from the same window.
			JYTaskPane special = find(w, JYTaskPane.class, JYTaskPane::isSpecial);
			JYTaskPane custom = find(w, JYTaskPane.class, p -> !p.isSpecial());
			// With animation off, the collapse happens at once, so the assertions can follow
			// directly.
			special.setAnimationEnabled(false);
			// The title pane's button collapses the pane, and a click on the title pane expands it
			// again.
			find(special.getTitlePane(), JButton.class, x -> true).doClick();
			assertTrue(special.isCollapsed());
			mouse(special.getTitlePane(), MouseEvent.MOUSE_CLICKED, 2, 2, 1);
			assertFalse(special.isCollapsed());
			custom.setAnimationEnabled(false);
			button(custom.getTitlePane(), "Custom title panel").doClick();
			assertTrue(custom.isCollapsed());
			// the default title pane and content border come back with updateUI
			custom.setTitlePane(null);
			custom.updateUI();
			assertNotNull(find(custom.getTitlePane(), JButton.class, x -> true));
			// Disposed so that shownWindow finds the second example's window rather than this one.
			w.dispose();
			return null;
		});
		de.javasoft.synthetica.democenter.examples.jytaskpane.CustomTaskPane.main(new String[0]);
		Window w2 = waitFor(WidgetJobsTest::shownWindow);
		onEdt(() -> {
			JComponent title = find(w2, JYTaskPane.class, x -> true).getTitlePane();
			assertNotNull(find(title, JYSearchField.class, x -> true));
			// The custom title pane has no button named "JYTaskPane.expandButton".
			assertNull(find(title, JButton.class, b -> "JYTaskPane.expandButton".equals(b.getName())));
			return null;
		});
	}

	@Test
	void taskPaneDemoChangesTitleAndRestoresItsDefaultsThroughUpdateUI() throws Exception {
		JYTaskPaneDemo demo = show(JYTaskPaneDemo::new);
		onEdt(() -> {
			JYTaskPane pane = find(demo, JYTaskPane.class, x -> true);
			// The starting font and border, kept to compare against after the checkboxes are
			// turned off again.
			java.awt.Font font = pane.getTitleFont();
			javax.swing.border.Border border = pane.getContentPane().getBorder();
			button(demo, "Special").doClick();
			assertTrue(pane.isSpecial());
			find(demo, JButton.class, b -> "foreground".equals(b.getActionCommand())).doClick();
			assertEquals(new java.awt.Color(0xa020), pane.getTitleForeground());
			AbstractButton fontBox = button(demo, "Set title font: Dialog, bold, 14");
			fontBox.doClick();
			// The first click sets the Dialog font, and the second click restores the starting
			// font.
			assertEquals(java.awt.Font.DIALOG, pane.getTitleFont().getName());
			fontBox.doClick();
			assertEquals(font, pane.getTitleFont());
			AbstractButton titleBox = button(demo, "Set custom title panel");
			titleBox.doClick();
			// The custom title panel holds a hyperlink; turning it off brings back the default
			// pane with its expand button.
			assertNotNull(find(pane.getTitlePane(), org.jdesktop.swingx.JXHyperlink.class, x -> true));
			titleBox.doClick();
			assertNotNull(find(pane.getTitlePane(), JButton.class, b -> "JYTaskPane.expandButton".equals(b.getName())));
			AbstractButton borderBox = button(demo, "Custom content pane border");
			borderBox.doClick();
			borderBox.doClick();
			// The border class is compared rather than the instance, since a restored border can
			// be a new object.
			assertEquals(border.getClass(), pane.getContentPane().getBorder().getClass());
			button(demo, "Animation enabled").doClick();
			// isCollapsed must be true straight after the title-pane click.
			mouse(pane.getTitlePane(), MouseEvent.MOUSE_CLICKED, 2, 2, 1);
			assertTrue(pane.isCollapsed());
			return null;
		});
	}

	/** Under Simple2D the menu bar is opaque, so that Simple2D's painter fills it. */
	@Test
	void simple2dFillsTheXMenuBar() throws Exception {
		try {
			onEdt(() -> {
				// The look and feel is switched on the EDT. The finally block restores the
				// standard one for later tests.
				UIManager.setLookAndFeel("de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel");
				XMenuBar bar = new XMenuBar();
				bar.add(new XMenu("File"));
				// 100 pixels wider than preferred, so a point 20 pixels from the right edge lies
				// past the menu, on the bar's own background.
				bar.setSize(bar.getPreferredSize().width + 100, bar.getPreferredSize().height);
				BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_ARGB);
				Graphics g = image.getGraphics();
				bar.paint(g);
				g.dispose();
				// The alpha sits in the top 8 bits of an ARGB pixel, and >>> 24 yields 0 to 255. A
				// new ARGB image is fully transparent, so 0xFF means the bar painted that pixel.
				assertEquals(0xFF, image.getRGB(bar.getWidth() - 20, bar.getHeight() / 2) >>> 24);
				return null;
			});
		} finally {
			UiTestHelper.setStandardLookAndFeel();
		}
	}

	@Test
	void xMenuOpensItsDropDownAndItsItemsFire() throws Exception {
		de.javasoft.synthetica.democenter.examples.xmenu.SimpleXMenu.main(new String[0]);
		Window w = waitFor(WidgetJobsTest::shownWindow);
		// The File menu is returned through waitFor once the example has built it.
		XMenu file = waitFor(() -> find(w, XMenu.class, m -> "File".equals(m.getText())));
		onEdt(() -> {
			file.doClick();
			return null;
		});
		assertTrue(waitFor(file::isDropDownVisible));
		// A one-element array, so the listener lambda can count.
		int[] fired = new int[1];
		onEdt(() -> {
			// The example's File menu holds 7 components.
			assertEquals(7, file.getMenuComponentCount());
			XMenuItem exit = find(file.getPopupMenu(), XMenuItem.class, i -> "Exit".equals(i.getText()));
			exit.addActionListener(e -> fired[0]++);
			exit.doClick();
			return null;
		});
		// doClick fires the listener once.
		assertEquals(1, fired[0]);
	}

}
