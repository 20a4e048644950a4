/*
 * Drives the text, password and search field demos through their option buttons and checks each
 * change on the field itself, then starts the field examples by reflection and uses them as a user
 * would. show places a demo in a frame of its own, while example runs an example's main and waits
 * for its frame among the showing windows. Actions that open a modal dialog are fired with
 * invokeLater, so the test thread can wait for the dialog and read its message. The standard theme
 * is set once for the class, and windows are disposed after each test as well as between examples
 * within one test.
 */
package de.javasoft.synthetica.democenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.waitFor;

import de.javasoft.UiTestHelper;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.searchfield.JYSearchField.SearchControlsPosition;
import de.javasoft.searchfield.JYSearchField.SearchMode;
import de.javasoft.synthetica.democenter.demos.JYPasswordFieldDemo;
import de.javasoft.synthetica.democenter.demos.JYSearchFieldDemo;
import de.javasoft.synthetica.democenter.demos.JYTextFieldDemo;
import de.javasoft.textfield.JYPasswordField;
import de.javasoft.textfield.JYTextField;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The field demos driven through their option controls, and the field examples started from their
 * main and used as a user would.
 */
class TextFieldJobsTest {

	@BeforeAll
	static void laf() throws Exception {
		// Runs once before any test, so every demo and example in the class is built under the
		// standard theme.
		UiTestHelper.setStandardLookAndFeel();
	}

	@AfterEach
	void disposeWindows() throws Exception {
		UiTestHelper.disposeWindows();
	}

	private static <T extends JComponent> T show(T demo) throws Exception {
		// Builds, packs and shows the frame on the event thread, and returns the same demo so a
		// test can create and show it in one expression.
		SwingUtilities.invokeAndWait(() -> {
			JFrame f = new JFrame();
			f.add(demo);
			f.pack();
			f.setVisible(true);
		});
		return demo;
	}

	private static void click(Container c, String text) {
		// Reuses the DemoCenterTest lookup, so a control is found by its text or tooltip, and a
		// missing one throws NoSuchElementException.
		DemoCenterTest.button(c, text).doClick();
	}

	private static JButton control(Container panel, int index) {
		// Takes the last component of the given panel as the controls container and returns the
		// button at the given index in it; the casts fail if either component has another type.
		return (JButton) ((Container) panel.getComponent(panel.getComponentCount() - 1)).getComponent(index);
	}

