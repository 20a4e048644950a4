package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An image given in a normal and a double size (@2x) version; screens scaled by 1.5 or more
 * take the double one. The scaled size is the normal size times the HiDPI factor.
 */
public class ScalableImage extends Image {

    private final Image image;
    private final float factor;

    /**
     * @param paths classpath paths resolved through the base class: the normal image, then the
     *            double sized one
     */
    public ScalableImage(Class<?> base, String... paths) {
        URL url = paths.length > 1 && HiDpi.getScale() >= 1.5f ? base.getResource(paths[1]) : null;
        factor = url != null ? HiDpi.getScale() / 2 : HiDpi.getScale();
        if (url == null)
            url = base.getResource(paths[0]);
        image = new ImageIcon(url).getImage();
    }

    public int getScaledWidth() {
        return Math.round(image.getWidth(null) * factor);
    }

    public int getScaledHeight() {
        return Math.round(image.getHeight(null) * factor);
    }

    @Override
    public int getWidth(ImageObserver observer) {
        return image.getWidth(observer);
    }

    @Override
    public int getHeight(ImageObserver observer) {
        return image.getHeight(observer);
    }

    @Override
    public ImageProducer getSource() {
        return image.getSource();
    }

    @Override
    public Graphics getGraphics() {
        return image.getGraphics();
    }

    @Override
    public Object getProperty(String name, ImageObserver observer) {
        return image.getProperty(name, observer);
    }
}
