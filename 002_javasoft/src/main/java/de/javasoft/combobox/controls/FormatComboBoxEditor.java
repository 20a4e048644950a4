/*
 * Wraps the combo's own editor and converts between the item and the text it shows. setItem
 * formats the item with the given format, or with the subclass's toText when there is none, and
 * getItem parses the trimmed text back the same way. Component and listener calls go straight to
 * the delegate.
 */
package de.javasoft.combobox.controls;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.Format;
import java.text.ParseException;

import javax.swing.ComboBoxEditor;

/**
 * Base of the colour and font editors: turns the item into the text of the combo's own editor and
 * back, through the format when one is given.
 */
abstract class FormatComboBoxEditor implements ComboBoxEditor {

    private ComboBoxEditor delegate;
    private Format format;
    private boolean nullAllowed;
    private Object item;

    FormatComboBoxEditor(ComboBoxEditor delegate, Format format, boolean nullAllowed) {
        this.delegate = delegate;
        this.format = format;
        this.nullAllowed = nullAllowed;
    }

    protected abstract String toText(Object item);

    protected abstract Object parse(String text) throws ParseException;

    @Override
    public Component getEditorComponent() {
        return delegate.getEditorComponent();
    }

    @Override
    public void setItem(Object item) {
        this.item = item;
        // A null item shows as empty text and never reaches the format or toText.
        delegate.setItem(item == null ? "" : format != null ? format.format(item) : toText(item));
    }

    @Override
    public Object getItem() {
        Object o = delegate.getItem();
        String text = o == null ? "" : o.toString().trim();
        // Blank text yields null only when null is allowed; otherwise, like unparsable text below,
        // it yields the last item passed to setItem.
        if (text.isEmpty())
            return nullAllowed ? null : item;
        try {
            return format != null ? format.parseObject(text) : parse(text);
        } catch (ParseException e) {
            return item;
        }
    }

    @Override
    public void selectAll() {
        delegate.selectAll();
    }

    @Override
    public void addActionListener(ActionListener l) {
        delegate.addActionListener(l);
    }

    @Override
    public void removeActionListener(ActionListener l) {
        delegate.removeActionListener(l);
    }
}
