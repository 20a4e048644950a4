package de.javasoft.combobox.controls;

import java.awt.Font;
import java.text.Format;

import javax.swing.ComboBoxEditor;

/**
 * Edits a Font item as text in the combo's own editor: family-style-size as {@link Font#decode}
 * reads it, or through the given format. Empty text gives null when null is allowed.
 */
public class FontComboBoxEditor extends FormatComboBoxEditor {

    public FontComboBoxEditor(ComboBoxEditor delegate, Format format, boolean nullAllowed) {
        super(delegate, format, nullAllowed);
    }

    @Override
    protected String toText(Object item) {
        return item instanceof Font ? FontComboBoxRenderer.toText((Font) item) : String.valueOf(item);
    }

    @Override
    protected Object parse(String text) {
        return Font.decode(text);
    }
}
