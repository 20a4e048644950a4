/*
 * Displays a fixed HTML description in an HtmlTextPane, scrolled to its start. On each UI update
 * it picks its background from whether the default text background is dark, leaving dark themes to
 * the look and feel and forcing white otherwise.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.synthetica.democenter.panels.HtmlTextPane;
import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;

import java.awt.Color;

public class JYDockingDemo extends HtmlTextPane {

    /**
     * Static HTML shown as the whole content of the pane. It uses inline font tags for the colored
     * names.
     */
    private static final String text = "<html>"
            + "<span>This Demo Center application already makes use of the "
            + "<font color=\"#C05F00\"><b>JYDocking</b></font> framework. You can see different Views named "
            + "<font color=\"#3F7F5F\"><b>\"Explorer\"</b></font>, "
            + "<font color=\"#3F7F5F\"><b>\"Main\"</b></font> and "
            + "<font color=\"#3F7F5F\"><b>\"Info\"</b></font>. " +
            "Drag and drop these Views by pressing the left mouse button on a titlebar and move. " +
            "Just try it out.</span>" +
            "<p>To learn more about <font color=\"#C05F00\"><b>JYDocking</b></font> use the Component-Explorer and " +
            "take a look at the examples directory. Here you can find some useful examples includig sourcecode.</p>" +
            "<p><font color=\"#C05F00\"><b>JYDocking</b></font> is based on the prior supported " +
            "<font color=\"#C05F00\"><b>Flexdock</b></font> framework. The framework has been completely " +
            "overhauled and is not compatible with <font color=\"#C05F00\"><b>Flexdock</b></font>. However " +
            "in most cases a migration to <font color=\"#C05F00\"><b>JYDocking</b></font> is possible and simple.</p>" +
            "<p>Because <font color=\"#C05F00\"><b>Flexdock</b></font> support will be dropped in the future " +
            "it is strongly recommended to migrate existing applications to the <font color=\"#C05F00\"><b>JYDocking</b></font> framework.</p>" +
            "</html>";

    public JYDockingDemo() {
        this.setText(text);
        this.setBorder(HiDpi.createEmptyBorder(3, 3, 3, 3));
        // Moves the caret back to the start after setText, so the pane opens scrolled to the top
        // of the text.
        this.setCaretPosition(0);
    }

    @Override
    public void updateUI() {
        // The colors are set before super.updateUI. Under Swing's usual rule, installing UI
        // defaults fills in null colors, so a null background lets the look and feel choose on
        // dark themes, while white is kept otherwise. The foreground is always cleared so the look
        // and feel supplies it again.
        if (SyntheticaAddonsUtilities.isDefaultTextBackgroundDark()) {
            setBackground(null);
        } else {
            setBackground(Color.WHITE);
        }
        setForeground(null);
        super.updateUI();
    }

}
