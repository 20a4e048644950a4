/*
 * Draws the switch track and thumb as rounded rectangles built at 0,0, with x and y handed to
 * prepareGraphics2D and the Graphics restored afterwards. Track, thumb face and thumb border each
 * take their colour from the palette according to the state.
 */
package de.javasoft.switchbutton.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

/**
 * Paints the switch button: the component background, the track of the switch and the thumb. A
 * theme names its own subclass with the UI default {@code Synthetica.JYSwitchButtonPainter}.
 */
public class JYSwitchButtonPainter extends SyntheticaAddonsPainter {

	public static JYSwitchButtonPainter getInstance() {
		return getInstance(null, JYSwitchButtonPainter.class, "Synthetica.JYSwitchButtonPainter");
	}

	/**
	 * Paints nothing: the button is not opaque by default.
	 */
	public void paintBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
	}

	public void paintSwitchBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
		// The track is in the accent colour while the button is selected and the control colour
		// otherwise; when disabled it is mixed 60% toward the background colour.
		Color face = state.isSet(SyntheticaState.State.SELECTED) ? getPaletteColor("accent") : getPaletteColor("control");
		if (state.isSet(SyntheticaState.State.DISABLED)) {
			face = mix(face, getPaletteColor("background"), 0.6f);
		}
		float arc = scaleArc(ARC);
		RoundRectangle2D shape = new RoundRectangle2D.Float(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), arc, arc);
		g2.setColor(face);
		g2.fill(shape);
		g2.setColor(getPaletteColor("border"));
		g2.draw(shape);
		restoreGraphics2D(g2);
	}

	public void paintSwitch(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
		Color face = getPaletteColor("field");
		// Hover tints the thumb 15% toward the accent colour, but never on a disabled button.
		if (state.isSet(SyntheticaState.State.HOVER) && !state.isSet(SyntheticaState.State.DISABLED)) {
			face = mix(face, getPaletteColor("accent"), 0.15f);
		}
		float arc = scaleArc(ARC);
		RoundRectangle2D shape = new RoundRectangle2D.Float(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), arc, arc);
		g2.setColor(face);
		g2.fill(shape);
		// Focus shows only as an accent outline on the thumb; the track border never changes.
		g2.setColor(state.isSet(SyntheticaState.State.FOCUSED) ? getPaletteColor("accent") : getPaletteColor("border"));
		g2.draw(shape);
		restoreGraphics2D(g2);
	}

}
