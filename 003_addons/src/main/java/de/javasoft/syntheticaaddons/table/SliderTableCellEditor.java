/*
 * Edits a cell with a slider. A BoundedRangeModel cell is changed in place through its own model,
 * and any other cell's number is copied into a 0 to 100 model and returned as an Integer.
 */
package de.javasoft.syntheticaaddons.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a BoundedRangeModel in place with a slider, or an Integer from 0 to 100.
 */
public class SliderTableCellEditor extends DelegatingTableCellEditor {

    private JPanel panel = new JPanel(new BorderLayout());
    private JSlider slider = new JSlider();
    private BoundedRangeModel numberModel = new DefaultBoundedRangeModel(0, 0, 0, 100);
    private BoundedRangeModel cellModel;

    public SliderTableCellEditor(TableCellEditor delegate) {
        super(delegate);
        // the name binds the style that paints no value above the thumb
        slider.setName("Table.slider");
        // The slider installed its UI in its constructor, before it was named, so its UI is
        // installed again to pick up the named style.
        slider.updateUI();
        panel.add(slider);
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        // Any event starts editing, including a single click.
        return true;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        panel.setBackground(table.getSelectionBackground());
        if (value instanceof BoundedRangeModel) {
            cellModel = (BoundedRangeModel) value;
            slider.setModel(cellModel);
        } else {
            // Cleared so that a number cell edited after a model cell does not return the old
            // model.
            cellModel = null;
            // The model clamps the value to its range, so 150 becomes 100 and -5 becomes 0. Null
            // or text becomes 0.
            numberModel.setValue(value instanceof Number ? ((Number) value).intValue() : 0);
            slider.setModel(numberModel);
        }
        return panel;
    }

    @Override
    public Object getCellEditorValue() {
        return cellModel != null ? cellModel : Integer.valueOf(slider.getValue());
    }
}
