/*
 * Measures every part of the switch from the button's font. getThumbSize feeds getSwitchBounds,
 * getTravel and getPreferredSize, so changing the on or off text, the text gap or the font resizes
 * all of them together. The drag adapter and paint share dragOffset: a drag sets it, paint shifts
 * the thumb by it, and a release clears it and sets the selection. Paint draws the background,
 * then the track, then the switch text clipped to the track, then the thumb over it, and last the
 * label beside the switch.
 */
package de.javasoft.switchbutton.ui;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.switchbutton.JYSwitchButton;
import de.javasoft.switchbutton.ui.painter.JYSwitchButtonPainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Lays out the switch and the text of a {@link JYSwitchButton} and paints them through the
 * {@link JYSwitchButtonPainter}. The thumb follows the mouse while it is dragged; released past
 * the middle it switches the button.
 */
public class BasicJYSwitchButtonUI extends BasicButtonUI {

	private MouseAdapter dragHandler;
	/**
	 * The thumb's offset from its resting place while it is dragged; null otherwise.
	 */
	private Integer dragOffset;

	/**
	 * A new delegate is made for each button because dragHandler and dragOffset hold that button's
	 * drag state.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new BasicJYSwitchButtonUI();
	}

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		LookAndFeel.installColorsAndFont(b, "CheckBox.background", "CheckBox.foreground", "CheckBox.font");
		// installProperty leaves opaque alone if the application has already set it.
		LookAndFeel.installProperty(b, "opaque", Boolean.FALSE);
		// Only a missing border or one installed by a look and feel is replaced, so a border the
		// application sets is kept.
		if (b.getBorder() == null || b.getBorder() instanceof javax.swing.plaf.UIResource) {
			b.setBorder(new javax.swing.plaf.BorderUIResource.EmptyBorderUIResource(HiDpi.scaleInsets(2, 2, 2, 2)));
		}
		b.setIconTextGap(HiDpi.scaleInteger(6));
	}

	@Override
	protected void installListeners(final AbstractButton b) {
		super.installListeners(b);
		dragHandler = new MouseAdapter() {
			private int pressX;
			// the state the drag starts from: the button's click toggles it before the release reaches here
			private boolean pressSelected;

			@Override
			public void mousePressed(MouseEvent e) {
				pressX = e.getX();
				pressSelected = b.isSelected();
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				// Drags with a button other than the left one, or on a disabled button, never set
				// dragOffset, so the release that follows does nothing here.
				if (!b.isEnabled() || !SwingUtilities.isLeftMouseButton(e)) {
					return;
				}
				JYSwitchButton sb = (JYSwitchButton) b;
				int travel = getTravel(sb);
				int dx = e.getX() - pressX;
				// In right to left, the on end is at the left, so the sign is flipped; a positive
				// offset always means toward the on end.
				if (!sb.getComponentOrientation().isLeftToRight()) {
					dx = -dx;
				}
				// The offset is clamped to the way the thumb can move. With travel 40 and the
				// switch off, dx 55 gives 40 and dx -10 gives 0; with it on, dx -55 gives -40 and
				// dx 10 gives 0.
				dragOffset = sb.isSelected() ? Math.max(-travel, Math.min(0, dx)) : Math.max(0, Math.min(travel, dx));
				b.repaint();
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				// A plain click never drags, so dragOffset is null here and the button's own click
				// handling decides the state.
				if (dragOffset == null) {
					return;
				}
				JYSwitchButton sb = (JYSwitchButton) b;
				int travel = getTravel(sb);
				// Half the travel decides. With travel 40 and the drag starting off, offset 20
				// turns it on and 19 leaves it off; starting on, offset -19 keeps it on and -20
				// turns it off.
				final boolean on = pressSelected ? dragOffset > -travel / 2 : dragOffset >= travel / 2;
				dragOffset = null;
				// the button's own listener may toggle on the same release; the drag decides
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						b.setSelected(on);
						b.repaint();
					}
				});
			}
		};
		// Both registrations are needed, since drag events only reach the motion listener and
		// press and release events only reach the mouse listener.
		b.addMouseListener(dragHandler);
		b.addMouseMotionListener(dragHandler);
	}

	@Override
	protected void uninstallListeners(AbstractButton b) {
		b.removeMouseListener(dragHandler);
		b.removeMouseMotionListener(dragHandler);
		dragHandler = null;
		super.uninstallListeners(b);
	}

	/**
	 * The size of the thumb: as wide as the wider switch text with the text gap on each side.
	 */
	protected Dimension getThumbSize(JYSwitchButton b) {
		FontMetrics fm = b.getFontMetrics(b.getFont());
		// For example, on text 20 px wide, off text 26 px wide and text gap 6 give a thumb width
		// of 26 + 12 = 38.
		int w = Math.max(fm.stringWidth(b.getOnText()), fm.stringWidth(b.getOffText())) + 2 * b.getTextGap();
		return new Dimension(Math.max(w, HiDpi.scaleInteger(16)), fm.getHeight() + HiDpi.scaleInteger(4));
	}

