package de.javasoft.table.filter;

/**
 * Creates the filter of a column, with the component that the filter row shows for it.
 *
 * @param <M> the model type of the rows
 */
public interface IColumnFilterFactory<M> {

    /**
     * @param columnIndex the column's index in the table model
     */
    public ColumnFilter<M> createColumnFilter(int columnIndex);
}
