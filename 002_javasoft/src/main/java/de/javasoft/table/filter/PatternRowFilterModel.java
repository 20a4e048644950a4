package de.javasoft.table.filter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.RowFilter;

/**
 * The text filter of a column: keeps the rows whose shown text matches the match value by the
 * rule, ignoring case. The rules are the strings {@link #CONTAINS} (the default),
 * {@link #STARTS_WITH}, {@link #ENDS_WITH}, {@link #EQUALS} and {@link #REGEX}.
 *
 * @param <M> the model type of the rows
 */
public class PatternRowFilterModel<M> extends AbstractRowFilterModel<M> {

    public static final String CONTAINS = "CONTAINS";
    public static final String STARTS_WITH = "STARTS_WITH";
    public static final String ENDS_WITH = "ENDS_WITH";
    public static final String EQUALS = "EQUALS";
    public static final String REGEX = "REGEX";

    private static final List<String> RULES = Collections.unmodifiableList(Arrays.asList(CONTAINS, STARTS_WITH, ENDS_WITH, EQUALS, REGEX));

    public PatternRowFilterModel(int columnIndex) {
        this(columnIndex, CONTAINS);
    }

    public PatternRowFilterModel(int columnIndex, String initialMatchRule) {
        super(columnIndex, initialMatchRule);
    }

    @Override
    protected RowFilter<? super M, ? super Integer> createRowFilter() {
        String text = String.valueOf(getMatchValue());
        if (text.isEmpty())
            return null;
        String quoted = Pattern.quote(text);
        Object rule = getMatchRule();
        String regex = STARTS_WITH.equals(rule) ? "^" + quoted
                : ENDS_WITH.equals(rule) ? quoted + "$"
                : EQUALS.equals(rule) ? "^" + quoted + "$"
                : REGEX.equals(rule) ? text : quoted;
        try {
            return RowFilter.regexFilter("(?i)" + regex, getColumnIndex());
        } catch (PatternSyntaxException e) {
            // an unfinished expression is matched as plain text
            return RowFilter.regexFilter("(?i)" + quoted, getColumnIndex());
        }
    }

    @Override
    public List<String> getMatchRules() {
        return RULES;
    }
}
