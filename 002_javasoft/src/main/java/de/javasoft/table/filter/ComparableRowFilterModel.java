package de.javasoft.table.filter;

import de.javasoft.table.sort.RowFilters;
import de.javasoft.table.sort.RowFilters.ComparisonTypeExt;

import java.util.Arrays;
import java.util.List;

import javax.swing.RowFilter;

/**
 * The filter of a column of comparable values: keeps the rows whose value compares to the match
 * value as the rule, a {@link ComparisonTypeExt}, says. EQUAL is the default rule.
 *
 * @param <M> the model type of the rows
 */
public class ComparableRowFilterModel<M> extends AbstractRowFilterModel<M> {

    public ComparableRowFilterModel(int columnIndex) {
        super(columnIndex, ComparisonTypeExt.EQUAL);
    }

    @Override
    protected RowFilter<? super M, ? super Integer> createRowFilter() {
        Object value = getMatchValue();
        Object rule = getMatchRule();
        if (!(value instanceof Comparable))
            return null;
        return RowFilters.comparisonFilter(rule instanceof ComparisonTypeExt ? (ComparisonTypeExt) rule : ComparisonTypeExt.EQUAL,
                (Comparable<?>) value, getColumnIndex());
    }

    @Override
    public List<ComparisonTypeExt> getMatchRules() {
        return Arrays.asList(ComparisonTypeExt.values());
    }
}
