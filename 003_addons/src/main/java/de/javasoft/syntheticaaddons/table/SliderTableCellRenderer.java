/*
 * Renders a cell as a slider by copying the cell's range values into one shared slider, so the
 * cell's own model is only read.
 */
package de.javasoft.syntheticaaddons.table;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a BoundedRangeModel, or an int from 0 to 100, as a slider.
 */
public class SliderTableCellRenderer extends DelegatingTableCellRenderer {

    private JPanel panel = new JPanel(new BorderLayout());
    private JSlider slider = new JSlider();

    public SliderTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
        // the name binds the style that paints no value above the thumb
        slider.setName("Table.slider");
        slider.updateUI();
        // Not opaque, so the panel's background shows behind the slider.
        slider.setOpaque(false);
        panel.add(slider);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        configure(panel, table, null, isSelected, hasFocus, row, column);
        if (value instanceof BoundedRangeModel) {
            BoundedRangeModel m = (BoundedRangeModel) value;
            slider.getModel().setRangeProperties(m.getValue(), m.getExtent(), m.getMinimum(), m.getMaximum(), false);
        } else if (value instanceof Number) {
            // A number is shown on a 0 to 100 range with extent 0. Any other value, including
            // null, leaves the range of the previous cell.
            slider.getModel().setRangeProperties(((Number) value).intValue(), 0, 0, 100, false);
        }
        return panel;
    }
}
