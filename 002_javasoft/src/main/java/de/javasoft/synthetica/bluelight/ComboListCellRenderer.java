/*
 * Renders combo box entries with one border and opacity rule for popup list rows and another for
 * the value shown in the closed combo box, which Swing requests with index -1.
 */
package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.border.Border;

public class ComboListCellRenderer extends DefaultListCellRenderer {

    /**
     * Wider padding for rows in the popup list.
     */
    private Border listLabelBorder = SyntheticaLookAndFeel.getInstance().createEmptyBorder(2, 4, 2, 4, true);

    /**
     * Slimmer padding for the value shown inside the combo box itself.
     */
    private Border comboLabelBorder = SyntheticaLookAndFeel.getInstance().createEmptyBorder(1, 1, 1, 1, true);

    /**
     * This name is matched by the theme's text painter to give popup entries a shadow.
     */
    public ComboListCellRenderer() {
        setName("ComboBox.listRenderer");
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        JComponent c = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // A negative index marks the combo's own display, so it gets the slim border.
        c.setBorder(index >= 0 ? listLabelBorder : comboLabelBorder);
        // A null or empty value gets a single space, so the cell keeps a text height instead of
        // collapsing.
        if (value == null || "".equals(value))
            setText(" ");
        if (index >= 0) {
            // List rows are opaque only when selected, so unselected rows show the list
            // background.
            c.setOpaque(isSelected);
        } else {
            //          within combo box
            c.setOpaque(false);
        }
        return c;
    }

}
