package de.javasoft.syntheticaaddons.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

/**
 * Paints the box of each month of a month view from the theme's palette. A theme names its own
 * subclass with the UI default {@code Synthetica.MonthViewPainter}.
 */
public class MonthViewPainter extends SyntheticaAddonsPainter {

	public static MonthViewPainter getInstance() {
		return getInstance(null, MonthViewPainter.class, "Synthetica.MonthViewPainter");
	}

	public void paintMonthViewMonthBackground(JComponent component, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		float arc = scaleArc(ARC);
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		RoundRectangle2D shape = new RoundRectangle2D.Float(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), arc, arc);
		g2.setPaint(getPaletteColor("field"));
		g2.fill(subtractStroke(g2, shape));
		restoreGraphics2D(g2);
		g2 = prepareGraphics2D(null, g, x, y, true);
		g2.setPaint(getPaletteColor("border"));
		g2.draw(shape);
		restoreGraphics2D(g2);
	}
}
