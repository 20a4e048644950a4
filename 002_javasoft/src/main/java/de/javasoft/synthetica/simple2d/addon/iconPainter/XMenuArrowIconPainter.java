/*
 * Fills and strokes a triangle pointing downward that covers the whole area. Its color depends on
 * the component state from the context: one color for disabled, white for selected, and a default
 * otherwise. Filling and then drawing the same shape with the same paint lets the outline widen
 * the solid area.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class XMenuArrowIconPainter extends SyntheticaBasicIconPainter {

	public XMenuArrowIconPainter() {
		super(null, 9, 5);
	}

	@Override
	public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float width, float height) {
		// The x and y arguments are ignored; the triangle always starts at the origin.
		Shape triangle = createShape(0, 0, width, height);
		// Disabled is tested first, so a component that is both disabled and selected gets the
		// disabled color. With a null context both tests fail and the default color is used.
		if (ctx != null && (ctx.getComponentState() & SynthConstants.DISABLED) > 0) {
			g.setPaint(new Color(0xa0a0a0));
		} else if (ctx != null && (ctx.getComponentState() & SynthConstants.SELECTED) > 0) {
			g.setPaint(Color.WHITE);
		} else {	
			g.setPaint(new Color(0x606060));
		}
		g.fill(triangle);
		g.draw(triangle);
	}

	private Shape createShape(float x, float y, float width, float height) {
        GeneralPath path = new GeneralPath();
        path.moveTo(x + 0, y + 0);
        // For 9x5 the corners are (0,0), the bottom tip (4.5,5) and (9,0).
        path.lineTo(x + width / 2f, y + height);
        path.lineTo(x + width, y + 0);
        path.closePath();
        return path;
	}
}
