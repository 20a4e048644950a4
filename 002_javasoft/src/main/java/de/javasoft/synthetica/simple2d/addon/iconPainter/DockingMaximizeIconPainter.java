/*
 * Strokes the outline of one rounded rectangle in a fixed color. createShape wraps it in an Area,
 * and paint2D only draws it, never fills it, so the interior stays unpainted.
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

public class DockingMaximizeIconPainter extends SyntheticaBasicIconPainter {

	/**
	 * Creates a new instance of <code>DockingMaximizeIconPainter</code>
	 */
	public DockingMaximizeIconPainter() {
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

	/**
	 * Supplies a 1.5-unit line width in place of the base class's stroke.
	 */
	@Override
	protected BasicStroke createStroke(SynthContext ctx) {
		return new BasicStroke(1.5f);
    }
	
    protected Shape createShape(float x, float y, float width, float height) {
		// The position is fixed at (2.5,2.5) whatever x and y are. For 14x14 the rectangle is 10
		// wide and 9 tall, ending at 12.5 and 11.5, with corner arcs of 2.
		return new Area(
				new RoundRectangle2D.Float(2.5f, 2.5f, width - 4, height - 5, 2, 2));
    }
}
