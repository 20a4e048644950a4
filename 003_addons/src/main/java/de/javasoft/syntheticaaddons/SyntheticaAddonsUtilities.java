package de.javasoft.syntheticaaddons;

import de.javasoft.util.IVersion;
import de.javasoft.util.Version;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.net.URI;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Utility methods of the Synthetica addons.
 */
public class SyntheticaAddonsUtilities {

    private static final IVersion VERSION = new Version(1, 12, 0, 1);

    /**
     * Returns the version of the addons.
     */
    public static IVersion getVersion() {
        return VERSION;
    }

    /**
     * Tells whether the look and feel's default text background is dark, so callers can pick
     * colours that stay readable.
     */
    public static boolean isDefaultTextBackgroundDark() {
        Color c = UIManager.getColor("TextField.background");
        return c != null && (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000 < 128;
    }

    /**
     * Returns an icon that paints the given one with the opacity alpha, 0 to 1.
     */
    public static Icon createAlphaIcon(final Icon icon, final float alpha) {
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setComposite(AlphaComposite.SrcOver.derive(alpha));
                icon.paintIcon(c, g2, x, y);
                g2.dispose();
            }

            public int getIconWidth() {
                return icon.getIconWidth();
            }

            public int getIconHeight() {
                return icon.getIconHeight();
            }
        };
    }

    /**
     * Opens the URL in the system's browser; a failure is printed.
     */
    public static void openInBrowser(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears what an evaluation run leaves behind; a full copy leaves nothing.
     */
    static void evalResiduals() {
    }
}