	/**
	 * The switch is two thumbs wide; the thumb moves by one thumb width.
	 */
	protected Rectangle getSwitchBounds(JYSwitchButton b) {
		Insets insets = b.getInsets();
		Dimension thumb = getThumbSize(b);
		int h = b.getHeight() - insets.top - insets.bottom;
		// Centred in the inner height; if the button is shorter than the thumb, the negative space
		// is clamped to 0 so the switch starts at the top inset.
		int y = insets.top + Math.max(0, (h - thumb.height) / 2);
		// In right to left the switch sits against the right inset; width 120, right inset 2 and
		// thumb 40 give x = 120 - 2 - 80 = 38.
		int x = b.getComponentOrientation().isLeftToRight() ? insets.left : b.getWidth() - insets.right - 2 * thumb.width;
		return new Rectangle(x, y, 2 * thumb.width, thumb.height);
	}

	private int getTravel(JYSwitchButton b) {
		return getThumbSize(b).width;
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		JYSwitchButton b = (JYSwitchButton) c;
		Insets insets = b.getInsets();
		Dimension thumb = getThumbSize(b);
		// The label and the icon text gap are added only for non-empty text.
		int w = 2 * thumb.width;
		int h = thumb.height;
		String text = b.getText();
		if (text != null && !text.isEmpty()) {
			FontMetrics fm = b.getFontMetrics(b.getFont());
			w += b.getIconTextGap() + fm.stringWidth(text);
			h = Math.max(h, fm.getHeight());
		}
		return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
	}

	/**
	 * Minimum and maximum equal the preferred size, so layouts neither shrink nor stretch the
	 * switch.
	 */
	@Override
	public Dimension getMinimumSize(JComponent c) {
		return getPreferredSize(c);
	}

	@Override
	public Dimension getMaximumSize(JComponent c) {
		return getPreferredSize(c);
	}

	protected SyntheticaState getState(AbstractButton b) {
		SyntheticaState state = SyntheticaState.of(b);
		if (b.hasFocus()) {
			// The painter outlines the thumb in the accent colour when FOCUSED is set.
			state.setState(SyntheticaState.State.FOCUSED);
		}
		return state;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		JYSwitchButton b = (JYSwitchButton) c;
		JYSwitchButtonPainter painter = JYSwitchButtonPainter.getInstance();
		SyntheticaState state = getState(b);
		painter.paintBackground(b, state, g, 0, 0, b.getWidth(), b.getHeight());
		Rectangle sw = getSwitchBounds(b);
		Dimension thumb = getThumbSize(b);
		painter.paintSwitchBackground(b, state, g, sw.x, sw.y, sw.width, sw.height);

		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setFont(b.getFont());
		FontMetrics fm = g2.getFontMetrics();
		boolean ltr = b.getComponentOrientation().isLeftToRight();
		boolean on = b.isSelected();
		// the thumb rests right when on (left to right), the text shows in the other half
		int offset = dragOffset == null ? 0 : dragOffset;
		// Example, left to right, off, with thumb 40, sw.x 2 and dragOffset 15: thumbX = 2 + 15 =
		// 17. In right to left the offset is subtracted, so the thumb still moves toward the on
		// end.
		int thumbX = (on == ltr ? sw.x + thumb.width : sw.x) + (ltr ? offset : -offset);
		String switchText = on ? b.getOnText() : b.getOffText();
		int textHalfX = on == ltr ? sw.x : sw.x + thumb.width;
		Color textColor = UIManager.getColor(on ? "JYSwitchButton.onText.foreground" : "JYSwitchButton.offText.foreground");
		// Disabled uses Label.disabledForeground, or gray if it is unset. Otherwise the on or off
		// colour key is used; without one, the on text is white and the off text uses the
		// foreground.
		g2.setColor(!b.isEnabled() ? UIManager.getColor("Label.disabledForeground") != null ? UIManager.getColor("Label.disabledForeground") : Color.GRAY
				: textColor != null ? textColor : on ? Color.WHITE : b.getForeground());
		// Clipping to the track keeps long on or off texts inside the switch.
		g2.setClip(sw.intersection(g.getClipBounds() == null ? sw : g.getClipBounds()));
		g2.drawString(switchText, textHalfX + (thumb.width - fm.stringWidth(switchText)) / 2, sw.y + (sw.height - fm.getHeight()) / 2 + fm.getAscent());
		g2.dispose();

		// Painted after the text with the original Graphics, so a dragged thumb hides the text it
		// slides over.
		painter.paintSwitch(b, state, g, thumbX, sw.y, thumb.width, sw.height);

		String text = b.getText();
		if (text != null && !text.isEmpty()) {
			g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setFont(b.getFont());
			g2.setColor(b.isEnabled() ? b.getForeground() : Color.GRAY);
			int tw = fm.stringWidth(text);
			// fm still measures the button font set on the disposed g2.
			int x = ltr ? sw.x + sw.width + b.getIconTextGap() : sw.x - b.getIconTextGap() - tw;
			// Centred on the full component height, not the inner height used for the switch.
			int y = (b.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
			BasicGraphicsUtils.drawStringUnderlineCharAt(b, g2, text, b.getDisplayedMnemonicIndex(), x, y);
			g2.dispose();
		}
	}

}
