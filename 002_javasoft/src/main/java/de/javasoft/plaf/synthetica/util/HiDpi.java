/*
 * Computes one screen scale factor, caches it and applies it to sizes, insets, borders, icons and
 * images. Every numeric helper goes through scaleInteger, which rounds the value times getScale,
 * so all results agree with each other. Icons loaded from the classpath may take a double-size
 * variant on dense screens and are then resized by the factor that remains.
 */
package de.javasoft.plaf.synthetica.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.BaseMultiResolutionImage;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Scales sizes, borders, icons and images by the screen's HiDPI factor (1 at 96 dpi).
 */
public class HiDpi {

    /**
     * Negative until the first getScale call computes and stores the factor; later calls return
     * the stored value.
     */
    private static float scale = -1;

    public static float getScale() {
        // The dpi is rounded to the nearest quarter step and never drops below 1. For example, 144
        // dpi gives 1.5 (144/96*4 = 6), 120 dpi gives 1.25, and 72 dpi gives 0.75, which is raised
        // to 1. A headless environment counts as 96 dpi.
        if (scale < 0) {
            int dpi = GraphicsEnvironment.isHeadless() ? 96 : Toolkit.getDefaultToolkit().getScreenResolution();
            scale = Math.max(1f, Math.round(dpi / 96f * 4) / 4f);
        }
        return scale;
    }

    public static Integer scale(int value) {
        return scaleInteger(value);
    }

    public static Integer scale(Integer value) {
        return scaleInteger(value.intValue());
    }

    public static int scaleInteger(int value) {
        // The float product is rounded to an int. For example, 19 at scale 1.25 is 23.75, which
        // becomes 24.
        return Math.round(value * getScale());
    }

    public static Dimension scaleDimension(int width, int height) {
        return new Dimension(scaleInteger(width), scaleInteger(height));
    }

    public static Insets scaleInsets(int top, int left, int bottom, int right) {
        return new Insets(scaleInteger(top), scaleInteger(left), scaleInteger(bottom), scaleInteger(right));
    }

    public static Insets scaleInsets(Insets insets) {
        // A null insets object passes through as null, so callers with no insets need no check of
        // their own.
        return insets == null ? null : scaleInsets(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border createEmptyBorder(int top, int left, int bottom, int right) {
        return createEmptyBorder(top, left, bottom, right, true);
    }

    /**
     * @param scaled true scales the sizes, false takes them as pixels
     */
    public static Border createEmptyBorder(int top, int left, int bottom, int right, boolean scaled) {
        if (scaled)
            return BorderFactory.createEmptyBorder(scaleInteger(top), scaleInteger(left), scaleInteger(bottom), scaleInteger(right));
        return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static Border createLineBorder(Color color) {
        return createLineBorder(color, 1);
    }

    public static Border createLineBorder(Color color, int thickness) {
        return BorderFactory.createLineBorder(color, scaleInteger(thickness));
    }

    public static Border createMatteBorder(int top, int left, int bottom, int right, Color color) {
        return BorderFactory.createMatteBorder(scaleInteger(top), scaleInteger(left), scaleInteger(bottom), scaleInteger(right), color);
    }

    /**
     * Loads the image at the classpath path, resolved through the given class; null when it is missing.
     */
    public static Icon createIcon(Class<?> base, String path) {
        return createIcon(base, path, null);
    }

    /**
     * Takes the @2x image on screens scaled by 1.5 or more, the normal one elsewhere.
     */
    public static Icon createIcon(Class<?> base, String path, String path2x) {
        // The @2x path is only tried when it is given and the scale is at least 1.5; otherwise the
        // normal path is loaded.
        URL url = path2x != null && getScale() >= 1.5f ? base.getResource(path2x) : null;
        boolean doubled = url != null;
        if (url == null)
            url = base.getResource(path);
        if (url == null)
            return null;
        ImageIcon icon = new ImageIcon(url);
        // A @2x image already holds twice the pixels, so it is resized by half the scale. For
        // example, at scale 1.5 a 32-pixel @2x image becomes 24 pixels; at scale 2 the factor is
        // 1.
        float factor = doubled ? getScale() / 2 : getScale();
        // With a factor of 1 the loaded icon is returned without any resampling.
        if (factor == 1)
            return icon;
        int w = Math.round(icon.getIconWidth() * factor);
        int h = Math.round(icon.getIconHeight() * factor);
        return new ImageIcon(icon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
    }

    public static Icon createIcon(BufferedImage image) {
        if (getScale() == 1)
            return new ImageIcon(image);
        return new ImageIcon(image.getScaledInstance(scaleInteger(image.getWidth()), scaleInteger(image.getHeight()), Image.SCALE_SMOOTH));
    }

    /**
     * Returns the images found at the paths as one multi-resolution image, so each use picks its
     * size; null when none is found.
     */
    public static Image createImage(Class<?> base, String... paths) {
        List<Image> images = new ArrayList<>();
        for (String path : paths) {
            URL url = base.getResource(path);
            if (url != null)
                images.add(new ImageIcon(url).getImage());
        }
        // Paths that resolve to nothing are skipped. The first image found sits at index 0, which
        // the single-argument BaseMultiResolutionImage constructor uses as the base image.
        return images.isEmpty() ? null : new BaseMultiResolutionImage(images.toArray(new Image[0]));
    }
}
