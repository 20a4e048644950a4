package de.javasoft.table.filter;

import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.RowFilter;

/**
 * The state of one column's filter: a match value and a match rule, from which it builds the
 * row filter. Listeners hear of changes to the properties {@code matchValue}, {@code matchRule}
 * and {@code rowFilter}.
 *
 * @param <M> the model type of the rows
 */
public interface IRowFilterModel<M> {

    public int getColumnIndex();

    public Object getMatchValue();

    /**
     * Sets the value the column's cells are matched with; null filters nothing. An equal value
     * changes nothing.
     */
    public void setMatchValue(Object matchValue);

    public Object getMatchRule();

    public void setMatchRule(Object matchRule);

    /**
     * The rules the user may choose from; the text of each is the UI default keyed by it.
     */
    public List<?> getMatchRules();

    /**
     * The filter for the current rule and value; null when it lets every row pass.
     */
    public RowFilter<? super M, ? super Integer> getRowFilter();

    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);
}
