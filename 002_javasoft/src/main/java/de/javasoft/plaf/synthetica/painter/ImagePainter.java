package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Draws an image cut in nine parts: the source insets cut the corners and edges off the image,
 * the destination insets size them in the target area, and the middle fills the rest. A null or
 * unknown image path draws nothing.
 */
public class ImagePainter {

    private static final Map<String, Image> images = new HashMap<>();

    private final JComponent c;
    private final Graphics g;
    private final int x, y, w, h;
    private final Image image;
    private final Insets src, dst;
    private final int tileX, tileY;

    /**
     * @param path a classpath path, resolved relative to SyntheticaLookAndFeel's class
     * @param tileX 1 repeats the middle part horizontally, 0 stretches it
     * @param tileY 1 repeats the middle part vertically, 0 stretches it
     */
    public ImagePainter(JComponent c, Graphics g, int x, int y, int w, int h, String path, Insets src, Insets dst, int tileX, int tileY) {
        this(c, g, x, y, w, h, path, src, dst, tileX, tileY, null);
    }

    private ImagePainter(JComponent c, Graphics g, int x, int y, int w, int h, String path, Insets src, Insets dst, int tileX, int tileY,
            Image image) {
        this.c = c;
        this.g = g;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.image = path == null ? image : images.computeIfAbsent(path, p -> {
            URL url = SyntheticaLookAndFeel.class.getResource(p);
            return url == null ? null : new ImageIcon(url).getImage();
        });
        this.src = src;
        this.dst = dst;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    /**
     * Stretches the image's middle part.
     */
    public ImagePainter(Image image, Graphics g, int x, int y, int w, int h, Insets src, Insets dst) {
        this(null, g, x, y, w, h, null, src, dst, 0, 0, image);
    }

    public ImagePainter(Graphics g, int x, int y, int w, int h, String path, Insets src, Insets dst, int tileX, int tileY) {
        this(null, g, x, y, w, h, path, src, dst, tileX, tileY);
    }

    public void draw() {
        for (int col = 0; col < 3; col++)
            drawColumn(col);
    }

    /**
     * Draws the left column: the left edge with its two corners.
     */
    public void drawLeft() {
        drawColumn(0);
    }

    /**
     * Draws the right column: the right edge with its two corners.
     */
    public void drawRight() {
        drawColumn(2);
    }

    private void drawColumn(int col) {
        if (image == null)
            return;
        int iw = image.getWidth(null), ih = image.getHeight(null);
        int[] sx = { 0, src.left, iw - src.right, iw }, sy = { 0, src.top, ih - src.bottom, ih };
        int[] dx = { x, x + dst.left, x + w - dst.right, x + w }, dy = { y, y + dst.top, y + h - dst.bottom, y + h };
        for (int row = 0; row < 3; row++) {
            if (row == 1 && col == 1)
                drawCenter();
            else
                g.drawImage(image, dx[col], dy[row], dx[col + 1], dy[row + 1], sx[col], sy[row], sx[col + 1], sy[row + 1], c);
        }
    }

    public void drawCenter() {
        if (image == null)
            return;
        int sx = src.left, sy = src.top, sw = image.getWidth(null) - src.left - src.right, sh = image.getHeight(null) - src.top - src.bottom;
        int dw = w - dst.left - dst.right, dh = h - dst.top - dst.bottom;
        if (sw <= 0 || sh <= 0 || dw <= 0 || dh <= 0)
            return;
        int stepX = tileX == 0 ? dw : sw, stepY = tileY == 0 ? dh : sh;
        Graphics g2 = g.create(x + dst.left, y + dst.top, dw, dh);
        for (int ty = 0; ty < dh; ty += stepY) {
            for (int tx = 0; tx < dw; tx += stepX)
                g2.drawImage(image, tx, ty, tx + stepX, ty + stepY, sx, sy, sx + sw, sy + sh, c);
        }
        g2.dispose();
    }
}
