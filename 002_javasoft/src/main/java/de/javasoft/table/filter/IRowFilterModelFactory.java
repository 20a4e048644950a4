package de.javasoft.table.filter;

/**
 * Creates the row filter model of a column.
 *
 * @param <M> the model type of the rows
 */
public interface IRowFilterModelFactory<M> {

    /**
     * @param columnIndex the column's index in the table model
     */
    public IRowFilterModel<M> createRowFilterModel(int columnIndex);
}
