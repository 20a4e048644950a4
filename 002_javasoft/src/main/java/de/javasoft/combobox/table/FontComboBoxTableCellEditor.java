package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.FontComboBoxEditor;
import de.javasoft.combobox.controls.FontComboBoxRenderer;
import de.javasoft.combobox.controls.FontPopupPanel;

import java.awt.Font;

import javax.swing.table.TableCellEditor;

/**
 * Edits a Font in a font combo box; the value is a plain {@link Font}.
 */
public class FontComboBoxTableCellEditor extends JYComboBoxTableCellEditor {

    public FontComboBoxTableCellEditor(TableCellEditor delegate, boolean editable, boolean popupResizable) {
        super(delegate, editable, popupResizable);
        JYComboBox<?> cb = getComboBox();
        cb.setEditor(new FontComboBoxEditor(cb.getEditor(), null, false));
    }

    @SuppressWarnings("rawtypes")
    @Override
    public JYComboBox createEditorComponent() {
        JYComboBox<?> cb = super.createEditorComponent();
        cb.setPopupComponent(new FontPopupPanel(cb));
        cb.setRenderer(new FontComboBoxRenderer(cb.getRenderer()));
        return cb;
    }

    @Override
    public Object getCellEditorValue() {
        Object f = super.getCellEditorValue();
        // a FontUIResource of the look and feel becomes a plain Font
        return f instanceof Font && f.getClass() != Font.class ? new Font(((Font) f).getAttributes()) : f;
    }
}
