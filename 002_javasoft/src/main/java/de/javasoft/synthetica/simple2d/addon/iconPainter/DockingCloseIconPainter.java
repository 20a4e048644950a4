/*
 * Draws an X-shaped close glyph. paint2D shrinks the painting area by 2 on every side and asks
 * createShape for two crossing diagonals. It then strokes them in the fixed color from getColor,
 * never filling them, so the mark's thickness depends on the stroke in effect on the Graphics2D.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class DockingCloseIconPainter extends SyntheticaBasicIconPainter {

	/**
	 * Creates a new instance of <code>DockingCloseIconPainter</code>
	 */
	public DockingCloseIconPainter() {
		super(null, 14, 14);
	}

	@Override
	public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float width, float height) {
		// The x and y arguments are ignored, so the glyph always starts at (2,2); a 14x14 area
		// gives a 10x10 box.
		Shape shape = createShape(2, 2, width - 4, height - 4);
		g.setPaint(getColor());
		g.draw(shape);
	}

	Color getColor() {
		return new Color(0x404040);
	}

	/**
	 * Supplies a 1.5-unit line width instead of the base class's stroke.
	 */
	@Override
	protected BasicStroke createStroke(SynthContext ctx) {
		return new BasicStroke(1.5f);
    }
	
    protected Shape createShape(float x, float y, float width, float height) {
        GeneralPath path = new GeneralPath();
        // Each diagonal runs from 12.5% to 87.5% of the box; with x 2 and width 10 that is 3.25 to
        // 10.75.
        path.moveTo(x + 0.125f * width, y + 0.125f * height);
        path.lineTo(x + 0.875f * width, y + 0.875f * height);
        path.moveTo(x + 0.875f * width, y + 0.125f * height);
        path.lineTo(x + 0.125f * width, y + 0.875f * height);
        return path;		
    }    
}
