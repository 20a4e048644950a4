package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.UIKey;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Combo box painter which uses the table header text field border
 * for combo boxes placed inside a table header.
 */
public class ComboBoxPainter extends de.javasoft.plaf.synthetica.painter.ComboBoxPainter {

    @Override
    protected UIKey getUIKey(JComponent c, String uiKey, SyntheticaState state) {
        // Any combo box nested at any depth inside a JTableHeader uses the header text field
        // border key with the same state. All others keep the inherited key.
        Object parent = SwingUtilities.getAncestorOfClass(JTableHeader.class, c);
        if (parent != null)
            return new UIKey("tableheader.textField.border", state);
        else
            return super.getUIKey(c, uiKey, state);
    }
}
