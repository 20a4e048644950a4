package de.javasoft.plaf.synthetica;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthTreeUI;
import javax.swing.tree.TreeCellRenderer;

/**
 * The tree delegate; takes its cell renderer from the theme's style property
 * {@code Tree.cellRenderer} when the theme names one.
 */
public class SyntheticaTreeUI extends SynthTreeUI {

    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaTreeUI();
    }

    @Override
    protected TreeCellRenderer createDefaultCellRenderer() {
        TreeCellRenderer renderer = SyntheticaListUI.createStyleObject(getContext(tree).getStyle().get(getContext(tree), "Tree.cellRenderer"));
        return renderer != null ? renderer : super.createDefaultCellRenderer();
    }
}
