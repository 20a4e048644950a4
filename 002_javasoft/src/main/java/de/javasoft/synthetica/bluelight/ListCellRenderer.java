package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.border.Border;

/**
 * Simple list cell renderer with an empty border which is
 * only opaque while the cell is selected.
 */
public class ListCellRenderer extends DefaultListCellRenderer.UIResource {
    private Border rendererBorder = SyntheticaLookAndFeel.getInstance().createEmptyBorder(2, 6, 2, 6, true);


    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        JComponent c = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The border is replaced on every call, so any focus border set by the superclass is
        // dropped.
        c.setBorder(rendererBorder);
        // Only selected rows fill their background. Unselected rows let the list's own painting
        // show through.
        c.setOpaque(isSelected);
        return c;
    }
}
