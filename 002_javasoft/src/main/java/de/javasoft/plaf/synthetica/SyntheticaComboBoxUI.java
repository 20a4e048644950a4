package de.javasoft.plaf.synthetica;

import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthComboBoxUI;

/**
 * The combo box delegate; takes its renderer from the theme's style property
 * {@code ComboBox.listRenderer} when the theme names one.
 */
public class SyntheticaComboBoxUI extends SynthComboBoxUI {

    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaComboBoxUI();
    }

    @Override
    protected ListCellRenderer<Object> createRenderer() {
        ListCellRenderer<Object> renderer = SyntheticaListUI.createStyleObject(getContext(comboBox).getStyle().get(getContext(comboBox), "ComboBox.listRenderer"));
        return renderer != null ? renderer : super.createRenderer();
    }
}
