package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.synthetica.simple2d.ToolBarHandlePainter;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Specific painter for {@link de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel} combo box.
 */
public class JYComboBoxPainter extends de.javasoft.combobox.ui.painter.JYComboBoxPainter {

    /**
     * Paints the resize handle by means of the {@link ToolBarHandlePainter}.
     */
    @Override
    public void paintResizeHandle(JComponent comboBox, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        // Hands the handle to the shared toolbar handle painter, passing state and bounds
        // unchanged.
        ToolBarHandlePainter.getInstance().paintHandle(comboBox, state, SwingConstants.VERTICAL, g, x, y, w, h);
    }
}
