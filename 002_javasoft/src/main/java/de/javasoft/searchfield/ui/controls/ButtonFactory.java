package de.javasoft.searchfield.ui.controls;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.searchfield.JYSearchField;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Creates the search, clear and popup buttons of a {@link JYSearchField} and paints their glyphs in
 * the colours of the button's state. A theme names a subclass of its own under the UI key
 * {@code Synthetica.SearchFieldButtonFactory}.
 */
public class ButtonFactory {

	public ButtonFactory() {
	}

	public JButton createSearchButton(JYSearchField field) {
		return createButton(new GlyphIcon(field, 14, 0));
	}

	/**
	 * The clear glyph is only painted while the field holds text.
	 */
	public JButton createClearButton(JYSearchField field) {
		return createButton(new GlyphIcon(field, 14, 1));
	}

	public JButton createPopupButton(JYSearchField field) {
		return createButton(new GlyphIcon(field, 8, 2));
	}

	protected JButton createButton(Icon icon) {
		JButton b = new JButton(icon);
		b.setBorder(HiDpi.createEmptyBorder(0, 2, 0, 2));
		b.setBorderPainted(false);
		b.setContentAreaFilled(false);
		b.setFocusable(false);
		b.setRolloverEnabled(true);
		b.setCursor(Cursor.getDefaultCursor());
		return b;
	}

	/**
	 * The state of a button: disabled with the field, locked while the field is not editable,
	 * pressed and hover from the button.
	 */
	protected SyntheticaState getState(JYSearchField field, ButtonModel model) {
		SyntheticaState state = new SyntheticaState();
		if (!field.isEnabled())
			state.setState(SyntheticaState.State.DISABLED);
		if (!field.isEditable())
			state.setState(SyntheticaState.State.LOCKED);
		if (model.isArmed() && model.isPressed())
			state.setState(SyntheticaState.State.PRESSED);
		if (model.isRollover())
			state.setState(SyntheticaState.State.HOVER);
		return state;
	}

	/**
	 * The colour of the search and the popup glyph.
	 */
	protected Color getSearchPaintColor(SyntheticaState syntheticaState) {
		if (syntheticaState.isSet(SyntheticaState.State.DISABLED))
			return new Color(0xAAAAAA);
		else if (syntheticaState.isSet(SyntheticaState.State.PRESSED))
			return new Color(0x202020);
		else if (syntheticaState.isSet(SyntheticaState.State.HOVER))
			return new Color(0x3D6FB0);
		return new Color(0x666666);
	}

	/**
	 * The colour of the clear glyph.
	 */
	protected Color getDeletePaintColor(SyntheticaState syntheticaState) {
		if (syntheticaState.isSet(SyntheticaState.State.DISABLED)
				|| syntheticaState.isSet(SyntheticaState.State.LOCKED))
			return new Color(0xBBBBBB);
		else if (syntheticaState.isSet(SyntheticaState.State.PRESSED))
			return new Color(0x505050);
		else if (syntheticaState.isSet(SyntheticaState.State.HOVER))
			return new Color(0xD04040);
		return new Color(0x999999);
	}

	/**
	 * Glyph 0 is the magnifier, 1 the clear cross in a disc, 2 the popup arrow.
	 */
	private class GlyphIcon implements Icon {

		private final JYSearchField field;
		private final int width;
		private final int glyph;

		GlyphIcon(JYSearchField field, int width, int glyph) {
			this.field = field;
			this.width = width;
			this.glyph = glyph;
		}

		@Override
		public int getIconWidth() {
			return HiDpi.scaleInteger(width);
		}

		@Override
		public int getIconHeight() {
			return HiDpi.scaleInteger(14);
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			if (glyph == 1 && field.getDocument().getLength() == 0)
				return;
			SyntheticaState state = getState(field, ((JButton) c).getModel());
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.translate(x, y);
			float s = HiDpi.getScale();
			g2.scale(s, s);
			if (glyph == 0) {
				g2.setColor(getSearchPaintColor(state));
				g2.setStroke(new BasicStroke(1.5f));
				g2.draw(new Ellipse2D.Float(1.5f, 1.5f, 8f, 8f));
				g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				g2.draw(new Line2D.Float(8.5f, 8.5f, 12f, 12f));
			} else if (glyph == 1) {
				g2.setColor(getDeletePaintColor(state));
				g2.fill(new Ellipse2D.Float(1f, 1f, 12f, 12f));
				g2.setColor(field.getBackground());
				g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				g2.draw(new Line2D.Float(4.5f, 4.5f, 9.5f, 9.5f));
				g2.draw(new Line2D.Float(9.5f, 4.5f, 4.5f, 9.5f));
			} else {
				g2.setColor(getSearchPaintColor(state));
				Path2D.Float arrow = new Path2D.Float();
				arrow.moveTo(1f, 5.5f);
				arrow.lineTo(7f, 5.5f);
				arrow.lineTo(4f, 9f);
				arrow.closePath();
				g2.fill(arrow);
			}
			g2.dispose();
		}
	}
}
