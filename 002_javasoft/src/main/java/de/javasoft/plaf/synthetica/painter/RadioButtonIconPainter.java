/*
 * Gives the check box painter round shapes: an ellipse filling the box and a smaller centred dot
 * for the selected mark.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * The radio button icon: a circle with a dot when selected.
 */
public class RadioButtonIconPainter extends CheckBoxIconPainter {

    public RadioButtonIconPainter() {
        super(false);
    }

    public RadioButtonIconPainter(boolean markOnly) {
        super(markOnly);
    }

    @Override
    protected Shape createBoxShape(float x, float y, float w, float h) {
        return new Ellipse2D.Float(x, y, w, h);
    }

    @Override
    protected Shape createSelectedShape(float x, float y, float w, float h) {
        // The dot is inset 30% on each side, so a 10 by 10 box at 0,0 gets a 4 by 4 dot at 3,3.
        return new Ellipse2D.Float(x + w * 0.3f, y + h * 0.3f, w * 0.4f, h * 0.4f);
    }
}
