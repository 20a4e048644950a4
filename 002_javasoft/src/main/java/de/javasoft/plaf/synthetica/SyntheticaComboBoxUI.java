package de.javasoft.plaf.synthetica;

import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthComboBoxUI;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

/**
 * The combo box delegate; takes its renderer from the theme's style property
 * {@code ComboBox.listRenderer} when the theme names one.
 */
public class SyntheticaComboBoxUI extends SynthComboBoxUI {

    /**
     * The renderer taken from the theme; it goes with this delegate, so the next theme sets its own.
     */
    private ListCellRenderer<Object> styleRenderer;

    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaComboBoxUI();
    }

    @Override
    protected ListCellRenderer<Object> createRenderer() {
        // An editable combo box being reinstalled has no editor yet, so the style is asked
        // without the component's state.
        SynthStyle style = SynthLookAndFeel.getStyle(comboBox, Region.COMBO_BOX);
        styleRenderer = SyntheticaListUI.createStyleObject(style.get(new SynthContext(comboBox, Region.COMBO_BOX, style, SynthConstants.ENABLED),
                "ComboBox.listRenderer"));
        return styleRenderer != null ? styleRenderer : super.createRenderer();
    }

    @Override
    public void uninstallUI(JComponent c) {
        if (styleRenderer != null && comboBox.getRenderer() == styleRenderer)
            comboBox.setRenderer(null);
        super.uninstallUI(c);
    }
}
