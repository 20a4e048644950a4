package de.javasoft.table.sort;

import javax.swing.RowFilter;

/**
 * Row filters of the column filters: comparisons of a column's values with a match value.
 */
public class RowFilters {

    /**
     * The comparisons of {@link RowFilter.ComparisonType} and the two that include equal values.
     * The text of each is the UI default keyed by its name, else its symbol.
     */
    public enum ComparisonTypeExt {
        EQUAL("="), NOT_EQUAL("\u2260"), BEFORE("<"), AFTER(">"), BEFORE_EQUAL("\u2264"), AFTER_EQUAL("\u2265");

        private final String symbol;

        ComparisonTypeExt(String symbol) {
            this.symbol = symbol;
        }

        public String getSymbol() {
            return symbol;
        }

        /**
         * Whether a value that compares to the match value with the given result passes.
         */
        public boolean accepts(int comparison) {
            switch (this) {
            case EQUAL:
                return comparison == 0;
            case NOT_EQUAL:
                return comparison != 0;
            case BEFORE:
                return comparison < 0;
            case AFTER:
                return comparison > 0;
            case BEFORE_EQUAL:
                return comparison <= 0;
            default:
                return comparison >= 0;
            }
        }
    }

    /**
     * Keeps the rows whose value in the model column compares to the match value as the type
     * says; a null cell passes only NOT_EQUAL, a cell of another class is compared by its text.
     */
    public static RowFilter<Object, Object> comparisonFilter(final ComparisonTypeExt type, final Comparable<?> matchValue, final int column) {
        return new RowFilter<Object, Object>() {
            @Override
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public boolean include(Entry<? extends Object, ? extends Object> entry) {
                Object value = entry.getValue(column);
                if (value == null)
                    return type == ComparisonTypeExt.NOT_EQUAL;
                int comparison = matchValue.getClass().isInstance(value) ? ((Comparable) value).compareTo(matchValue)
                        : entry.getStringValue(column).compareTo(String.valueOf(matchValue));
                return type.accepts(comparison);
            }
        };
    }
}
