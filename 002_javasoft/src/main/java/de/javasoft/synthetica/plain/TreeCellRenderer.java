/*
 * Tree cell renderer that keeps the default label rendering but replaces the border of every node.
 */
package de.javasoft.synthetica.plain;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Custom TreeCellRenderer for Synthetica based lookandfeels with changed border
 */
public class TreeCellRenderer extends DefaultTreeCellRenderer{

    private Border rendererBorder;
    
    public TreeCellRenderer(){
        super();
        // Created once in the constructor and reused for every row the renderer paints.
        rendererBorder = SyntheticaLookAndFeel.getInstance().createEmptyBorder(2, 2, 2, 2, true);
    }
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        JComponent ret = (JComponent)super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // Set after super on every call, so no border set during the default rendering survives
        // into the painted node.
        ret.setBorder(rendererBorder);
        return ret;
    }

}
