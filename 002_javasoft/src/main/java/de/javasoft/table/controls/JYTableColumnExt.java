package de.javasoft.table.controls;

import de.javasoft.table.filter.IColumnFilterFactory;

import org.jdesktop.swingx.table.TableColumnExt;

/**
 * A column of a {@link de.javasoft.table.JYTable}; it may name the factory of its filter.
 */
public class JYTableColumnExt extends TableColumnExt {

    private IColumnFilterFactory<?> columnFilterFactory;

    public JYTableColumnExt(int modelIndex) {
        super(modelIndex);
    }

    /**
     * The factory of the column's filter; null for the default of the column class.
     */
    public IColumnFilterFactory<?> getColumnFilterFactory() {
        return columnFilterFactory;
    }

    /**
     * Sets the factory of the column's filter; the table replaces the column's filter with one
     * from the new factory.
     */
    public void setColumnFilterFactory(IColumnFilterFactory<?> columnFilterFactory) {
        IColumnFilterFactory<?> old = this.columnFilterFactory;
        this.columnFilterFactory = columnFilterFactory;
        firePropertyChange("columnFilterFactory", old, columnFilterFactory);
    }
}
