/*
 * Adds to the editable label delegate: once the basic defaults are installed, the label takes its
 * font and text colour from the Synth style of the plain label region, in its enabled or disabled
 * state at that moment.
 */
package de.javasoft.label.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

/**
 * The label delegate under Synthetica: font and colour come from the theme's label style.
 */
public class SyntheticaJYLabelUI extends BasicJYLabelUI {

	public static ComponentUI createUI(JComponent c) {
		return new SyntheticaJYLabelUI();
	}

	@Override
	protected void installDefaults(JLabel c) {
		super.installDefaults(c);
		SynthStyle style = SynthLookAndFeel.getStyle(c, Region.LABEL);
		SynthContext ctx = new SynthContext(c, Region.LABEL, style, c.isEnabled() ? SynthConstants.ENABLED : SynthConstants.DISABLED);
		Font font = style.getFont(ctx);
		// A font or colour the application set itself, not a UIResource, is left alone. The
		// installed values are wrapped as UIResources so a later theme change may replace them.
		if (font != null && (c.getFont() == null || c.getFont() instanceof UIResource)) {
			c.setFont(new FontUIResource(font));
		}
		Color fg = style.getColor(ctx, ColorType.TEXT_FOREGROUND);
		if (fg != null && (c.getForeground() == null || c.getForeground() instanceof UIResource)) {
			c.setForeground(new ColorUIResource(fg));
		}
	}

}
