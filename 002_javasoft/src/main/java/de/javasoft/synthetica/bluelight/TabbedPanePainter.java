package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.painter.ImagePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.synth.SynthContext;

/**
 * Overrides some methods of {@code TabbedPanePainter} to paint images if
 * available instead of simple colors.
 * 
 */
public class TabbedPanePainter extends de.javasoft.plaf.synthetica.painter.TabbedPanePainter {

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintTabbedPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        super.paintTabbedPaneBackground(context, g, x, y, w, h);
    }

    /**
     * This painter draws an image if available instead of filling the
     * background with a simple color.
     * 
     * {@inheritDoc}
     */
	@Override
    public void paintTabbedPaneContentBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {

        JComponent c = context.getComponent();
        Color bg = c.getBackground();
        String imageURL = SyntheticaLookAndFeel.getString("Synthetica.panel.inactive.background.image", c);
        boolean opaque = context.getStyle().isOpaque(context);
        // The image is drawn only when the image key is set, the style is opaque and the
        // background is null or a UIResource; a color set by the application keeps the plain fill.
        if (imageURL != null && (bg == null || bg instanceof ColorUIResource) && opaque) {
            Insets i = SyntheticaLookAndFeel.getInsets("Synthetica.panel.background.image.insets", c, false);
            new ImagePainter(g, x, y, w, h, imageURL, i, i, 1, 1).draw();
        }
        // The inherited painting runs in every case, after any image has been drawn.
        super.paintTabbedPaneContentBackground(context, g, x, y, w, h);
    }
    
}
