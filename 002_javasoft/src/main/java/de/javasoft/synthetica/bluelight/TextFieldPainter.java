/*
 * Picks the UI key used to paint a text field. A field nested at any depth inside a JTableHeader
 * gets the table header border key, and every other field falls through to the parent painter.
 */
package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.UIKey;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Sets a different border value if the JTextField is located inside a
 * JTableHeader.
 * 
 */
public class TextFieldPainter extends de.javasoft.plaf.synthetica.painter.TextFieldPainter {

    /**
     * {@inheritDoc}
     */
    @Override
    protected UIKey getUIKey(JComponent c, String uiKey, SyntheticaState syntheticaState) {
        // getAncestorOfClass walks the whole parent chain, so an editor field anywhere inside a
        // header matches.
        if (SwingUtilities.getAncestorOfClass(JTableHeader.class, c) != null) {
            // The passed uiKey is discarded in this branch and only the state is kept.
            return new UIKey("tableheader.textField.border", syntheticaState);
        }
        return super.getUIKey(c, uiKey, syntheticaState);
    }
}
