/*
 * Fills and strokes a right triangle whose right angle sits at the top-right of its box, in one
 * fixed color. paint2D fixes the box at (4,2) and shrinks the area by 7 each way, and createShape
 * traces the top edge and the right edge.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class DockingUndockIconPainter extends SyntheticaBasicIconPainter {

	/**
	 * Creates a new instance of <code>DockingUndockIconPainter</code>
	 */
	public DockingUndockIconPainter() {
		super(null, 14, 14);
	}

	@Override
	public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float width, float height) {
		// For 14x14 the box is 7x7, so the corners are (4,2), (11,2) and (11,9).
		Shape shape = createShape(4, 2, width - 7, height - 7);
		g.setPaint(getColor());
		g.fill(shape);
		g.draw(shape);
	}

	Color getColor() {
		return new Color(0x606060);
	}
	
    protected Shape createShape(float x, float y, float width, float height) {
        GeneralPath path = new GeneralPath();
        // The path goes top-left, top-right, bottom-right, and closePath adds the diagonal.
        path.moveTo(x + 0, y + 0);
        path.lineTo(x + width, y + 0);
        path.lineTo(x + width, y + height);
        path.closePath();
        return path;
    }
}