	private static void enter(JTextField field) {
		// Runs the field's Enter binding directly, so no focus or real key event is needed.
		Object key = field.getInputMap().get(KeyStroke.getKeyStroke("ENTER"));
		field.getActionMap().get(key).actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, null));
	}

	private static <T extends Window> T window(Class<T> type) throws Exception {
		// Polls until a showing window of the given type exists and returns the first one
		// Window.getWindows lists; with several showing, the result depends on that order.
		return waitFor(() -> Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing())
				.map(type::cast).findFirst().orElse(null));
	}

	private static Window example(String name) throws Exception {
		// Loads the example class under the examples package and invokes its static main. The cast
		// to Object passes the empty array as main's single argument instead of spreading it as
		// varargs. Because it then waits for any showing JFrame, tests dispose earlier windows
		// before starting another example.
		Class.forName("de.javasoft.synthetica.democenter.examples." + name).getMethod("main", String[].class).invoke(null,
				(Object) new String[0]);
		return window(JFrame.class);
	}

	/** Presses Enter later, as the action opens a modal dialog, and answers the dialog's message. */
	private static Object enterAndReadDialog(JTextField field) throws Exception {
		// invokeAndWait would not return while the modal dialog's loop runs, so the test thread
		// instead waits for the dialog; the dialog stays open until the windows are disposed.
		SwingUtilities.invokeLater(() -> enter(field));
		JDialog dialog = window(JDialog.class);
		// A one-element array carries the message out of the lambda, which cannot assign a local
		// variable.
		Object[] message = new Object[1];
		SwingUtilities.invokeAndWait(() -> message[0] = SyntheticaLookAndFeel.findComponent(JOptionPane.class, dialog).getMessage());
		return message[0];
	}

	@Test
	void searchFieldDemoControlsChangeTheField() throws Exception {
		JYSearchFieldDemo demo = show(new JYSearchFieldDemo());
		SwingUtilities.invokeAndWait(() -> {
			JYSearchField field = SyntheticaLookAndFeel.findComponent(JYSearchField.class, demo);
			JTextArea output = SyntheticaLookAndFeel.findComponent(JTextArea.class, demo);
			field.setText("abc");
			control(field.getLeadingPanel(), 0).doClick();
			assertTrue(output.getText().contains("Search text: abc\nAction initiator: SEARCH_BUTTON"), output.getText());
			click(demo, "enable popup button");
			// Once enabled, the popup button sits at index 1 of the leading controls, after the
			// search button clicked above at index 0.
			assertTrue(control(field.getLeadingPanel(), 1).isEnabled(), "the popup button with its menu");
			click(demo, "show search button");
			assertFalse(field.getShowSearchButton());
			click(demo, "CLEAR_LEADING_SEARCH_TRAILING");
			assertEquals(SearchControlsPosition.CLEAR_LEADING_SEARCH_TRAILING, field.getSearchControlsPosition());
			click(demo, "AUTO");
			assertEquals(SearchMode.AUTO, field.getSearchMode());
			assertTrue(SyntheticaLookAndFeel.findComponent(JSpinner.class, demo).isEnabled());
			click(demo, "set search action");
			assertNull(field.getSearchAction());
			((JTextField) SyntheticaLookAndFeel.findComponent("promptTextField", demo)).setText("");
			click(demo, "Apply");
			assertEquals("Search...", field.getPromptText(), "an empty prompt brings the UI's back");
		});
	}

	@Test
	void textFieldDemoControlsChangeTheField() throws Exception {
		JYTextFieldDemo demo = show(new JYTextFieldDemo());
		SwingUtilities.invokeAndWait(() -> {
			JYTextField field = SyntheticaLookAndFeel.findComponent(JYTextField.class, demo);
			((JTextField) SyntheticaLookAndFeel.findComponent("promptTextField", demo)).setText("Name");
			click(demo, "Apply");
			assertEquals("Name", field.getPromptText());
			click(demo, "set prompt foreground color");
			assertEquals(new Color(0xcc0000), field.getPromptForeground());
			click(demo, "set prompt foreground color");
			assertTrue(field.promptForegroundIsUIResource());
			click(demo, "add leading button");
			click(demo, "add leading button");
			click(demo, "add trailing button");
			assertEquals(2, field.getLeadingPanel().getComponentCount());
			assertEquals(1, field.getTrailingPanel().getComponentCount());
			click(demo, "remove leading buttons");
			click(demo, "remove trailing buttons");
			assertEquals(0, field.getLeadingPanel().getComponentCount() + field.getTrailingPanel().getComponentCount());
			click(demo, "RIGHT");
			assertEquals(JYTextField.RIGHT, field.getPromptAlignment());
			click(demo, "NO_TEXT");
			assertEquals(JYTextField.PromptStrategy.NO_TEXT, field.getPromptStrategy());
		});
	}

	@Test
	void passwordFieldDemoActsOnItsHiddenField() throws Exception {
		JYPasswordFieldDemo demo = show(new JYPasswordFieldDemo());
		SwingUtilities.invokeAndWait(() -> {
			JYPasswordField field = SyntheticaLookAndFeel.findComponent(JYPasswordField.class, demo);
			assertEquals("password", new String(field.getPassword()));
			assertTrue(field.echoCharIsSet());
			click(demo, "add leading button");
			assertEquals(1, field.getLeadingPanel().getComponentCount());
		});
	}

	@Test
	void textFieldExamplesShowPromptLeadingComponentsAndFormat() throws Exception {
		Window frame = example("jytextfield.TextFieldWithLeadingButton");
		SwingUtilities.invokeAndWait(() -> {
			JYTextField field = SyntheticaLookAndFeel.findComponent(JYTextField.class, frame);
			assertTrue(field.isPromptVisible());
			field.setText("typed");
			assertFalse(field.isPromptVisible());
			JCheckBox leadingCheckBox = SyntheticaLookAndFeel.findComponent(JCheckBox.class, field.getLeadingPanel());
			leadingCheckBox.doClick();
			assertFalse(leadingCheckBox.isSelected());
		});
		// Closes the first example's frame so window(JFrame.class) picks up the next example's
		// frame instead of this one.
		disposeWindows();
		Window formatted = example("jytextfield.FormattedTextFieldWithLeadingButton");
		SwingUtilities.invokeAndWait(() -> {
			JYTextField field = SyntheticaLookAndFeel.findComponent(JYTextField.class, formatted);
			assertTrue(field.getLeadingPanel().getComponent(0) instanceof JButton);
			field.setValue(1234.5f);
			// the display formatter serves the unfocused field, the edit formatter the focused one
			assertEquals(field.hasFocus() ? "1234.5" : "$ 1,234.50", field.getText());
		});
	}

	@Test
	void passwordExampleShowsThePasswordOnEnter() throws Exception {
		Window frame = example("jypasswordfield.SimplePasswordField");
		JYPasswordField field = SyntheticaLookAndFeel.findComponent(JYPasswordField.class, frame);
		SwingUtilities.invokeAndWait(() -> field.setText("secret"));
		assertEquals("Your password: secret", enterAndReadDialog(field));
	}

	@Test
	void searchExamplesSearchAndOpenThePopup() throws Exception {
		Window simple = example("jysearchfield.SimpleSearchField");
		JYSearchField field = SyntheticaLookAndFeel.findComponent(JYSearchField.class, simple);
		SwingUtilities.invokeAndWait(() -> field.setText("query"));
		assertEquals("Search action initated by: ENTER_KEY", enterAndReadDialog(field));
		disposeWindows();

		Window popup = example("jysearchfield.SearchFieldWithPopupButton");
		SwingUtilities.invokeAndWait(() -> control(SyntheticaLookAndFeel.findComponent(JYSearchField.class, popup).getLeadingPanel(), 1).doClick());
		// A popup menu may be shown in a window of its own or inside the frame's layered pane, so
		// both places are searched.
		waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing()
				&& SyntheticaLookAndFeel.findComponent(JPopupMenu.class, w) != null)
				|| SyntheticaLookAndFeel.findComponent(JPopupMenu.class, ((JFrame) popup).getLayeredPane()) != null);
		disposeWindows();

		Window formatted = example("jysearchfield.FormattedSearchField");
		JYSearchField price = SyntheticaLookAndFeel.findComponent(JYSearchField.class, formatted);
		SwingUtilities.invokeAndWait(() -> {
			price.setText("abc");
			enter(price);
			assertNull(price.getValue(), "bad input is not taken");
			// The typed text must suit the formatter in use, the plain number when focused and the
			// display form otherwise; either way the committed value is the Float 12.5.
			price.setText(price.hasFocus() ? "12.5" : "$ 12.50");
			enter(price);
			assertEquals(12.5f, price.getValue());
		});
	}
}
