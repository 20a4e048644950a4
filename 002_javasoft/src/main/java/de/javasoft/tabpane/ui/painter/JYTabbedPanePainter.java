package de.javasoft.tabpane.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;
import de.javasoft.tabpane.JYTabbedPane;
import de.javasoft.tabpane.JYTabbedPane.TabStyle;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Paints the tabs and the content border of a JYTabbedPane from the theme's palette. A theme
 * names its own subclass with the UI default {@code Synthetica.JYTabbedPanePainter}, or
 * {@code Synthetica.JYPreferencesPanelPainter} for the preferences panel.
 */
public class JYTabbedPanePainter extends SyntheticaAddonsPainter {

	/**
	 * Fills the content area, whose tabs sit on the given side, and draws its border.
	 */
	public void paintTabbedPaneContentBorder(JComponent c, SyntheticaState state, int side, boolean firstCellLeadingEdge,
			int compression, Graphics g, int x, int y, int w, int h) {
		if (w <= 0 || h <= 0)
			return;
		fill(g, getPaletteColor("field"), x, y, w, h);
		g.setColor(getPaletteColor("border"));
		g.drawRect(x, y, w - 1, h - 1);
	}

	/**
	 * Paints the background of one tab in the style of the pane. The tab opens towards the
	 * content on the side of its placement; a {@code Synthetica.tabbedPane.tab.<index>.background}
	 * client property of the pane colours it.
	 *
	 * @param tabIndex the index of the tab
	 * @param tabPlacement TOP, LEFT, BOTTOM or RIGHT
	 * @param position 0 = first, 1 = last, 2 = only, -1 = middle
	 * @param tabCount the number of tabs
	 */
	public void paintTabbedPaneTab(JComponent c, SyntheticaState state, int tabIndex, int tabPlacement, int position,
			int tabCount, Graphics g, int x, int y, int w, int h) {
		if (w <= 0 || h <= 0)
			return;
		TabStyle style = c instanceof JYTabbedPane && ((JYTabbedPane) c).getTabStyle() != null ? ((JYTabbedPane) c).getTabStyle()
				: TabStyle.DEFAULT;
		boolean selected = state.isSet(SyntheticaState.State.SELECTED);
		boolean hover = state.isSet(SyntheticaState.State.HOVER);
		Color background = SyntheticaLookAndFeel.getClientProperty("Synthetica.tabbedPane.tab." + tabIndex + ".background", c, null);
		Color face = background != null ? background : getPaletteColor(selected ? "field" : "control");
		if (background != null && !selected)
			face = mix(face, getPaletteColor("control"), 0.35f);
		if (hover && !selected)
			face = mix(face, getPaletteColor("accent"), 0.2f);
		if (state.isSet(SyntheticaState.State.DISABLED))
			face = mix(face, getPaletteColor("background"), 0.5f);

		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false, true);
		// The tab is drawn as a TOP tab of length vw and thickness vh, turned to its placement.
		int vw = w, vh = h;
		switch (tabPlacement) {
		case SwingConstants.BOTTOM:
			g2.translate(x, y + h);
			g2.scale(1, -1);
			break;
		case SwingConstants.LEFT:
			g2.translate(x, y + h);
			g2.rotate(-Math.PI / 2);
			vw = h;
			vh = w;
			break;
		case SwingConstants.RIGHT:
			g2.translate(x + w, y);
			g2.rotate(Math.PI / 2);
			vw = h;
			vh = w;
			break;
		default:
			g2.translate(x, y);
		}
		float s = getScale();
		// Unselected tabs are a little lower than the selected one.
		float top = selected || style == TabStyle.FLAT ? 0 : 2 * s;
		float arc = scaleArc(ARC);
		Shape shape;
		switch (style) {
		case SQUARE:
			shape = new Rectangle2D.Float(0, top, vw - s, vh - top);
			break;
		case TRAPEZOID:
			float slant = Math.min((vh - top) / 2, vw / 4f);
			GeneralPath p = new GeneralPath();
			p.moveTo(0, vh);
			p.lineTo(slant, top);
			p.lineTo(vw - s - slant, top);
			p.lineTo(vw - s, vh);
			shape = p;
			break;
		case FLAT:
			shape = new Rectangle2D.Float(0, top, vw - s, vh - top);
			break;
		default:
			shape = new RoundRectangle2D.Float(0, top, vw - s, vh - top + arc, arc, arc);
			g2.clip(new Rectangle2D.Float(0, 0, vw, vh));
		}
		if (style == TabStyle.FLAT) {
			if (hover || background != null) {
				g2.setColor(mix(face, getPaletteColor("background"), background != null ? 0f : 0.5f));
				g2.fill(shape);
			}
			if (selected) {
				g2.setColor(getPaletteColor("accent"));
				g2.fill(new Rectangle2D.Float(0, vh - 3 * s, vw, 3 * s));
			}
		} else {
			g2.setPaint(selected ? face : new GradientPaint(0, top, mix(face, Color.WHITE, 0.4f), 0, vh, face));
			g2.fill(shape);
			g2.setColor(getPaletteColor("border"));
			g2.draw(shape);
			if (selected) {
				g2.setColor(getPaletteColor("accent"));
				g2.fill(new Rectangle2D.Float(style == TabStyle.TRAPEZOID ? vh / 3f : s, 0, vw - 2 * (style == TabStyle.TRAPEZOID ? vh / 3f : s),
						2 * s));
			}
		}
		restoreGraphics2D(g2);
	}
}
