package de.javasoft.table;

import de.javasoft.combobox.table.ColorComboBoxTableCellEditor;
import de.javasoft.combobox.table.ColorComboBoxTableCellRenderer;
import de.javasoft.table.controls.JYTableColumnExt;
import de.javasoft.table.filter.FilterRowController;

import java.awt.Color;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnFactory;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * A SwingX table with a {@link JYTableHeader}, {@link JYTableColumnExt} columns and a filter for
 * each column; Color columns show and edit their colour in a colour combo box. Inside a
 * {@link JYTableScrollPane} the filters show in a row under the header.
 */
public class JYTable extends JXTable {

    private static final ColumnFactory COLUMN_FACTORY = new ColumnFactory() {
        @Override
        public TableColumnExt createTableColumn(int modelIndex) {
            return new JYTableColumnExt(modelIndex);
        }
    };

    private boolean filterRowVisible = true;
    private boolean incrementalFilter = true;
    private final FilterRowController filterRowController;

    public JYTable(TableModel model) {
        super(model);
        setDefaultRenderer(Color.class, new ColorComboBoxTableCellRenderer(getDefaultRenderer(Object.class)));
        setDefaultEditor(Color.class, new ColorComboBoxTableCellEditor(getDefaultEditor(Object.class), false, false, false));
        filterRowController = new FilterRowController(this);
    }

    /**
     * Creates {@link JYTableColumnExt} columns unless another column factory was set.
     */
    @Override
    public ColumnFactory getColumnFactory() {
        ColumnFactory factory = super.getColumnFactory();
        return factory == ColumnFactory.getInstance() ? COLUMN_FACTORY : factory;
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JYTableHeader(columnModel);
    }

    /**
     * Whether the scroll pane shows the filter row; hidden filters still filter.
     */
    public boolean isFilterRowVisible() {
        return filterRowVisible;
    }

    public void setFilterRowVisible(boolean filterRowVisible) {
        boolean old = this.filterRowVisible;
        this.filterRowVisible = filterRowVisible;
        firePropertyChange("filterRowVisible", old, filterRowVisible);
    }

    /**
     * Whether the text filters filter while the user types; else on Enter or when the field
     * loses the focus.
     */
    public boolean isIncrementalFilter() {
        return incrementalFilter;
    }

    public void setIncrementalFilter(boolean incrementalFilter) {
        boolean old = this.incrementalFilter;
        this.incrementalFilter = incrementalFilter;
        firePropertyChange("incrementalFilter", old, incrementalFilter);
    }

    public FilterRowController getFilterRowController() {
        return filterRowController;
    }
}
