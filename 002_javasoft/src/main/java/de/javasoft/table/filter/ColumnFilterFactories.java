/*
 * Builds the column filters of the filter row. Each factory pairs a row filter model with a
 * TextColumnFilter, which is a text field plus a rule button that edits that model. Pattern
 * factories pass no formatter, so the typed text itself is the match value. Comparable factories
 * pass a formatter that turns the text, after an optional leading operator, into a value.
 * createDefaultFactory picks one of the two by the column class, getRuleText names the rules for
 * the button's tooltip and the rule popup, and the updating flag keeps the field's and the model's
 * updates of each other from echoing back.
 */
package de.javasoft.table.filter;

import de.javasoft.table.sort.RowFilters.ComparisonTypeExt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultFormatter;

/**
 * The default column filter factories: a text filter for patterns and one for comparisons of
 * values, and the choice of either by the column class.
 */
public class ColumnFilterFactories {

    /**
     * Text filters whose row filter models come from a factory, {@link PatternRowFilterModel}s
     * by default.
     */
    public static class PatternColumnFilterFactory<M> implements IColumnFilterFactory<M> {

        /**
         * Asked once for every created filter, so each column gets a model of its own.
         */
        private final IRowFilterModelFactory<M> rowFilterModelFactory;

        public PatternColumnFilterFactory() {
            // The default factory makes a PatternRowFilterModel per column, so the rule popup
            // offers the text rules.
            this(new IRowFilterModelFactory<M>() {
                @Override
                public IRowFilterModel<M> createRowFilterModel(int columnIndex) {
                    return new PatternRowFilterModel<M>(columnIndex);
                }
            });
        }

        public PatternColumnFilterFactory(IRowFilterModelFactory<M> rowFilterModelFactory) {
            this.rowFilterModelFactory = rowFilterModelFactory;
        }

        @Override
        public ColumnFilter<M> createColumnFilter(int columnIndex) {
            // A null formatter makes the filter take the raw text as the match value.
            return new TextColumnFilter<M>(rowFilterModelFactory.createRowFilterModel(columnIndex), null);
        }
    }

    /**
     * Filters that compare the cells with a value, which the formatter reads from the text. The
     * text may begin with the comparison, e.g. {@code >= 10}; else the chosen rule applies.
     */
    public static class ComparableColumnFilterFactory<M> implements IColumnFilterFactory<M> {

        /**
         * Shared by every filter this factory creates; it converts text to values and values back
         * to text.
         */
        private final JFormattedTextField.AbstractFormatter formatter;

        public ComparableColumnFilterFactory(JFormattedTextField.AbstractFormatter formatter) {
            this.formatter = formatter;
        }

        @Override
        public ColumnFilter<M> createColumnFilter(int columnIndex) {
            // Every filter gets a new comparison model, which starts with the rule EQUAL, and the
            // factory's one formatter.
            return new TextColumnFilter<M>(new ComparableRowFilterModel<M>(columnIndex), formatter);
        }
    }

    /**
     * The default factory for a column: comparisons for numbers and booleans, whose cells show no
     * text to match, text patterns for the rest.
     */
    public static <M> IColumnFilterFactory<M> createDefaultFactory(Class<?> columnClass) {
        // Boolean qualifies on its own; other classes must be both numbers and comparable, e.g.
        // Integer. A null class, String or Date falls through to the pattern factory.
        if (columnClass == Boolean.class
                || columnClass != null && Number.class.isAssignableFrom(columnClass) && Comparable.class.isAssignableFrom(columnClass)) {
            // The value class makes stringToValue return the column's own class, so
            // comparisonFilter compares like classes directly instead of comparing their text.
            DefaultFormatter formatter = new DefaultFormatter();
            formatter.setValueClass(columnClass);
            return new ComparableColumnFilterFactory<M>(formatter);
        }
        return new PatternColumnFilterFactory<M>();
    }

    /**
     * The text of a match rule: the UI default keyed by the rule (by its name for a comparison),
     * else the comparison's symbol or the rule in lower case.
     */
    public static String getRuleText(Object rule) {
        // Comparison rules are looked up by their enum name, other rules, such as the pattern rule
        // strings, by their text.
        String key = rule instanceof ComparisonTypeExt ? ((ComparisonTypeExt) rule).name() : String.valueOf(rule);
        String text = UIManager.getString(key);
        // Without UI defaults, AFTER_EQUAL yields its symbol and the rule STARTS_WITH yields
        // starts with.
        if (text != null)
            return text;
        return rule instanceof ComparisonTypeExt ? ((ComparisonTypeExt) rule).getSymbol() : key.toLowerCase().replace('_', ' ');
    }

    /**
     * A text field with a button for the match rule before it. Without a formatter the text is
     * the match value; with one, the formatter reads the value and an invalid text leaves the
     * model as it is.
     */
    static class TextColumnFilter<M> extends ColumnFilter<M> {

        /**
         * Leading operators of a comparison text, each mapped to a rule name. The loop takes the
         * first prefix that matches, so every two-character form must come before its
         * one-character prefix: for >= 10 the entry for > would otherwise match and leave = 10 to
         * the formatter.
         */
        private static final String[][] OPERATORS = { { ">=", "AFTER_EQUAL" }, { "<=", "BEFORE_EQUAL" }, { "!=", "NOT_EQUAL" },
                { "<>", "NOT_EQUAL" }, { "\u2265", "AFTER_EQUAL" }, { "\u2264", "BEFORE_EQUAL" }, { "\u2260", "NOT_EQUAL" },
                { ">", "AFTER" }, { "<", "BEFORE" }, { "=", "EQUAL" } };

