package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * {@code TreeCellRenderer} class is used to set additional Insets to the
 * renderer component.
 * 
 */
public class TreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * A single border instance is shared by every component this renderer returns.
     */
    private Border rendererBorder;

    /**
     * Creates the renderer together with the empty border (1 pixel at top and
     * bottom) that is applied to every renderer component.
     */
    public TreeCellRenderer() {
        super();
        rendererBorder = SyntheticaLookAndFeel.getInstance().createEmptyBorder(1, 0, 1, 0, true);
    }

    /**
     * Returns the default renderer component with the empty border applied.
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // The cast holds because DefaultTreeCellRenderer is a JLabel and returns itself.
        JComponent c = (JComponent) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Set on every call, which replaces any border the inherited method left on the component.
        c.setBorder(rendererBorder);
        return c;

    }

}
