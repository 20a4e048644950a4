package de.javasoft.syntheticaaddons.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Paints the titled panel from the theme's palette: its body (below the title) and its title.
 * A theme names its own subclass with the UI default {@code Synthetica.TitledPanelPainter}.
 */
public class TitledPanelPainter extends SyntheticaAddonsPainter {

	public static TitledPanelPainter getInstance() {
		return getInstance(null, TitledPanelPainter.class, "Synthetica.TitledPanelPainter");
	}

	/**
	 * The outline of the body, open at the top where the title border joins it.
	 */
	public void paintTitledPanelBorder(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		int s = Math.max(1, Math.round(getScale()));
		g.setColor(getPaletteColor("border"));
		g.fillRect(x, y, s, h);
		g.fillRect(x + w - s, y, s, h);
		g.fillRect(x, y + h - s, w, s);
	}

	public void paintTitledPanelBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		if (c.isOpaque())
			fill(g, getPaletteColor("background"), x, y, w, h);
	}

	/**
	 * The outline of the title: its top and sides, and the line to the body.
	 */
	public void paintTitledPanelTitleBorder(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
		g2.setColor(getPaletteColor("border"));
		g2.draw(new java.awt.geom.Rectangle2D.Float(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0)));
		restoreGraphics2D(g2);
	}

	public void paintTitledPanelTitleBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		Color face = getPaletteColor("control");
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		g2.setPaint(createLinearGradientPaint(0, 0, 0, h, new float[] { 0f, 1f }, new Color[] { mix(face, Color.WHITE, 0.25f), face }));
		g2.fillRect(0, 0, w, h);
		restoreGraphics2D(g2);
	}
}
