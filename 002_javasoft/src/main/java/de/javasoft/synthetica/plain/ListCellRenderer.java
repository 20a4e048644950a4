/*
 * List cell renderer that gives every cell the same empty border and paints a background only for
 * selected cells.
 */
package de.javasoft.synthetica.plain;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.border.Border;

/**
 * Custom ListCellRenderer for Synthetica based lookandfeels with changed borders
 */
public class ListCellRenderer extends DefaultListCellRenderer.UIResource{

    private Border rendererBorder;
    
    public ListCellRenderer(){
        super();
        // Built once per renderer and shared by all cells it renders.
        rendererBorder = SyntheticaLookAndFeel.getInstance().createEmptyBorder(2, 6, 2, 6, true);
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        
        // super sets the colours and its focus border on every call, so the border must be
        // replaced each time after it. Unselected cells stay transparent and show the list's own
        // background.
        JComponent ret = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        ret.setBorder(rendererBorder);
        ret.setOpaque(isSelected);
        return ret;
    }

}
