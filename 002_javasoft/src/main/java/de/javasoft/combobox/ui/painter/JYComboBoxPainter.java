package de.javasoft.combobox.ui.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Painter of the {@link de.javasoft.combobox.JYComboBox} parts; a theme names its own subclass with
 * the UI default {@code Synthetica.JYComboBoxPainter}.
 */
public class JYComboBoxPainter extends SyntheticaAddonsPainter {

    public static JYComboBoxPainter getInstance() {
        return getInstance(null, JYComboBoxPainter.class, "Synthetica.JYComboBoxPainter");
    }

    /**
     * Paints the resize handle of a resizable popup: a triangle of dots in the lower right corner.
     */
    public void paintResizeHandle(JComponent comboBox, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        int step = HiDpi.scaleInteger(4), dot = HiDpi.scaleInteger(2);
        int n = Math.max(1, Math.min(3, (h - 2) / step));
        Color light = Color.WHITE, dark = getPaletteColor("border");
        for (int r = 0; r < n; r++) {
            for (int c = n - 1 - r; c < n; c++) {
                int dx = x + w - (n - c) * step - 1, dy = y + h - (n - r) * step - 1;
                g.setColor(light);
                g.fillRect(dx + 1, dy + 1, dot, dot);
                g.setColor(dark);
                g.fillRect(dx, dy, dot, dot);
            }
        }
    }
}
