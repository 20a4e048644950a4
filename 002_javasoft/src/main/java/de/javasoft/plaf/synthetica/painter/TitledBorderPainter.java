package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.Border;

/**
 * The border that titled borders draw around their content: a rounded frame in the border
 * colour. A theme names its own subclass with the UI default {@code TitledBorder.border}.
 */
public class TitledBorderPainter extends SyntheticaPainter implements Border {

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
        g2.setColor(getPaletteColor("border"));
        g2.draw(new RoundRectangle2D.Float(0, 0, width - getScale(), height - getScale(), scaleArc(ARC), scaleArc(ARC)));
        restoreGraphics2D(g2);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return HiDpi.scaleInsets(4, 4, 4, 4);
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }
}
