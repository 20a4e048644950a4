/*
 * Strokes the outline of two equal rounded rectangles offset diagonally by 3 units. createShape
 * merges them into one Area, so paint2D traces only their combined outer border.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthContext;

public class DockingMinimizeIconPainter extends SyntheticaBasicIconPainter {

	/**
	 * Creates a new instance of <code>DockingMinimizeIconPainter</code>
	 */
	public DockingMinimizeIconPainter() {
		super(null, 14, 14);
	}

	@Override
	public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float width, float height) {
		Shape shape = createShape(x, y, width, height);
		g.setPaint(getColor());
		g.draw(shape);
	}

	Color getColor() {
		return new Color(0x474747);
	}

	@Override
	protected BasicStroke createStroke(SynthContext ctx) {
		return new BasicStroke(1.5f);
    }
	
    protected Shape createShape(float x, float y, float width, float height) {
    	// For 14x14 each rectangle is 9x8; the first spans 0.5 to 9.5 across and 0.5 to 8.5 down.
    	Area area = new Area(new RoundRectangle2D.Float(0.5f, 0.5f, width - 5, height - 6, 2, 2));
		// The second spans 3.5 to 12.5 by 3.5 to 11.5. The union removes the lines inside the
		// overlap, so draw traces only the shared outline, not both full rectangles.
		area.add(
				new Area(new RoundRectangle2D.Float(3.5f, 3.5f, width - 5, height - 6, 2, 2)));
		return area;
    }	
}
