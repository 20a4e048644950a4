/*
 * Creates a fresh search field under the standard theme before each test, with a search action
 * that records every event it receives. Each test then drives the field through its key bindings,
 * control buttons and setters, and checks the recorded searches. Events are appended on the event
 * thread and read on the test thread, and the timed tests sleep on the test thread so that delayed
 * searches can arrive. Controls are reached by position: the UI's controls panel is the last
 * component of the leading panel and the first of the trailing panel. The standard theme is
 * installed again after all tests, as one test switches to the dark theme.
 */
package de.javasoft.searchfield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.searchfield.JYSearchField.SearchControlsPosition;
import de.javasoft.searchfield.JYSearchField.SearchMode;
import de.javasoft.searchfield.ui.BasicJYSearchFieldUI;
import de.javasoft.searchfield.ui.controls.SearchActionEvent;
import de.javasoft.searchfield.ui.controls.SearchActionEvent.Initiator;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The search modes, the controls and their positions, and the theme's button factory.
 */
class JYSearchFieldTest {

	/**
	 * Shared between the event thread, where the search action appends, and the test thread, where
	 * assertions read after sleeping; the copy-on-write list allows that without locking.
	 */
	private final List<SearchActionEvent> searches = new CopyOnWriteArrayList<>();
	private JYSearchField field;

	@BeforeEach
	void create() throws Exception {
		laf("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
		SwingUtilities.invokeAndWait(() -> {
			field = new JYSearchField(20);
			field.setSearchAction(new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					assertSame(field, e.getSource());
					searches.add((SearchActionEvent) e);
				}
			});
		});
	}

	@AfterAll
	static void standard() throws Exception {
		laf("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
	}

	/**
	 * setLookAndFeel throws checked exceptions that a Runnable cannot declare, so they are wrapped
	 * in IllegalStateException; invokeAndWait then hands the failure to the caller inside an
	 * InvocationTargetException.
	 */
	private static void laf(String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				UIManager.setLookAndFeel(name);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private void enter() {
		press("ENTER");
	}

	/** Performs the action that the field's key bindings give the key. */
	private void press(String keyStroke) {
		// Looks the action up through the input map and the action map, so no focus and no real
		// key event are needed; callers run this on the event thread.
		Object key = field.getInputMap().get(KeyStroke.getKeyStroke(keyStroke));
		field.getActionMap().get(key).actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, null));
	}

	/** The controls panel that the UI keeps as the last leading / first trailing component. */
	private static Container controls(Container panel, boolean leading) {
		// For the leading panel the controls sit at the last index, for the trailing panel at
		// index 0, so components a user adds before the leading controls do not shift what this
		// returns. An empty panel makes getComponent throw.
		return (Container) panel.getComponent(leading ? panel.getComponentCount() - 1 : 0);
	}

	@Test
	void manualSearchFiresOnEnterAndSearchButtonOnly() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(SearchMode.MANUAL, field.getSearchMode());
			field.setText("abc");
			enter();
			((JButton) controls(field.getLeadingPanel(), true).getComponent(0)).doClick();
			field.setText("");
			enter();
		});
		Thread.sleep(field.getSearchDelay() + 300);
		assertEquals(3, searches.size(), "typing starts no manual search");
		assertEquals(Initiator.ENTER_KEY, searches.get(0).getInitiator());
		assertEquals("abc", searches.get(0).getActionCommand());
		assertEquals(Initiator.SEARCH_BUTTON, searches.get(1).getInitiator());
		assertEquals("", searches.get(2).getActionCommand(), "an empty search goes to the action too");
	}

	/**
	 * Runs the BACK_SPACE binding with the caret at the end of "ab", which must delete the
	 * character before the caret and leave "a".
	 */
	@Test
	void backspaceRemovesTheLastCharacterUnderTheTheme() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText("ab");
			field.setCaretPosition(2);
			press("BACK_SPACE");
			assertEquals("a", field.getText());
		});
	}

	/**
	 * Two text changes within the 200 ms delay must yield a single AUTO_SEARCH carrying the last
	 * text. At 100 ms nothing has fired yet, and by about 700 ms the one search has arrived.
	 */
	@Test
	void autoSearchFiresOnceAfterTheDelayOfTheLastChange() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setSearchMode(SearchMode.AUTO);
			field.setSearchDelay(200);
			field.setText("a");
			field.setText("ab");
		});
		Thread.sleep(100);
		assertTrue(searches.isEmpty(), "no search before the delay");
		Thread.sleep(600);
		assertEquals(1, searches.size());
		assertEquals(Initiator.AUTO_SEARCH, searches.get(0).getInitiator());
		assertEquals("ab", searches.get(0).getActionCommand());
	}

	@Test
	void clearButtonClearsAndControlsFollowTheirSettings() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Container trailing = controls(field.getTrailingPanel(), false);
			JButton clear = (JButton) trailing.getComponent(0);
			assertFalse(clear.isEnabled(), "nothing to clear");
			field.setText("abc");
			assertTrue(clear.isEnabled());
			clear.doClick();
			assertEquals("", field.getText());
			assertTrue(searches.isEmpty(), "clearing starts no manual search");

			Container leading = controls(field.getLeadingPanel(), true);
			JButton search = (JButton) leading.getComponent(0);
			assertEquals(1, leading.getComponentCount());
			field.setSearchControlsPosition(SearchControlsPosition.CLEAR_LEADING_SEARCH_TRAILING);
			assertSame(clear, leading.getComponent(0));
			assertSame(search, trailing.getComponent(0));
			// With the search button hidden the trailing controls panel is empty, and enabling the
			// popup button adds one component back.
			field.setShowSearchButton(false);
			assertEquals(0, trailing.getComponentCount());
			field.setSearchPopupButtonEnabled(true);
			assertEquals(1, trailing.getComponentCount(), "the popup button");

			// a user component goes before the UI's leading controls
			JButton own = new JButton();
			// addLeadingComponent inserts at index 0 and pushes the controls panel to index 1,
			// which controls(panel, true) still finds as the last component.
			field.addLeadingComponent(own);
			assertSame(own, field.getLeadingPanel().getComponent(0));
			assertSame(leading, field.getLeadingPanel().getComponent(1));
		});
	}

	@Test
	void formattedSearchStartsOnlyForValidInput() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			NumberFormatter formatter = new NumberFormatter(new DecimalFormat("#.##"));
			formatter.setValueClass(Float.class);
			field.setFormatterFactory(new DefaultFormatterFactory(formatter));
			field.setText("abc");
			enter();
			assertTrue(searches.isEmpty());
			field.setText("1.5");
			enter();
			assertEquals(1, searches.size());
			assertEquals(1.5f, field.getValue());
		});
	}

	@Test
	void darkThemeUsesItsButtonFactory() throws Exception {
		laf("de.javasoft.synthetica.dark.SyntheticaDarkLookAndFeel");
		SwingUtilities.invokeAndWait(() -> {
			field.updateUI();
			assertTrue(field.getUI() instanceof BasicJYSearchFieldUI);
			JComponent clear = (JComponent) controls(field.getTrailingPanel(), false).getComponent(0);
			field.setText("x");
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = image.getGraphics();
			((JButton) clear).getIcon().paintIcon(clear, g, 0, 0);
			g.dispose();
			// the dark factory's delete colour #F0F0F0 fills the disc
			assertEquals(0xF0F0F0, image.getRGB(7, 3) & 0xFFFFFF);
		});
	}
}
