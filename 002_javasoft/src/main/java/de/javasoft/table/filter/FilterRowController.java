/*
 * Keeps one column filter per table column, combines them into the table's row filter and lays
 * their components out in a row under the columns. Filters are created at construction and when
 * columns are added, rebuilt when a column's columnFilterFactory property changes, and released on
 * removal. All of this goes through install and uninstall, so the listeners, the map and the row's
 * children stay in step. Every rowFilter change of a model, and every add, removal or rebuild,
 * recomputes the combined filter in updateRowFilter. FilterRow places each component by its
 * column's position in the column model, not by child order.
 */
package de.javasoft.table.filter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.table.JYTable;
import de.javasoft.table.controls.JYTableColumnExt;
import de.javasoft.table.ui.painter.JYTablePainter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.RowFilter;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Gives each column of a {@link JYTable} its {@link ColumnFilter}, from the column's factory or
 * the default one of its class, shows their components in the filter row and filters the table
 * by all of them together.
 */
public class FilterRowController {

    private final JYTable table;
    /**
     * Insertion order is kept, so the combined filter holds the column filters in install order.
     */
    private final Map<TableColumn, ColumnFilter<?>> filters = new LinkedHashMap<TableColumn, ColumnFilter<?>>();
    private final FilterRow filterRow = new FilterRow();

