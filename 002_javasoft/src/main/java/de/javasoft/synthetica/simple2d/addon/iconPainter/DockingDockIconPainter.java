/*
 * Paints a solid right triangle with its right angle at the bottom-left. paint2D places it at
 * (3,5), shrinks the area by 7 in each direction, then fills and strokes it in one color so the
 * outline thickens the filled edges.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class DockingDockIconPainter extends SyntheticaBasicIconPainter {

	/**
	 * Creates a new instance of <code>DockingDockIconPainter</code>
	 */
	public DockingDockIconPainter() {
		super(null, 14, 14);
	}

	@Override
	public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float width, float height) {
		// For 14x14 the box is 7x7, so the corners are (3,5), (10,12) and (3,12).
		Shape shape = createShape(3, 5, width - 7, height - 7);
		g.setPaint(getColor());
		g.fill(shape);
		g.draw(shape);
	}

	Color getColor() {
		return new Color(0x606060);
	}
	
    protected Shape createShape(float x, float y, float width, float height) {
        GeneralPath path = new GeneralPath();
        // The path goes top-left, bottom-right, bottom-left, and closePath adds the left edge.
        path.moveTo(x, y);
        path.lineTo(x + width, y + height);
        path.lineTo(x, y + height);
        path.closePath();
        return path;
    }  
}
