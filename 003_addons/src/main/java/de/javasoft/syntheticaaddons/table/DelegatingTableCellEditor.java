package de.javasoft.syntheticaaddons.table;

import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * Base of the editors: wraps the table's own editor, which decides when a text editor starts (two
 * clicks).
 */
public abstract class DelegatingTableCellEditor extends AbstractCellEditor implements TableCellEditor {

    protected final TableCellEditor delegate;

    protected DelegatingTableCellEditor(TableCellEditor delegate) {
        while (delegate instanceof DelegatingTableCellEditor)
            delegate = ((DelegatingTableCellEditor) delegate).delegate;
        this.delegate = delegate;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        return delegate == null || delegate.isCellEditable(e);
    }
}