    private final PropertyChangeListener columnListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            // A new factory on a column replaces its filter, and the table's filter is rebuilt
            // without the old one.
            if ("columnFilterFactory".equals(e.getPropertyName())) {
                TableColumn column = (TableColumn) e.getSource();
                uninstall(column);
                install(column);
                updateRowFilter();
            }
        }
    };

    private final PropertyChangeListener modelListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            // Each model announces a new row filter by this property, whatever changed it.
            if ("rowFilter".equals(e.getPropertyName()))
                updateRowFilter();
        }
    };

    public FilterRowController(JYTable table) {
        this.table = table;
        // Columns come from getColumns(true), the same list the add and remove handlers compare
        // against, so all three agree on which columns have filters.
        for (TableColumn column : table.getColumns(true))
            install(column);
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            @Override
            public void columnAdded(TableColumnModelEvent e) {
                // Installs only the columns not yet in the map, so a column that already has a
                // filter keeps it and its value.
                for (TableColumn column : FilterRowController.this.table.getColumns(true))
                    if (!filters.containsKey(column))
                        install(column);
                updateRowFilter();
            }

            @Override
            public void columnRemoved(TableColumnModelEvent e) {
                List<TableColumn> columns = FilterRowController.this.table.getColumns(true);
                // Iterates over a copy because uninstall removes entries from the map.
                for (TableColumn column : new ArrayList<TableColumn>(filters.keySet()))
                    if (!columns.contains(column))
                        uninstall(column);
                updateRowFilter();
            }

            @Override
            public void columnMoved(TableColumnModelEvent e) {
                // Moves and width changes need no new filters, only new positions.
                filterRow.revalidate();
                filterRow.repaint();
            }

            @Override
            public void columnMarginChanged(ChangeEvent e) {
                filterRow.revalidate();
                filterRow.repaint();
            }

            @Override
            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
        // Sets the table's filter from the installed models right away.
        updateRowFilter();
    }

    /**
     * The filter of a column of the table.
     */
    public ColumnFilter<?> getColumnFilter(TableColumnExt column) {
        // Null for a column that has no filter.
        return filters.get(column);
    }

    /**
     * The row under the table header that shows the filters' components.
     */
    public JComponent getFilterRow() {
        return filterRow;
    }

    public boolean isIncremental() {
        return table.isIncrementalFilter();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void install(TableColumn column) {
        // A factory set on the column wins; otherwise one is chosen by the model column's class,
        // e.g. Integer gets comparison filters.
        IColumnFilterFactory factory = column instanceof JYTableColumnExt ? ((JYTableColumnExt) column).getColumnFilterFactory() : null;
        if (factory == null)
            factory = ColumnFilterFactories.createDefaultFactory(table.getModel().getColumnClass(column.getModelIndex()));
        // Filters are built for the model index, so they keep matching the right data when the
        // column moves in the view.
        ColumnFilter<?> filter = factory.createColumnFilter(column.getModelIndex());
        filter.setController(this);
        filter.getRowFilterModel().addPropertyChangeListener(modelListener);
        filters.put(column, filter);
        column.addPropertyChangeListener(columnListener);
        filterRow.add(filter.getFilteringComponent());
        filterRow.revalidate();
    }

    private void uninstall(TableColumn column) {
        ColumnFilter<?> filter = filters.remove(column);
        // Nothing to do for a column that never got a filter.
        if (filter == null)
            return;
        column.removePropertyChangeListener(columnListener);
        filter.getRowFilterModel().removePropertyChangeListener(modelListener);
        filterRow.remove(filter.getFilteringComponent());
        // Lets the filter detach its own listeners, e.g. TextColumnFilter's rule listener.
        filter.release();
        filterRow.revalidate();
        filterRow.repaint();
    }

    /**
     * Lets the table show the rows that every column's filter accepts.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void updateRowFilter() {
        List<RowFilter> rowFilters = new ArrayList<RowFilter>();
        for (ColumnFilter<?> filter : filters.values()) {
            RowFilter rowFilter = filter.getRowFilterModel().getRowFilter();
            if (rowFilter != null)
                rowFilters.add(rowFilter);
        }
        // No filter lets all rows through, one is used as it is, and more are combined so that a
        // row must pass each. E.g. a text filter and a comparison filter give an andFilter of the
        // two.
        table.setRowFilter(rowFilters.isEmpty() ? null : rowFilters.size() == 1 ? rowFilters.get(0) : RowFilter.andFilter((List) rowFilters));
    }

    /**
     * Lays the filter components out under the visible columns and paints the cells behind them.
     */
    private class FilterRow extends JComponent {

        FilterRow() {
            setLayout(null);
        }

        @Override
        public Dimension getPreferredSize() {
            int height = 0;
            for (Component c : getComponents())
                height = Math.max(height, c.getPreferredSize().height);
            // The width follows the columns; the height is that of the tallest component, 0 while
            // there is none.
            return new Dimension(table.getColumnModel().getTotalColumnWidth(), height);
        }

        @Override
        public void doLayout() {
            // Components that the loop below does not place, such as those of columns missing from
            // the column model, shrink to nothing.
            for (Component c : getComponents())
                c.setBounds(0, 0, 0, 0);
            TableColumnModel columnModel = table.getColumnModel();
            boolean ltr = table.getComponentOrientation().isLeftToRight();
            // Right to left, columns start at the right edge: widths 100 and 50 in a row 150 wide
            // put the first at x 50 and the second at 0.
            int x = ltr ? 0 : getWidth();
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                TableColumn column = columnModel.getColumn(i);
                ColumnFilter<?> filter = filters.get(column);
                int w = column.getWidth();
                if (!ltr)
                    x -= w;
                if (filter != null && filter.getFilteringComponent() != null)
                    filter.getFilteringComponent().setBounds(x, 0, w, getHeight());
                if (ltr)
                    x += w;
            }
        }

        @Override
        protected void paintComponent(Graphics g) {
            TableColumnModel columnModel = table.getColumnModel();
            SyntheticaState state = new SyntheticaState();
            if (!table.isEnabled())
                state.setState(SyntheticaState.State.DISABLED);
            boolean ltr = table.getComponentOrientation().isLeftToRight();
            int x = ltr ? 0 : getWidth();
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                int w = columnModel.getColumn(i).getWidth();
                if (!ltr)
                    x -= w;
                // Each column gets the sub-header background, in the disabled state when the table
                // is disabled, at the same x that doLayout gives its component.
                JYTablePainter.getInstance().paintTableSubHeaderCellBackground(table, state, g, x, 0, w, getHeight(), 0);
                if (ltr)
                    x += w;
            }
        }
    }
}
