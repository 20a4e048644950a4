/*
 * Strokes a single horizontal bar near the bottom of the icon in a fixed color. createShape
 * ignores x and y and positions the bar from the width and height alone.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;

import javax.swing.plaf.synth.SynthContext;

public class DockingIconifyIconPainter extends SyntheticaBasicIconPainter {
	
	/**
	 * Creates a new instance of <code>DockingIconifyIconPainter</code>
	 */
	public DockingIconifyIconPainter() {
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
        // The bar sits 2.5 above the bottom and runs from 2 to width minus 3; a 14x14 area gives
        // (2,11.5) to (11,11.5).
        return new Line2D.Float(2, height - 2.5f, width - 3, height - 2.5f);
    }
}
