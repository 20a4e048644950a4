/*
 * Keeps one column's match value and match rule and rebuilds the row filter whenever either
 * changes. Each setter fires its own property change and then calls updateRowFilter, which fires
 * "rowFilter". A null match value gives a null filter without calling createRowFilter, so
 * subclasses only build filters for a value.
 */
package de.javasoft.table.filter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

import javax.swing.RowFilter;

/**
 * Holds the match value and rule of a column and rebuilds the row filter when either changes.
 *
 * @param <M> the model type of the rows
 */
public abstract class AbstractRowFilterModel<M> implements IRowFilterModel<M> {

    /**
     * All three properties fire through this one support.
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private final int columnIndex;
    private Object matchValue;
    private Object matchRule;
    private RowFilter<? super M, ? super Integer> rowFilter;

    /**
     * No filter is built here; it stays null until a value is set.
     */
    protected AbstractRowFilterModel(int columnIndex, Object initialMatchRule) {
        this.columnIndex = columnIndex;
        this.matchRule = initialMatchRule;
    }

    @Override
    public int getColumnIndex() {
        return columnIndex;
    }

    @Override
    public Object getMatchValue() {
        return matchValue;
    }

    @Override
    public void setMatchValue(Object matchValue) {
        Object old = this.matchValue;
        // Values are compared with equals, so an equal value fires nothing and keeps the filter.
        if (Objects.equals(old, matchValue))
            return;
        this.matchValue = matchValue;
        // The value's event fires before the rebuild, so its listeners still read the old filter.
        changeSupport.firePropertyChange("matchValue", old, matchValue);
        updateRowFilter();
    }

    @Override
    public Object getMatchRule() {
        return matchRule;
    }

    @Override
    public void setMatchRule(Object matchRule) {
        Object old = this.matchRule;
        // Rules are compared by identity: an equal but distinct rule object still fires and
        // rebuilds.
        if (old == matchRule)
            return;
        this.matchRule = matchRule;
        changeSupport.firePropertyChange("matchRule", old, matchRule);
        updateRowFilter();
    }

    @Override
    public RowFilter<? super M, ? super Integer> getRowFilter() {
        return rowFilter;
    }

    /**
     * Builds the filter for the current rule and value; null lets every row pass.
     */
    protected abstract RowFilter<? super M, ? super Integer> createRowFilter();

    protected void updateRowFilter() {
        RowFilter<? super M, ? super Integer> old = rowFilter;
        // A rule change while the value is null leaves the filter null.
        rowFilter = matchValue == null ? null : createRowFilter();
        // PropertyChangeSupport holds back only equal non-null values, so null to null still
        // fires.
        changeSupport.firePropertyChange("rowFilter", old, rowFilter);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
