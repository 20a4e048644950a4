package de.javasoft.xmenu.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;
import de.javasoft.xmenu.XMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

/**
 * Paints an {@link XMenu}: the menu button in the bar and the content pane of its drop-down. A
 * theme names its own subclass with the UI default {@code Synthetica.XMenuPainter}.
 */
public class XMenuPainter extends SyntheticaAddonsPainter {

	public static XMenuPainter getInstance() {
		return getInstance(null, XMenuPainter.class, "Synthetica.XMenuPainter");
	}

	/**
	 * The menu button: a face while it is hovered, pressed or open.
	 */
	public void paintBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int width, int height) {
		if (!state.isSet(SyntheticaState.State.HOVER) && !state.isSet(SyntheticaState.State.SELECTED)
				&& !state.isSet(SyntheticaState.State.PRESSED)) {
			return;
		}
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
		float arc = scaleArc(ARC);
		RoundRectangle2D shape = new RoundRectangle2D.Float(0, 0, calcRelativeLength(g2, width, 0), calcRelativeLength(g2, height, 0), arc, arc);
		Color face = state.isSet(SyntheticaState.State.SELECTED) || state.isSet(SyntheticaState.State.PRESSED)
				? mix(getPaletteColor("control"), getPaletteColor("accent"), 0.45f)
				: mix(getPaletteColor("control"), getPaletteColor("accent"), 0.2f);
		g2.setColor(face);
		g2.fill(shape);
		g2.setColor(getPaletteColor("border"));
		g2.draw(shape);
		restoreGraphics2D(g2);
	}

	/**
	 * The content pane of the drop-down with the submenus and items.
	 */
	public void paintContentPaneBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int width, int height) {
		fill(g, getPaletteColor("field"), x, y, width, height);
		g.setColor(getPaletteColor("border"));
		g.drawRect(x, y, width - 1, height - 1);
	}

	/**
	 * Whether the menu is the first XMenu of its bar.
	 */
	protected boolean isFirstMenu(JComponent c) {
		Container parent = c.getParent();
		if (parent == null) {
			return true;
		}
		for (Component child : parent.getComponents()) {
			if (child instanceof XMenu) {
				return child == c;
			}
		}
		return true;
	}

}
