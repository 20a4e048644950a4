package de.javasoft.syntheticaaddons.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXStatusBar;

/**
 * Paints the status bar from the theme's palette. A theme names its own subclass with the UI
 * default {@code Synthetica.StatusBarPainter}.
 */
public class StatusBarPainter extends SyntheticaAddonsPainter {

	public static StatusBarPainter getInstance() {
		return getInstance(null, StatusBarPainter.class, "Synthetica.StatusBarPainter");
	}

	/**
	 * A non-opaque status bar gets neither a background nor a resize handle.
	 */
	public void paintStatusBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		if (!SyntheticaLookAndFeel.isOpaque(c))
			return;
		Color bg = getPaletteColor("background");
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		g2.setPaint(createLinearGradientPaint(0, 0, 0, h, new float[] { 0f, 1f },
				new Color[] { mix(bg, getPaletteColor("control"), 0.5f), bg }));
		g2.fillRect(0, 0, w, h);
		g2.setColor(getPaletteColor("border"));
		g2.fillRect(0, 0, w, Math.round(getScale()));
		if (isResizeHandleVisible(c)) {
			int dot = Math.max(2, Math.round(2 * getScale()));
			// a triangle of dots in the bottom-right corner
			for (int row = 1; row <= 3; row++) {
				for (int col = 1; col <= row; col++)
					g2.fillRect(w - col * 2 * dot - dot, h - (4 - row) * 2 * dot - dot, dot, dot);
			}
		}
		restoreGraphics2D(g2);
	}

	/**
	 * The handle shows where the status bar enables it and sits at the bottom of a resizable,
	 * not maximized window.
	 */
	public boolean isResizeHandleVisible(JComponent c) {
		if (!(c instanceof JXStatusBar) || !((JXStatusBar) c).isResizeHandleEnabled())
			return false;
		Window w = SwingUtilities.getWindowAncestor(c);
		if (w instanceof Frame)
			return ((Frame) w).isResizable() && (((Frame) w).getExtendedState() & Frame.MAXIMIZED_BOTH) != Frame.MAXIMIZED_BOTH;
		return w instanceof Dialog && ((Dialog) w).isResizable();
	}
}
