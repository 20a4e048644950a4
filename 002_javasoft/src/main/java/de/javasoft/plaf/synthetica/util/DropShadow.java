package de.javasoft.plaf.synthetica.util;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The blurred shadow of an image's opaque pixels, cast at an angle and distance.
 */
public class DropShadow {

    private final BufferedImage image;
    private int distance;
    private int angle;
    private int shadowSize;
    private Color shadowColor = new Color(0x7f000000, true);
    private boolean quality;

    public DropShadow(BufferedImage image) {
        this.image = image;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * @param angle degrees counter-clockwise, 0 casting the shadow to the right
     */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    public void setShadowColor(Color shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * @param quality true blurs twice, for a softer edge
     */
    public void setQuality(boolean quality) {
        this.quality = quality;
    }

    /**
     * Paints the shadow of the image drawn at x, y.
     */
    public void paintShadow(Graphics2D g, int x, int y) {
        BufferedImage mask = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D mg = mask.createGraphics();
        mg.drawImage(image, 0, 0, null);
        mg.setComposite(AlphaComposite.SrcIn);
        mg.setColor(shadowColor);
        mg.fillRect(0, 0, mask.getWidth(), mask.getHeight());
        mg.dispose();
        // each blur grows the image by its size on every side
        int grown = 0;
        for (int size : quality ? new int[] { (shadowSize + 1) / 2, (shadowSize + 1) / 2 } : new int[] { shadowSize }) {
            mask = Synthetica2DUtils.createBlurredImage(mask, size);
            grown += size;
        }
        double rad = Math.toRadians(angle);
        g.drawImage(mask, x - grown + (int) Math.round(distance * Math.cos(rad)), y - grown - (int) Math.round(distance * Math.sin(rad)), null);
    }
}
