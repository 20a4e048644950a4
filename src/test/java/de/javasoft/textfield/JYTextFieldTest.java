/*
 * Tests for JYTextField, JYFormattedTextField and JYPasswordField. Each test body runs on the
 * event dispatch thread through edt, which waits for the body and rethrows its exception on the
 * test thread. The look and feel is set once before all tests. The tests cover prompt visibility
 * per strategy and its effect on the insets, a user prompt colour across updateUI, the leading and
 * trailing panels, formatter commits, the notify action, and echo-char painting compared pixel by
 * pixel.
 */
package de.javasoft.textfield;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.UiTestHelper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of the text fields: prompt strategies, the prompt colour as a UI value, the panels
 * across UI changes, the formatter and the hidden password.
 */
class JYTextFieldTest {

	@BeforeAll
	static void laf() throws Exception {
		// Set once for the whole class, so every field built afterwards takes its UI delegate from
		// this look and feel.
		UiTestHelper.setStandardLookAndFeel();
	}

	private static void edt(ThrowingRunnable r) throws Exception {
		// A one-element array, because the lambda may only capture effectively final locals; it
		// carries a checked exception out of the runnable.
		Exception[] failure = new Exception[1];
		// invokeAndWait blocks until the body has run. Errors such as failed assertions are not
		// caught below, and invokeAndWait reports them wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		// The exception is rethrown on the test thread with its original type, so JUnit sees, for
		// example, a ParseException as itself.
		if (failure[0] != null)
			throw failure[0];
	}

	/**
	 * Like Runnable, but the body may throw checked exceptions, such as the ParseException from
	 * commitEdit.
	 */
	interface ThrowingRunnable {
		void run() throws Exception;
	}

	@Test
	void promptShowsAsItsStrategySays() throws Exception {
		edt(() -> {
			JYTextField field = new JYTextField(20);
			assertFalse(field.isPromptVisible(), "no prompt text, no prompt");
			// An empty prompt text is stored as null.
			field.setPromptText("");
			assertNull(field.getPromptText());
			field.setPromptText("Name");
			// The left inset while the strategy does not yet reserve room for the prompt, used as
			// the baseline below.
			int plainLeft = field.getInsets().left;
			// For every strategy, the prompt shows on an empty field without focus; once there is
			// text, only ALWAYS keeps it.
			for (JYTextField.PromptStrategy strategy : JYTextField.PromptStrategy.values()) {
				field.setPromptStrategy(strategy);
				field.setText("");
				assertTrue(field.isPromptVisible(), strategy + " on the empty, unfocused field");
				field.setText("x");
				assertEquals(strategy == JYTextField.PromptStrategy.ALWAYS, field.isPromptVisible(), strategy + " with text");
			}
			// ALWAYS keeps a space of its own for the prompt, at the side of its alignment
			field.setPromptStrategy(JYTextField.PromptStrategy.ALWAYS);
			// The prompt sits on the left by default, so ALWAYS widens the left inset.
			assertTrue(field.getInsets().left > plainLeft);
			field.setPromptAlignment(JYTextField.RIGHT);
			// With the prompt moved to the right, the left inset returns to the baseline.
			assertEquals(plainLeft, field.getInsets().left);
		});
	}

	@Test
	void userPromptColourSurvivesAUIChangeAndTheDefaultComesBack() throws Exception {
		edt(() -> {
			JYTextField field = new JYTextField(20);
			// The colour the UI installs, kept so it can be compared after the reset.
			Color uiColour = field.getPromptForeground();
			assertTrue(field.promptForegroundIsUIResource());
			field.setPromptForeground(Color.RED);
			// updateUI replaces UI-resource values; a colour set by the user must survive it.
			field.updateUI();
			assertEquals(Color.RED, field.getPromptForeground());
			assertFalse(field.promptForegroundIsUIResource());
			// After this call with null, the next updateUI installs the UI's colour again.
			field.setPromptForeground(null, true);
			field.updateUI();
			assertEquals(uiColour, field.getPromptForeground());
		});
	}

