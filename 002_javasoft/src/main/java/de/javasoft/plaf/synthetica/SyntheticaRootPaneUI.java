package de.javasoft.plaf.synthetica;

import de.javasoft.syntheticaaddons.SyntheticaAddons;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthRootPaneUI;

/**
 * The root pane delegate of every window; its Synth border is painted by the theme's
 * RootPanePainter.
 */
public class SyntheticaRootPaneUI extends SynthRootPaneUI {

    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaRootPaneUI();
    }

    public static boolean isEvalCopy() {
        return SyntheticaAddons.isEvalCopy();
    }

    /**
     * The text shown in the bottom border of the window; null, as no text is shown.
     */
    public String getRootPaneBorderText() {
        return null;
    }
}
