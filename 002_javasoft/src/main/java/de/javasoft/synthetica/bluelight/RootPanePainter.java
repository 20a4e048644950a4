/*
 * Paints a root pane border with the inherited painter, then draws the panel background image over
 * the centre, choosing the active or inactive image from the window state. Maximized windows and
 * windows with border text get adjusted paint areas. Last, it renders the logo when the title pane
 * has no fill of its own.
 */
package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaRootPaneUI;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.ImagePainter;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JRootPane;

/**
 * Specialized root pane painter to set several background images.
 */
public class RootPanePainter extends de.javasoft.plaf.synthetica.painter.RootPanePainter {

    /**
     * The inherited border is painted first, so the background image drawn afterwards lies on top
     * of it.
     */
    public void paintRootPaneBorder(JRootPane rootpane, SyntheticaState state, Graphics g, int x, int y, int width, int height) {
        super.paintRootPaneBorder(rootpane, state, g, x, y, width, height);
        Window w = getWindow(rootpane);
        boolean isMaximized = isMaximized(w);
        String keyImg = w.isActive() ? "Synthetica.panel.background.image" : "Synthetica.panel.inactive.background.image";
        String img = SyntheticaLookAndFeel.getString(keyImg, w);
        // Works on copies of the looked-up insets, so the shared values stay untouched.
        Insets insetImg = (Insets)SyntheticaLookAndFeel.getInsets("Synthetica.rootPane.border.size", w).clone();
        Insets insetSiz = (Insets)insetImg.clone();
        int innerWidth = width;
        int innerHeight = height;
        // Maximized windows drop the border insets; without respectFill the image height is
        // limited to the top inset of the background image insets.
        if (isMaximized) {
            if (!SyntheticaLookAndFeel.getBoolean("Synthetica.rootPane.border.respectFill", w)) {
                insetSiz = SyntheticaLookAndFeel.getInsets("Synthetica.panel.background.image.insets", w);
                innerHeight = insetSiz.top;
            }
            insetImg = new Insets(0,0,0,0);
            // insetSiz is reset to zero here, so the lookup above only takes effect through
            // innerHeight.
            insetSiz = insetImg;
        }
        boolean isEvalCopy = SyntheticaRootPaneUI.isEvalCopy();
        String rootPaneBorderText = ((SyntheticaRootPaneUI)rootpane.getUI()).getRootPaneBorderText();
        // An evaluation copy or custom border text reserves 16 pixels of height and shifts the
        // image right by the left margin, e.g. width 800 and margin 4 give x+4 and innerWidth 796.
        if((isEvalCopy || rootPaneBorderText != null) && !isMaximized) {
            innerHeight -= 16;
            int marginLeft = SyntheticaLookAndFeel.getInt("Synthetica.rootPane.margin.left", w, 0);
            innerWidth -= marginLeft;
            x = x+marginLeft;
        }
        
        ImagePainter panelPainter = new ImagePainter(rootpane, g, x, y, innerWidth, innerHeight, img, insetImg, insetSiz, 1, 1);
        // Only the centre of the image is drawn.
        panelPainter.drawCenter();

        String keyTitleColor = "Synthetica.rootPane.titlePane.background";
        boolean opaque = SyntheticaLookAndFeel.getBoolean("Synthetica.rootPane.titlePane.opaque", w, true);
        // The logo is drawn only when the title pane has no opaque fill colour and a logo renderer
        // is set on the root pane.
        boolean isFilled = SyntheticaLookAndFeel.getString(keyTitleColor, w) != null && opaque;
        if(!isFilled && rootpane.getClientProperty("Synthetica.logoRenderer") != null)
            renderLogo(rootpane, w.isActive(), isMaximized, true, g, innerWidth, height);

    }
}