	@Test
	void leadingAndTrailingComponentsStayAcrossUIChangesAndShiftTheText() throws Exception {
		edt(() -> {
			JYTextField field = new JYTextField(20);
			// The left inset before any component is added.
			int left = field.getInsets().left;
			JButton leading = new JButton("L");
			field.addLeadingComponent(leading);
			field.addLeadingComponent(new JButton("M"));
			field.addTrailingComponent(new JButton("T"));
			// The panels must still be attached to the field after the delegate is replaced.
			field.updateUI();
			assertSame(field, field.getLeadingPanel().getParent());
			assertSame(field, field.getTrailingPanel().getParent());
			assertSame(leading, field.getLeadingPanel().getComponent(0), "leading components keep their order");
			// The left inset grows by exactly the preferred width of the whole leading panel,
			// which holds both buttons.
			assertEquals(left + field.getLeadingPanel().getPreferredSize().width, field.getInsets().left);
			// The field needs a real size and a layout before the trailing panel has a position to
			// check.
			field.setSize(field.getPreferredSize());
			field.doLayout();
			// The trailing panel ends at the right border inset. For example, with a field width
			// of 200, a panel width of 30 and a right inset of 3, the panel's x is 167.
			assertEquals(field.getWidth() - field.getTrailingPanel().getWidth(),
					field.getTrailingPanel().getX() + field.getBorderInsets().right);
		});
	}

	@Test
	void formatterRejectsBadInputAndPlainTextIsKept() throws Exception {
		edt(() -> {
			JYFormattedTextField amount = new JYFormattedTextField();
			// The "#.##" pattern with a Float value class makes a successful commit yield a Float.
			NumberFormatter edit = new NumberFormatter(new DecimalFormat("#.##"));
			edit.setValueClass(Float.class);
			amount.setFormatterFactory(new DefaultFormatterFactory(edit));
			amount.setText("abc");
			// "abc" does not parse, so commitEdit throws and the value stays null.
			assertThrows(ParseException.class, amount::commitEdit);
			assertNull(amount.getValue());
			amount.setText("12.5");
			amount.commitEdit();
			// "12.5" parses to the Float 12.5f, because of the value class set above.
			assertEquals(12.5f, amount.getValue());

			// a plain field commits its text as it is and keeps it
			JYTextField plain = new JYTextField("some text", 10);
			plain.commitEdit();
			// Setting the value back must leave the text as it was.
			plain.setValue(plain.getValue());
			assertEquals("some text", plain.getText());
		});
	}

	@Test
	void enterFiresTheActionEachTime() throws Exception {
		// An AtomicInteger is used because the lambda must capture a final holder; it is read
		// after invokeAndWait has returned.
		AtomicInteger fired = new AtomicInteger();
		edt(() -> {
			JYTextField field = new JYTextField("x", 10);
			field.addActionListener(e -> fired.incrementAndGet());
			// The notify action is invoked directly with a null event, as Enter would invoke it.
			// Each call must fire one action event.
			field.getActionMap().get(JYTextField.notifyAction).actionPerformed(null);
			field.getActionMap().get(JYTextField.notifyAction).actionPerformed(null);
		});
		assertEquals(2, fired.get());
	}

	@Test
	void passwordFieldHidesItsText() throws Exception {
		edt(() -> {
			JYPasswordField field = new JYPasswordField(10);
			field.setText("abc");
			assertArrayEquals("abc".toCharArray(), field.getPassword());
			// "abc" and "xyz" have the same length, so they paint the same echo characters.
			BufferedImage abc = paint(field);
			field.setText("xyz");
			assertEquals(0, difference(abc, paint(field)), "other text of the same length looks the same");
			// An echo char of 0 paints the real characters, so the pixels must differ from the
			// first image.
			field.setEchoChar((char) 0);
			assertNotEquals(0, difference(abc, paint(field)), "echo char 0 shows the text");
		});
	}

	private static BufferedImage paint(JYTextField field) {
		// A preferred size and a layout give the image a non-zero size and put the child panels in
		// place.
		field.setSize(field.getPreferredSize());
		field.doLayout();
		BufferedImage image = new BufferedImage(field.getWidth(), field.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		field.paint(g);
		g.dispose();
		return image;
	}

	private static int difference(BufferedImage a, BufferedImage b) {
		// Counts the pixels that differ. b is read at a's coordinates, so b must be at least as
		// large as a.
		int n = 0;
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y))
					n++;
		return n;
	}
}
