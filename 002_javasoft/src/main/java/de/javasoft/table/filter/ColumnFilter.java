package de.javasoft.table.filter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;

/**
 * The filter of one table column: a component in the filter row and the row filter model that
 * the component edits. Subclasses write the component's value to the model in
 * {@link #matchValueChanged()} and show the model's value in
 * {@link #matchValueChanged(Object, Object)}.
 *
 * @param <M> the model type of the rows
 */
public abstract class ColumnFilter<M> {

    private final IRowFilterModel<M> rowFilterModel;
    private final PropertyChangeListener modelListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            if ("matchValue".equals(e.getPropertyName()))
                matchValueChanged(e.getOldValue(), e.getNewValue());
        }
    };
    private JComponent filteringComponent;
    private FilterRowController controller;
    private boolean released;

    /**
     * A filter that keeps the rows whose cell equals the match value.
     *
     * @param columnIndex the column's index in the table model
     */
    protected ColumnFilter(int columnIndex) {
        this(new ComparableRowFilterModel<M>(columnIndex));
    }

    protected ColumnFilter(IRowFilterModel<M> rowFilterModel) {
        this.rowFilterModel = rowFilterModel;
    }

    public IRowFilterModel<M> getRowFilterModel() {
        return rowFilterModel;
    }

    public int getColumnIndex() {
        return rowFilterModel.getColumnIndex();
    }

    /**
     * The component that the filter row shows for the column, created on the first call; from
     * then on the filter hears of the model's match value.
     */
    public JComponent getFilteringComponent() {
        if (filteringComponent == null && !released) {
            filteringComponent = createFilteringComponent();
            rowFilterModel.addPropertyChangeListener(modelListener);
        }
        return filteringComponent;
    }

    protected abstract JComponent createFilteringComponent();

    /**
     * Called when the component's value changed; writes it to the row filter model.
     */
    protected void matchValueChanged() {
    }

    /**
     * Called when the model's match value changed; shows it in the component.
     */
    protected void matchValueChanged(Object oldVal, Object newVal) {
    }

    /**
     * An action that clears the match value, so the column filters nothing.
     */
    protected Action createClearAction() {
        return new AbstractAction("clear") {
            @Override
            public void actionPerformed(ActionEvent e) {
                rowFilterModel.setMatchValue(null);
            }
        };
    }

    /**
     * Whether the component writes its value while the user edits it, rather than on commit.
     */
    protected boolean isIncremental() {
        return controller == null || controller.isIncremental();
    }

    void setController(FilterRowController controller) {
        this.controller = controller;
    }

    /**
     * Discards the filter: it no longer follows its model.
     */
    public void release() {
        if (released)
            return;
        released = true;
        if (filteringComponent != null) {
            rowFilterModel.removePropertyChangeListener(modelListener);
            doRelease();
        }
    }

    /**
     * Called once when the filter is discarded, after its component was created.
     */
    protected void doRelease() {
    }
}
