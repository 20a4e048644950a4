package de.javasoft.synthetica.netbeans;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;

import javax.swing.UIManager;

import org.netbeans.swing.plaf.LFCustoms;

/**
 * Hands the tab control the UI delegates of this package. The themes name it under
 * {@code Nb.LFCustoms} in their defaults, where the tab control's start-up looks for the
 * customizations of the current look and feel.
 */
public class SyntheticaLFCustoms extends LFCustoms {

    @Override
    public Object[] createLookAndFeelCustomizationKeysAndValues() {
        return new Object[] {
            EDITOR_TAB_DISPLAYER_UI, SyntheticaEditorTabDisplayerUI.class.getName(),
            VIEW_TAB_DISPLAYER_UI, SyntheticaViewTabDisplayerUI.class.getName(),
            SLIDING_BUTTON_UI, SyntheticaSlidingButtonUI.class.getName(),
            SLIDING_TAB_BUTTON_UI, SyntheticaSlidingTabDisplayerButtonUI.class.getName()
        };
    }

    /**
     * The colour of the line under the editor tabs: {@code SyntheticaNetbeans.editorTabDisplayer.borderColor},
     * else the theme's border colour.
     */
    static Color getEditorBorderForeground() {
        return SyntheticaLookAndFeel.getColor("SyntheticaNetbeans.editorTabDisplayer.borderColor", null,
                UIManager.getColor("Synthetica.color.border"));
    }
}
