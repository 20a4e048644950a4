package de.javasoft.plaf.synthetica;

import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.SynthListUI;

/**
 * The list delegate; takes its cell renderer from the theme's style property
 * {@code List.cellRenderer} when the theme names one.
 */
public class SyntheticaListUI extends SynthListUI {

    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaListUI();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void installDefaults() {
        super.installDefaults();
        if (list.getCellRenderer() instanceof UIResource) {
            ListCellRenderer<Object> renderer = createStyleObject(getContext(list).getStyle().get(getContext(list), "List.cellRenderer"));
            if (renderer != null)
                list.setCellRenderer(renderer);
        }
    }

    /**
     * Returns a new instance of the class of the object that a theme's style holds, so that no
     * two components share one; null for none.
     */
    @SuppressWarnings("unchecked")
    static <T> T createStyleObject(Object template) {
        try {
            return template == null ? null : (T) template.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