        private final JFormattedTextField.AbstractFormatter formatter;
        private JTextField field;
        private JButton ruleButton;
        /**
         * The foreground before any error marking, restored once the text is valid again.
         */
        private Color validForeground;
        /**
         * Set while this filter writes to the model or to the field, so the listener calls caused
         * by that write are ignored instead of rewriting the text or committing it again.
         */
        private boolean updating;
        /**
         * Keeps the button's symbol and tooltip in step with the model's rule, whoever changes it;
         * doRelease removes it again.
         */
        private final PropertyChangeListener ruleListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                if ("matchRule".equals(e.getPropertyName()))
                    updateRuleButton();
            }
        };

        TextColumnFilter(IRowFilterModel<M> rowFilterModel, JFormattedTextField.AbstractFormatter formatter) {
            super(rowFilterModel);
            this.formatter = formatter;
        }

        @Override
        protected JComponent createFilteringComponent() {
            field = new JTextField();
            validForeground = field.getForeground();
            // Typing commits only when the filter is incremental; otherwise Enter or leaving the
            // field commits.
            field.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    textChanged();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    textChanged();
                }

                // Attribute changes leave the text as it is, so they commit nothing.
                @Override
                public void changedUpdate(DocumentEvent e) {
                }
            });
            field.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    matchValueChanged();
                }
            });
            field.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    matchValueChanged();
                }
            });
            // Escape runs the base class's clear action.
            field.getActionMap().put("clear-filter", createClearAction());
            field.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"), "clear-filter");

            ruleButton = new JButton();
            // Not focusable, so a click on it does not take the focus from the field and does not
            // fire the field's focusLost commit.
            ruleButton.setFocusable(false);
            ruleButton.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
            ruleButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    showRulePopup();
                }
            });
            // The listener is added before the first reads, so every later rule change reaches the
            // button; the field starts with the model's current value.
            getRowFilterModel().addPropertyChangeListener(ruleListener);
            updateRuleButton();
            showMatchValue(getRowFilterModel().getMatchValue());

            FilterContainer container = new FilterContainer();
            container.add(ruleButton, BorderLayout.LINE_START);
            container.add(field, BorderLayout.CENTER);
            return container;
        }

        /**
         * Skips the document events that showMatchValue causes itself.
         */
        private void textChanged() {
            if (!updating && isIncremental())
                matchValueChanged();
        }

        @Override
        protected void matchValueChanged() {
            if (updating)
                return;
            String text = field.getText();
            // Blank text clears the filter by setting a null value.
            Object value = text.trim().isEmpty() ? null : text;
            boolean valid = true;
            // Only comparison filters parse. E.g. with an Integer formatter, >= 10 sets the rule
            // AFTER_EQUAL and then the value 10, while a text of only >= sets the rule and a null
            // value.
            if (formatter != null && value != null) {
                text = text.trim();
                for (String[] operator : OPERATORS) {
                    if (text.startsWith(operator[0])) {
                        // Sets the rule at once, which updates the button through ruleListener.
                        getRowFilterModel().setMatchRule(ComparisonTypeExt.valueOf(operator[1]));
                        text = text.substring(operator[0].length()).trim();
                        break;
                    }
                }
                try {
                    value = text.isEmpty() ? null : formatter.stringToValue(text);
                } catch (ParseException e) {
                    valid = false;
                }
            }
            field.setForeground(valid ? validForeground : Color.RED);
            // While the flag is set, matchValueChanged(Object, Object) ignores the change, so the
            // field keeps the typed text, e.g. 010 rather than the formatted 10.
            updating = true;
            try {
                if (valid)
                    getRowFilterModel().setMatchValue(value);
            } finally {
                updating = false;
            }
        }

        @Override
        protected void matchValueChanged(Object oldVal, Object newVal) {
            // Changes from elsewhere, such as code that sets the model's value, are shown in the
            // field.
            if (!updating)
                showMatchValue(newVal);
        }

        private void showMatchValue(Object value) {
            // With a formatter the value is shown as the formatter writes it; if that fails, its
            // own text is shown.
            String text = value == null ? "" : String.valueOf(value);
            if (formatter != null && value != null) {
                try {
                    text = formatter.valueToString(value);
                } catch (ParseException e) {
                    // the value's own text
                }
            }
            // Setting the text fires document events; the flag stops them from committing the text
            // again.
            updating = true;
            try {
                field.setText(text);
                field.setForeground(validForeground);
            } finally {
                updating = false;
            }
        }

        private void updateRuleButton() {
            Object rule = getRowFilterModel().getMatchRule();
            // Comparison rules show their symbol; other rules show a fixed placeholder and are
            // named only by the tooltip.
            ruleButton.setText(rule instanceof ComparisonTypeExt ? ((ComparisonTypeExt) rule).getSymbol() : "\u2026");
            ruleButton.setToolTipText(getRuleText(rule));
        }

        private void showRulePopup() {
            // A new popup is built for every click from the model's current rule list, with the
            // current rule checked.
            JPopupMenu popup = new JPopupMenu();
            final IRowFilterModel<M> model = getRowFilterModel();
            for (final Object rule : model.getMatchRules()) {
                JRadioButtonMenuItem item = new JRadioButtonMenuItem(getRuleText(rule), rule == model.getMatchRule());
                item.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // The model's change reaches the button through ruleListener.
                        model.setMatchRule(rule);
                    }
                });
                popup.add(item);
            }
            // Opens just below the button.
            popup.show(ruleButton, 0, ruleButton.getHeight());
        }

        @Override
        protected void doRelease() {
            // Without this, the model would keep this filter reachable and go on updating its
            // button.
            getRowFilterModel().removePropertyChangeListener(ruleListener);
        }
    }
}
