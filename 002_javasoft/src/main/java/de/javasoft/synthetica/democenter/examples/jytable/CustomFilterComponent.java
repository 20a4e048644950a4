package de.javasoft.synthetica.democenter.examples.jytable;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.table.JYTable;
import de.javasoft.table.JYTableHeader;
import de.javasoft.table.JYTableScrollPane;
import de.javasoft.table.controls.JYTableColumnExt;
import de.javasoft.table.filter.ColumnFilter;
import de.javasoft.table.filter.ColumnFilterFactories;
import de.javasoft.table.filter.FilterContainer;
import de.javasoft.table.filter.IColumnFilterFactory;
import de.javasoft.table.renderer.CellLayoutHint;
import de.javasoft.widgets.JYCheckBox;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.renderer.DefaultTableRenderer;
import org.jdesktop.swingx.renderer.StringValue;
import org.jdesktop.swingx.renderer.StringValues;

/**
 * An example to show how to use custom column filter components besides the
 * default filter factories provided by {@link ColumnFilterFactories}.
 *
 * @see ColumnFilter
 */
public class CustomFilterComponent extends JFrame {

    /**
     * Builds the whole frame and shows it, so it must run on the event dispatch thread, as main
     * does.
     */
    public CustomFilterComponent() {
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
                // Without this override DefaultTableModel reports Object for every column; the
                // declared classes let Active show as a check box and let the numeric columns
                // compare as Integer.
                return columnClasses[columnIndex];
            }
        };

        JYTable table = new JYTable(model);

        // the boolean column should only have three states: true, false and null
        // so we define a column filter factory that creates such filters
        IColumnFilterFactory rowFilterFactory = new IColumnFilterFactory<TableModel>() {

            @Override
            public ColumnFilter<TableModel> createColumnFilter(final int columnIndex) {
                // Called once for each column whose filter is requested, so every column gets its
                // own filter instance.
                return new TriStateColumnFilter<>(columnIndex);
            }

        };
        ((JYTableColumnExt) table.getColumn(4)).setColumnFilterFactory(rowFilterFactory);

        // The time column contains the best run time of the persons; note how 
        // the filter will match "1:30" to 90000ms (=1.5min)...
        // The same formatter is used for renderer AND column filter to avoid
        // double implementations.
        TimeFormatter formatter = new TimeFormatter();
        // Cells are rendered through the same TimeFormatter the column filter uses, right aligned,
        // e.g. 58000 shows as "00:58".
        table.getColumn(5).setCellRenderer(new DefaultTableRenderer(new FormatterStringValue(formatter), SwingConstants.TRAILING));

        ColumnFilterFactories.ComparableColumnFilterFactory columnFilterFactory = new ColumnFilterFactories.ComparableColumnFilterFactory<>(formatter);
        ((JYTableColumnExt) table.getColumn(5)).setColumnFilterFactory(columnFilterFactory);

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
        // The look and feel is set before the frame is built so its components pick it up; a
        // failure there also skips creating the frame.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new CustomFilterComponent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This StringValue uses a formatter to convert values into strings.<br>
     * The fallback in case of the formatter cannot format a value, the value is
     * returned using <code>toString()</code>.
     */
    public static class FormatterStringValue implements StringValue {

        private JFormattedTextField.AbstractFormatter formatter;

        /**
         * Creates a StringValue based on the specified formatter.<br>
         * In case of a {@link ParseException} is thrown during
         * {@link #getString(java.lang.Object)}, the value is converted using
         * <code>toString()</code>.
         *
         * @param formatter the formatter
         */
        public FormatterStringValue(JFormattedTextField.AbstractFormatter formatter) {
            this.formatter = formatter;
        }

        @Override
        public String getString(Object value) {
            try {
                String str = formatter.valueToString(value);
                // A null from the formatter (a null cell) is rendered as an empty string.
                return str == null ? "" : str;
            } catch (ParseException ex) {
                // fallback to toString
                return StringValues.TO_STRING.getString(value);
            }
        }
    }

    /**
     * Formatter used to display numbers as <i>hh:mm:ss</i>. The number is in
     * fact the best run time in ms.
     * <p>
     * This formatter is used as renderer using
     * {@link FormatterStringValue} and filter so we only have to implement the
     * format and parse in one place.
     */
    private static class TimeFormatter extends JFormattedTextField.AbstractFormatter {

        @Override
        public String valueToString(Object value) throws ParseException {
            if (value == null) {
                return null;
            }
            // Millis are read as a duration from the epoch; a local zone offset would shift the
            // hour field.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")); // UTC to avoid timezone influence
            // Any value that is not an Integer is shown as 0, i.e. "00:00".
            cal.setTimeInMillis(value instanceof Integer ? ((Integer) value) : 0);
            // Under one hour only mm:ss is shown (120000 gives "02:00"); 3723000 gives "01:02:03".
            // Values of 24 hours or more wrap, since HOUR_OF_DAY is 0 to 23.
            return cal.get(Calendar.HOUR_OF_DAY) == 0
                    ? String.format("%tM:%tS", cal, cal)
                    : String.format("%tT", cal);
        }

        @Override
        public Object stringToValue(String text) throws ParseException {
            int hours = 0;
            int mins = 0;
            int secs = 0;
            // text must not be null. "1:30" gives 90000, "1:02:03" gives 3723000, "2" gives
            // 120000; parts after the third are ignored.
            try {
                if (text.contains(":")) {
                    // assume [hh:]mm:ss
                    String[] split = text.split(":");
                    if (split.length > 2) {
                        hours = Integer.parseInt(split[0]);
                        mins = Integer.parseInt(split[1]);
                        secs = Integer.parseInt(split[2]);
                    } else {
                        mins = Integer.parseInt(split[0]);
                        if (split.length > 1) {
                            secs = Integer.parseInt(split[1]);
                        }
                    }
                } else {
                    // simple number: assume [min]
                    mins = Integer.parseInt(text);
                }

            } catch (NumberFormatException e) {
                throw new ParseException(text, 0);
            };
            // int arithmetic, boxed to Integer to match the column class; it wraps above
            // Integer.MAX_VALUE ms, about 596 hours.
            return (hours * 3600 + mins * 60 + secs) * 1000;
        }

    }

    /**
     * Column filter showing a tri-state check box: selected, deselected and
     * half selected (no filtering).
     */
    public class TriStateColumnFilter<M> extends ColumnFilter<M> {

        private JYCheckBox filterField;
        private ChangeListener changeListener;

        public TriStateColumnFilter(int columnIndex) {
            super(columnIndex);
        }

        @Override
        protected JComponent createFilteringComponent() {
            filterField = new JYCheckBox();
            filterField.setOpaque(false);
            filterField.setState(JYCheckBox.State.HALF_SELECTED); // sync model (initial) with state
            changeListener = createChangeListener();
            filterField.addChangeListener(changeListener);
            // Escape runs the filter's clear action.
            filterField.getActionMap().put("reset-key", createClearAction());
            filterField.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"), "reset-key");
            FilterContainer filterContainer = new FilterContainer();
            // no margin
            filterContainer.setLayout(new FlowLayout(
                    FlowLayout.CENTER,
                    HiDpi.scale(0), HiDpi.scale(0)));
            filterContainer.add(filterField);
            return filterContainer;
        }

        private ChangeListener createChangeListener() {
            return new ChangeListener() {

                @Override
                public void stateChanged(ChangeEvent ce) {
                    // A button's ChangeListener also fires on rollover, arm and press, so the same
                    // match value may be set repeatedly.
                    matchValueChanged();
                }
            };
        }

        @Override
        protected void matchValueChanged() {
            // HALF_SELECTED maps to null (no filtering), SELECTED to TRUE and DESELECTED to FALSE.
            Boolean matchValue = null;
            JYCheckBox.State state = filterField.getState();
            if (state != JYCheckBox.State.HALF_SELECTED) {
                matchValue = state == JYCheckBox.State.SELECTED;
            }
            getRowFilterModel().setMatchValue(matchValue);
        }

        @Override
        protected void matchValueChanged(Object oldVal, Object newVal) {
            // Skipping an unchanged value avoids a loop: setState fires the change listener, which
            // writes the value back to the model. Non-null values must be Boolean.
            if (newVal == null || !newVal.equals(oldVal)) {
                filterField.setState(
                        newVal == null
                        ? JYCheckBox.State.HALF_SELECTED
                        : ((Boolean) newVal) ? JYCheckBox.State.SELECTED : JYCheckBox.State.DESELECTED);
            }
        }

        @Override
        protected void doRelease() {
            // Requires createFilteringComponent to have run; afterwards a released filter no
            // longer writes to its row filter model.
            filterField.removeChangeListener(changeListener);
        }

    }

}
