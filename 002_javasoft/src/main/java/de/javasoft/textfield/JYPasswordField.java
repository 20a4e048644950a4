/*
 * Masks a text field's content by replacing its view. updateUI installs a Synth or Basic password
 * delegate whose create returns an EchoView, and that view draws, measures and maps positions with
 * one echo character per document character. The echo character is read from the field on every
 * call, so setEchoChar only needs to revalidate and repaint. A value of 0 sends each EchoView
 * method back to FieldView's ordinary text handling.
 */
package de.javasoft.textfield;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPasswordFieldUI;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthPasswordFieldUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * A {@link JYTextField} that shows its text as echo characters.
 */
public class JYPasswordField extends JYTextField {

	private static final long serialVersionUID = 6096564285839394474L;
	private char echoChar;

	public JYPasswordField(int columns) {
		this(null, columns);
	}

	public JYPasswordField(String text, int columns) {
		super(text, columns);
		// The look and feel's echo character is used when it is a Character; otherwise '*' is
		// used.
		Object echo = UIManager.get("PasswordField.echoChar");
		setEchoChar(echo instanceof Character ? (Character) echo : '*');
	}

	@Override
	public String getUIClassID() {
		return "PasswordFieldUI";
	}

	/**
	 * The password field delegates draw echo characters only for a {@code JPasswordField}, so the
	 * delegate here creates a view of its own.
	 */
	@Override
	public void updateUI() {
		// A Synth look and feel gets a Synth delegate so its theme still paints the field. Both
		// anonymous delegates return an EchoView for every element.
		if (UIManager.getLookAndFeel() instanceof SynthLookAndFeel)
			setUI(new SynthPasswordFieldUI() {
				@Override
				public View create(Element elem) {
					return new EchoView(elem);
				}
			});
		else
			setUI(new BasicPasswordFieldUI() {
				@Override
				public View create(Element elem) {
					return new EchoView(elem);
				}
			});
	}

	/**
	 * A char of 0 shows the text itself.
	 */
	public void setEchoChar(char c) {
		echoChar = c;
		// Revalidation is needed because the preferred width depends on the width of the echo
		// character.
		revalidate();
		repaint();
	}

	public char getEchoChar() {
		return echoChar;
	}

	public boolean echoCharIsSet() {
		return echoChar != 0;
	}

	public char[] getPassword() {
		// Returns the plain text as a fresh char array.
		return getText().toCharArray();
	}

	/**
	 * The hidden text is not copied to the clipboard.
	 */
	@Override
	public void cut() {
		// The text stays in the field and nothing reaches the clipboard; the look and feel only
		// gives its error feedback.
		UIManager.getLookAndFeel().provideErrorFeedback(this);
	}

	@Override
	public void copy() {
		UIManager.getLookAndFeel().provideErrorFeedback(this);
	}

	/**
	 * Draws and measures one echo character for each character of the text.
	 */
	private static class EchoView extends FieldView {

		EchoView(Element elem) {
			super(elem);
		}

		private char getEchoChar() {
			// The cast holds because an EchoView is only created by the delegates installed in
			// this class's updateUI.
			return ((JYPasswordField) getContainer()).getEchoChar();
		}

		@Override
		protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1)
				throws BadLocationException {
			if (getEchoChar() == 0)
				return super.drawUnselectedText(g, x, y, p0, p1);
			JTextComponent host = (JTextComponent) getContainer();
			// One echo is drawn per character in p0..p1, in the foreground colour, or in the
			// disabled text colour when the field is disabled.
			return drawEcho(g, x, y, p1 - p0, host.isEnabled() ? host.getForeground() : host.getDisabledTextColor());
		}

		@Override
		protected float drawSelectedText(Graphics2D g, float x, float y, int p0, int p1)
				throws BadLocationException {
			if (getEchoChar() == 0)
				return super.drawSelectedText(g, x, y, p0, p1);
			return drawEcho(g, x, y, p1 - p0, ((JTextComponent) getContainer()).getSelectedTextColor());
		}

		private float drawEcho(Graphics2D g, float x, float y, int n, Color color) {
			FontMetrics fm = getFontMetrics();
			String s = String.valueOf(getEchoChar());
			g.setColor(color);
			g.setFont(fm.getFont());
			for (int i = 0; i < n; i++) {
				g.drawString(s, x, y);
				// The returned x is where the text ends, as FieldView expects. For example, 3
				// characters with an echo width of 7, starting at x=10, end at 31.
				x += fm.charWidth(getEchoChar());
			}
			return x;
		}

		@Override
		public float getPreferredSpan(int axis) {
			if (axis != X_AXIS || getEchoChar() == 0)
				return super.getPreferredSpan(axis);
			// For example, 8 characters with an echo width of 6 prefer a width of 48.
			return getFontMetrics().charWidth(getEchoChar()) * getDocument().getLength();
		}

		@Override
		public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
			if (getEchoChar() == 0)
				return super.modelToView(pos, a, b);
			Rectangle alloc = adjustAllocation(a).getBounds();
			// The caret sits one echo width per character after the start, drawn as a 1-pixel-wide
			// rectangle.
			alloc.x += (pos - getStartOffset()) * getFontMetrics().charWidth(getEchoChar());
			alloc.width = 1;
			return alloc;
		}

		@Override
		public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias) {
			if (getEchoChar() == 0)
				return super.viewToModel(fx, fy, a, bias);
			bias[0] = Position.Bias.Forward;
			Rectangle alloc = adjustAllocation(a).getBounds();
			int w = getFontMetrics().charWidth(getEchoChar());
			// Adding half a width rounds to the nearest character boundary. With a width of 8,
			// alloc.x 4 and fx 17, this gives (17 - 4 + 4) / 8 = 2. The result is clamped to
			// 0..length, and a zero width gives 0.
			int n = w == 0 ? 0 : ((int) fx - alloc.x + w / 2) / w;
			return getStartOffset() + Math.max(0, Math.min(n, getDocument().getLength()));
		}
	}
}
