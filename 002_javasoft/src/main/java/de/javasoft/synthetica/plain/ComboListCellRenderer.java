/*
 * Renders combo box items, giving popup rows and the closed combo's own display different borders
 * and opacity.
 */
package de.javasoft.synthetica.plain;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.border.Border;

/**
 * Simple ListCellRenderer with changed borders
 */
public class ComboListCellRenderer extends DefaultListCellRenderer{

    private Border listLabelBorder = SyntheticaLookAndFeel.getInstance().createEmptyBorder(2, 5, 2, 5, true);
    private Border comboLabelBorder = SyntheticaLookAndFeel.getInstance().createEmptyBorder(2, 1, 2, 1, true);

    public ComboListCellRenderer(){
        super();
        setName("ComboBox.listRenderer");
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        
        JComponent ret = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Index is -1 when the closed combo paints its selected value, so that case takes
        // comboLabelBorder.
        ret.setBorder(index >= 0 ? listLabelBorder : comboLabelBorder);
        // A null or empty value is shown as a single space, so the label still has text to lay
        // out.
        if(value==null || "".equals(value)){
            setText(" ");
        }
        // Popup rows are opaque only while selected, so only the selected row paints a background.
        // The closed display is never opaque.
        if(index>=0){
            ret.setOpaque(isSelected);
        }else{
            ret.setOpaque(false);
        }
        return ret;
    }

}
