/*
 * Replaces the check box painter's selected mark with a short horizontal dash. It also adds the
 * component's focus to the cache hash, so a focused and an unfocused component of the same size
 * and state get different hash values.
 */
package de.javasoft.synthetica.simple2d.addon.iconPainter;

import de.javasoft.synthetica.simple2d.iconpainter.CheckBoxIconPainter;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

/**
 * A painter for a check box, showing the half selected state.
 */
public class HalfSelectedCheckBoxIconPainter extends CheckBoxIconPainter {
	
    @Override
    protected Shape createSelectedShape(float x, float y, float width,
            float height) {
    	GeneralPath path = new GeneralPath();
        // The dash covers the middle half of the width at 55% of the height; for a 10-wide box at
        // x 0 it runs from 2.5 to 7.5.
        path.moveTo(x + width * 0.25f, y + height * 0.55f);
        path.lineTo(x + width * 0.75f, y + height * 0.55f);
        return path;
    }
	
    @Override
    public int getCacheHash(SynthContext ctx, int width, int height, int state,
    		String prefix) {
    	int hashCode = super.getCacheHash(ctx, width, height, state, prefix);
    	// With no context there is no component to ask, so the parent's hash is returned
    	// unchanged.
    	if (ctx != null) {
    		// Focus is combined in the usual 31-multiplier way: focused adds 0, unfocused adds 1.
    		hashCode = 31 * hashCode + (ctx.getComponent().hasFocus() ? 0 : 1);
    	}
		return hashCode;
	}	
}
