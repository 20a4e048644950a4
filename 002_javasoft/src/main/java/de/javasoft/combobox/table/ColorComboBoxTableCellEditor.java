package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.ColorComboBoxEditor;
import de.javasoft.combobox.controls.ColorComboBoxRenderer;
import de.javasoft.combobox.controls.ColorPopupPanel;

import java.awt.Color;

import javax.swing.table.TableCellEditor;

/**
 * Edits a Color in a colour combo box; the value is a plain {@link Color}. With the no-colour
 * button shown the value can be null.
 */
public class ColorComboBoxTableCellEditor extends JYComboBoxTableCellEditor {

    public ColorComboBoxTableCellEditor(TableCellEditor delegate, boolean editable, boolean popupResizable, boolean nonColorButtonVisible) {
        super(delegate, editable, popupResizable);
        JYComboBox<?> cb = getComboBox();
        if (cb.getPopupComponent() instanceof ColorPopupPanel)
            ((ColorPopupPanel) cb.getPopupComponent()).setNonColorButtonVisible(nonColorButtonVisible);
        cb.setEditor(new ColorComboBoxEditor(cb.getEditor(), null, false, nonColorButtonVisible));
    }

    @SuppressWarnings("rawtypes")
    @Override
    public JYComboBox createEditorComponent() {
        JYComboBox<?> cb = super.createEditorComponent();
        cb.setPopupComponent(new ColorPopupPanel(cb));
        cb.setRenderer(new ColorComboBoxRenderer(cb.getRenderer()));
        return cb;
    }

    @Override
    public Object getCellEditorValue() {
        Object c = super.getCellEditorValue();
        // a ColorUIResource of the look and feel becomes a plain Color
        return c instanceof Color && c.getClass() != Color.class ? new Color(((Color) c).getRGB(), true) : c;
    }
}
