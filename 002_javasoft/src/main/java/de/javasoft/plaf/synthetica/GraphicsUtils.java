package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthGraphicsUtils;

/**
 * The text painting of the look and feel; adds text shadows to SynthGraphicsUtils.
 */
public class GraphicsUtils extends SynthGraphicsUtils {

    /**
     * Paints a blurred shadow of the text whose top left corner is x, y.
     *
     * @param thick true draws the text twice before blurring, for a denser shadow
     * @param size the blur radius in pixels
     * @param preciseness the blur passes; zero or less means one
     * @param opacity the shadow's opacity, 0 to 1
     * @param underline true casts the shadow of the mnemonic's underline too
     */
    public void paintTextShadow(JComponent c, Graphics g, int x, int y, String text, boolean thick, int size, int preciseness,
            float opacity, Color color, int xOffset, int yOffset, boolean underline, int mnemonicIndex) {
        if (text == null || text.isEmpty())
            return;
        FontMetrics fm = g.getFontMetrics();
        int r = Math.max(1, Math.abs(size));
        BufferedImage img = new BufferedImage(fm.stringWidth(text) + 4 * r, fm.getHeight() + 4 * r, BufferedImage.TYPE_INT_ARGB);
        Graphics2D ig = img.createGraphics();
        ig.setFont(g.getFont());
        ig.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        ig.setColor(color);
        ig.drawString(text, 2 * r, 2 * r + fm.getAscent());
        if (thick)
            ig.drawString(text, 2 * r + 1, 2 * r + fm.getAscent());
        if (underline && mnemonicIndex >= 0 && mnemonicIndex < text.length())
            ig.fillRect(2 * r + fm.stringWidth(text.substring(0, mnemonicIndex)), 2 * r + fm.getAscent() + 1,
                    fm.charWidth(text.charAt(mnemonicIndex)), 1);
        ig.dispose();
        float[] kernel = new float[(2 * r + 1) * (2 * r + 1)];
        Arrays.fill(kernel, 1f / kernel.length);
        ConvolveOp blur = new ConvolveOp(new Kernel(2 * r + 1, 2 * r + 1, kernel), ConvolveOp.EDGE_NO_OP, null);
        for (int i = 0; i < Math.max(1, preciseness); i++)
            img = blur.filter(img, null);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(java.awt.AlphaComposite.SrcOver.derive(Math.max(0f, Math.min(1f, opacity))));
        g2.drawImage(img, x + xOffset - 2 * r, y + yOffset - 2 * r, null);
        g2.dispose();
    }
}
