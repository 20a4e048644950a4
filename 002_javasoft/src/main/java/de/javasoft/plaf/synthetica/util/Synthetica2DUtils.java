package de.javasoft.plaf.synthetica.util;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Arrays;

/**
 * Colour conversions and image filters of the painters.
 */
public class Synthetica2DUtils {

    /**
     * The modes that blend a colour into another, each with its composite.
     */
    public enum BlendMode {
        MULTIPLY(MultiplyComposite.Multiply), OVERLAY(OverlayComposite.Overlay), SOFT_LIGHT(SoftLightComposite.SoftLight),
        COLOR_BURN(ColorBurnComposite.ColorBurn), LINEAR_LIGHT(LinearLightComposite.LinearLight), LUMINOSITY(LuminosityComposite.Luminosity);

        private final Composite composite;

        BlendMode(Composite composite) {
            this.composite = composite;
        }

        public Composite getComposite() {
            return composite;
        }
    }

    /**
     * Returns hue, saturation and lightness, each from 0 to 1.
     */
    public static float[] RGBtoHSL(int r, int g, int b) {
        float rf = r / 255f, gf = g / 255f, bf = b / 255f;
        float max = Math.max(rf, Math.max(gf, bf)), min = Math.min(rf, Math.min(gf, bf));
        float l = (max + min) / 2, d = max - min, h = 0, s = 0;
        if (d > 0) {
            s = d / (1 - Math.abs(2 * l - 1));
            if (max == rf)
                h = ((gf - bf) / d + 6) % 6;
            else if (max == gf)
                h = (bf - rf) / d + 2;
            else
                h = (rf - gf) / d + 4;
            h /= 6;
        }
        return new float[] { h, Math.min(1, s), l };
    }

    /**
     * Returns red, green and blue from 0 to 255 for hue, saturation and lightness from 0 to 1.
     */
    public static int[] HSLtoRGB(float h, float s, float l) {
        float c = (1 - Math.abs(2 * l - 1)) * s;
        float hp = (h % 1) * 6, x = c * (1 - Math.abs(hp % 2 - 1)), m = l - c / 2;
        int i = (int) hp;
        float r = i == 0 || i == 5 ? c : i == 1 || i == 4 ? x : 0;
        float g = i == 1 || i == 2 ? c : i == 0 || i == 3 ? x : 0;
        float b = i == 3 || i == 4 ? c : i == 2 || i == 5 ? x : 0;
        return new int[] { Math.round((r + m) * 255), Math.round((g + m) * 255), Math.round((b + m) * 255) };
    }

    /**
     * Returns a copy blurred with a box of size pixels around each pixel, grown by size on each
     * side so the blur is not cut; the colours are premultiplied while blurring, so transparent
     * pixels darken no edge.
     */
    public static BufferedImage createBlurredImage(BufferedImage image, int size) {
        BufferedImage src = new BufferedImage(image.getWidth() + 2 * size, image.getHeight() + 2 * size, BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g = src.createGraphics();
        g.drawImage(image, size, size, null);
        g.dispose();
        float[] kernel = new float[(2 * size + 1) * (2 * size + 1)];
        Arrays.fill(kernel, 1f / kernel.length);
        return new ConvolveOp(new Kernel(2 * size + 1, 2 * size + 1, kernel), ConvolveOp.EDGE_ZERO_FILL, null).filter(src, null);
    }

    /**
     * Returns a copy tinted with the colour; alpha 0 leaves the image as it is, 1 fills every
     * visible pixel with the colour.
     */
    public static BufferedImage createColorizedImage(BufferedImage image, Color color, float alpha) {
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.setComposite(AlphaComposite.SrcAtop.derive(Math.min(1f, alpha)));
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return result;
    }
}
