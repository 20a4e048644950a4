package de.javasoft.synthetica.democenter.examples.jytable;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.table.JYTable;
import de.javasoft.table.JYTableHeader;
import de.javasoft.table.JYTableScrollPane;
import de.javasoft.table.controls.JYTableColumnExt;
import de.javasoft.table.filter.ColumnFilterFactories;
import de.javasoft.table.filter.IRowFilterModel;
import de.javasoft.table.filter.IRowFilterModelFactory;
import de.javasoft.table.filter.PatternRowFilterModel;
import de.javasoft.table.renderer.CellLayoutHint;
import de.javasoft.table.sort.RowFilters;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.table.TableColumnExt;

/**
 * An example to show how to use the custom text filters besides the
 * default text filter provided by {@link PatternRowFilterModel}.
 *
 * @see IRowFilterModel
 */
public class CustomTextFilter extends JFrame {

    public CustomTextFilter() {
        super("Custom Table Filters");
        createAndAddComponents(getContentPane());
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(700, 300));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void createAndAddComponents(Container pane) {
        final String[] COLUMN_NAMES = {
            "First Name",
            "Last Name",
            "Sport",
            "# of Years",
            "Active",
            "Best run time"
        };
        final Object[][] data = {
            {
                "Kathy", "Smith",
                "Snowboarding", 5, false, 58000
            },
            {
                "John", "Doe",
                "Walking", 3, true, 68000
            },
            {
                "Sue", "Black",
                "Jogging", 2, false, 61000
            },
            {
                "Jane", "White",
                "Speed reading", 20, false, 120000
            },
            {
                "Joe", "Brown",
                "Climbing", 10, true, 65000
            },
            {
                "Peter", "Parker",
                "Broad jumping", 3, true, 52000
            }
        };
        final Class[] columnClasses = {
            String.class,
            String.class,
            String.class,
            Integer.class,
            Boolean.class,
            Integer.class // time column
        };
        DefaultTableModel model = new DefaultTableModel(data, COLUMN_NAMES) {

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return columnClasses[columnIndex];
            }
        };

        JYTable table = new JYTable(model);

        // we want to add a new method for the text filter ("don't begin with...").
        // As this is just an additional method, we can make use of the PatternRowFilterModel
        // to add what we need.
        IRowFilterModelFactory rowFilterFactory = new IRowFilterModelFactory<TableModel>() {

            @Override
            public IRowFilterModel<TableModel> createRowFilterModel(final int columnIndex) {
                // Each column gets its own model, starting in the custom rule.
                return new CustomRowFilterModel<>(columnIndex);
            }

        };
        
        // Only the First Name column uses the custom model; the others keep the default text
        // filter.
        ColumnFilterFactories.PatternColumnFilterFactory columnFilterFactory = 
                new ColumnFilterFactories.PatternColumnFilterFactory<>(rowFilterFactory);
        ((JYTableColumnExt) table.getColumn(0)).setColumnFilterFactory(columnFilterFactory);
        

        // preset the filter of the '# of Years' column via the 'FilterRowController':
        // match value 3 with the rule "after or equal"
        TableColumnExt columnExt = table.getColumnExt(3);
        // The match value is an Integer to match the column class; the table starts showing only
        // rows with 3 or more years.
        table.getFilterRowController().getColumnFilter(columnExt).getRowFilterModel().setMatchValue(3);
        table.getFilterRowController().getColumnFilter(columnExt).getRowFilterModel().setMatchRule(RowFilters.ComparisonTypeExt.AFTER_EQUAL);

        JYTableHeader header = (JYTableHeader) table.getTableHeader();
        CellLayoutHint layoutHint = header.getCellLayoutHint();
        header.setCellLayoutHint(new CellLayoutHint(layoutHint.sortMarkerPosition, SwingConstants.CENTER, layoutHint.verticalAlignment));

        pane.add(new JYTableScrollPane(table));
    }

    /**
     * Runs the example
     *
     * @param args args are ignored
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    
                    // need to add a translation for the new filter method
                    UIManager.put("NOT_STARTS_WITH", "not beginning with");
                    
                    new CustomTextFilter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This class implements the custom method.
     */
    private static class CustomRowFilterModel<M> extends PatternRowFilterModel<M> {

        // for demo purpose, this name is returned for filter method.
        private static String customRule = "NOT_STARTS_WITH";

        public CustomRowFilterModel(int columnIndex) {
            // use the custom rule as the initial match rule
            super(columnIndex, customRule);
        }

        @Override
        protected RowFilter<? super M, ? super Integer> createRowFilter() {
            // Identity comparison: this holds only when the rule is the very same String instance
            // set in the constructor or added in getMatchRules; an equal but distinct string falls
            // through to the regular rules.
            if (getMatchRule() == customRule) {
                return createMyRowFilter();
            }
            return super.createRowFilter();
        }

        private RowFilter<? super M, ? super Integer> createMyRowFilter() {
            // here you could additionally compose new filters, depending on what you need
            return getMatchValue() instanceof Number ? 
                    null // no filter for numbers
                    : new CustomRowFilter((String) getMatchValue(), getColumnIndex());
        }

        @Override
        public List<String> getMatchRules() {
            // simply return all regular rules plus your extra rule
            List<String> rules = new ArrayList<String>(super.getMatchRules());
            // A new list is built each call, so the inherited list is not modified; the custom
            // rule is always last.
            rules.add(customRule);
            return rules;
        }

    }

    private static class CustomRowFilter extends org.jdesktop.swingx.sort.RowFilters.GeneralFilter {

        private String matchValue;

        public CustomRowFilter(String match, int... columns) {
            super(columns);
            this.matchValue = match;
        }

        @Override
        protected boolean include(RowFilter.Entry<? extends Object, ? extends Object> value, int column) {
            // Cell values must be non-null Strings. Case-insensitive: match "jo" hides John and
            // Joe. A blank match value keeps every row, but a non-blank one is not trimmed, so "
            // jo" hides nothing.
            String col = ((String) value.getValue(column)).toLowerCase();
            return matchValue == null || matchValue.trim().length() == 0
                    || !col.startsWith(matchValue.toLowerCase());
        }

    }

}
