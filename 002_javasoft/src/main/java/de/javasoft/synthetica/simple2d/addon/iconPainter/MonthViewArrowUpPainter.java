/*
 * Fills and strokes a small triangle whose tip points to the right, in a fixed color. The base
 * sits on the left side of the box, and the triangle takes the full height with a 2-unit margin on
 * the left and right.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class MonthViewArrowUpPainter extends SyntheticaBasicIconPainter {

	public MonthViewArrowUpPainter() {
		super(null, 9, 9);
	}

	@Override
	public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float width, float height) {
		// For 9x9 the box spans x 2 to 7, so the base runs from (2,0) to (2,9) and the tip is at
		// (7,4.5).
		Shape triangle = createShape(2, 0, width - 4, height);
		g.setPaint(new Color(0x606060));
		g.fill(triangle);
		g.draw(triangle);
	}

	private Shape createShape(float x, float y, float width, float height) {
        GeneralPath path = new GeneralPath();
        path.moveTo(x, y);
        // Half the height centres the tip vertically on the base.
        path.lineTo(x + width, y + height / 2f);
        path.lineTo(x, y + height);
        path.closePath();
        return path;
	}
}
