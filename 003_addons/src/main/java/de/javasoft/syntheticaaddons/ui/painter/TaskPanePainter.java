package de.javasoft.syntheticaaddons.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Paints the task pane container and the task panes' titles from the theme's palette. A theme
 * names its own subclass with the UI default {@code Synthetica.TaskPanePainter}.
 */
public class TaskPanePainter extends SyntheticaAddonsPainter {

	public static TaskPanePainter getInstance() {
		return getInstance(null, TaskPanePainter.class, "Synthetica.TaskPanePainter");
	}

	public void paintTaskPaneContainerBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		if (SyntheticaLookAndFeel.isOpaque(c))
			fill(g, mix(getPaletteColor("background"), getPaletteColor("border"), 0.25f), x, y, w, h);
	}

	/**
	 * @param special true for a special task pane, whose title takes the accent colour
	 * @param expanded true leaves the title's bottom edge open, where the content follows
	 */
	public void paintTaskPaneTitleBackground(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x,
			int y, int w, int h) {
		Color face = special ? mix(getPaletteColor("control"), getPaletteColor("accent"), 0.45f) : getPaletteColor("control");
		if (state.isSet(SyntheticaState.State.HOVER))
			face = mix(face, getPaletteColor("accent"), 0.15f);
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		float arc = scaleArc(ARC);
		g2.setPaint(createLinearGradientPaint(0, 0, 0, h, new float[] { 0f, 1f }, new Color[] { mix(face, Color.WHITE, 0.25f), face }));
		g2.fill(createTitle(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 1), arc, false));
		restoreGraphics2D(g2);
		g2 = prepareGraphics2D(null, g, x, y, true);
		g2.setColor(getPaletteColor("border"));
		g2.draw(createTitle(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), arc, expanded));
		restoreGraphics2D(g2);
	}

	/**
	 * An arrow up when the pane is expanded (it collapses on a click), down when collapsed.
	 */
	public void paintTaskPaneExpandedControl(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x,
			int y, int w, int h) {
		Color fg = c.getForeground();
		if (state.isSet(SyntheticaState.State.HOVER))
			fg = mix(fg, getPaletteColor("accent"), 0.5f);
		paintArrow(g, x, y, w, h, expanded ? SwingConstants.NORTH : SwingConstants.SOUTH, fg);
	}

	/**
	 * Outlines the title in the accent colour, unless the client property
	 * {@code Synthetica.paintFocus} is false.
	 */
	public void paintTaskPaneFocus(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		if (!SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", c, true))
			return;
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
		g2.setColor(getPaletteColor("accent"));
		g2.draw(createTitle(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), scaleArc(ARC), false));
		restoreGraphics2D(g2);
	}

	/**
	 * The title with rounded top corners; an open shape has no bottom edge.
	 */
	private static Shape createTitle(float x, float y, float w, float h, float arc, boolean open) {
		GeneralPath gp = new GeneralPath();
		gp.moveTo(x, y + h);
		gp.lineTo(x, y + arc / 2);
		gp.quadTo(x, y, x + arc / 2, y);
		gp.lineTo(x + w - arc / 2, y);
		gp.quadTo(x + w, y, x + w, y + arc / 2);
		gp.lineTo(x + w, y + h);
		if (!open)
			gp.closePath();
		return gp;
	}
}
