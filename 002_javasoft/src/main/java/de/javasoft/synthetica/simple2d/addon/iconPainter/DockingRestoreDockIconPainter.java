/*
 * Fills and strokes a triangle pointing left, in one fixed color. paint2D fixes the box at (4,2.5)
 * and shrinks it by 9 in width and 5 in height. createShape puts the tip at the middle of the left
 * side and the base along the right side.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class DockingRestoreDockIconPainter extends SyntheticaBasicIconPainter {

	/**
	 * Creates a new instance of <code>DockingRestoreDockIconPainter</code>
	 */
	public DockingRestoreDockIconPainter() {
		super(null, 14, 14);
	}

	@Override
	public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float width, float height) {
		// For 14x14 the box is 5x9, so the tip is at (4,7) and the right edge runs at x 9 from y
		// 2.5 to 11.5.
		Shape shape = createShape(4, 2.5f, width - 9, height - 5);
		g.setPaint(getColor());
		g.fill(shape);
		g.draw(shape);
	}

	Color getColor() {
		return new Color(0x606060);
	}
	
    protected Shape createShape(float x, float y, float width, float height) {
        GeneralPath path = new GeneralPath();
        // Half the height places the tip level with the centre of the right edge.
        path.moveTo(x + 0, y + height / 2f);
        path.lineTo(x + width, y + 0);
        path.lineTo(x + width, y + height);
        path.closePath();
        return path;
    }  
}
