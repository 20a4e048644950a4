package de.javasoft.syntheticaaddons.table;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Edits a number of the given class, shown with the given fraction digits; the value stays of that
 * class.
 */
public class NumberTableCellEditor extends FormattedTextFieldTableCellEditor {

    public NumberTableCellEditor(TableCellEditor delegate, Class<? extends Number> numberClass, int minFractionDigits,
            int maxFractionDigits) {
        super(delegate);
        NumberFormatter formatter = new NumberFormatter(NumberTableCellRenderer.createFormat(minFractionDigits, maxFractionDigits));
        formatter.setValueClass(numberClass);
        editorComponent.setFormatterFactory(new DefaultFormatterFactory(formatter));
        editorComponent.setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
