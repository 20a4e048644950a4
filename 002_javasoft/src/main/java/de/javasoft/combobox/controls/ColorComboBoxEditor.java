package de.javasoft.combobox.controls;

import java.awt.Color;
import java.text.Format;
import java.text.ParseException;

import javax.swing.ComboBoxEditor;

/**
 * Edits a Color item as text in the combo's own editor: #RRGGBB, or through the given format. Text
 * that is no colour gives back the last item; empty text gives null when null is allowed.
 */
public class ColorComboBoxEditor extends FormatComboBoxEditor {

    private boolean alphaShown;

    public ColorComboBoxEditor(ComboBoxEditor delegate, Format format, boolean alphaShown, boolean nullAllowed) {
        super(delegate, format, nullAllowed);
        this.alphaShown = alphaShown;
    }

    @Override
    protected String toText(Object item) {
        if (alphaShown && item instanceof Color)
            return String.format("#%08X", ((Color) item).getRGB());
        return item instanceof Color ? ColorComboBoxRenderer.toText((Color) item) : String.valueOf(item);
    }

    @Override
    protected Object parse(String text) throws ParseException {
        try {
            String hex = text.startsWith("#") ? text.substring(1) : text;
            if (alphaShown && hex.length() == 8)
                return new Color((int) Long.parseLong(hex, 16), true);
            return new Color(Integer.parseInt(hex, 16));
        } catch (NumberFormatException e) {
            throw new ParseException(text, 0);
        }
    }
}
