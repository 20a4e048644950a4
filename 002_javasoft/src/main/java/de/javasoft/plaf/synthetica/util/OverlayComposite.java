/*
 * Blends a source raster onto a destination raster as a Java2D Composite. compose processes the
 * rows that both rasters share: it reads them into int arrays, passes each pixel pair to
 * overlayRGB and writes the row to dstOut. The object returns itself from createContext and holds
 * no state.
 */
package de.javasoft.plaf.synthetica.util;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class OverlayComposite implements Composite, CompositeContext {
    public static final OverlayComposite Overlay = new OverlayComposite();

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        int width = Math.min(src.getWidth(), dstIn.getWidth());
        int height = Math.min(src.getHeight(), dstIn.getHeight());

        int[] srcPixel = new int[width];
        int[] dstPixel = new int[width];

        for (int y = 0; y < height; y++) {
            src.getDataElements(0, y, width, 1, srcPixel);
            dstIn.getDataElements(0, y, width, 1, dstPixel);
            for (int x = 0; x < width; x++) {
                dstPixel[x] = overlayRGB(srcPixel[x], dstPixel[x]);
            }
            dstOut.setDataElements(0, y, width, 1, dstPixel);
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        return this;
    }

    static int overlayRGB(int Sca, int Dca) {
        int result, blue, green, red, alpha;

        // Blue component
        blue    = Dca         & 0xff;
        int   s = Sca         & 0xff;
        // The source channel picks the branch. Below 128 the result is s * d / 128, so s = 64, d =
        // 200 gives 100. From 128 up it is 255 - (255 - s) * (255 - d) / 128, so s = 200, d = 100
        // gives 255 - 66 = 189.
        blue    = s < 128 ? ((s * blue) >> 7) : 255 - (((255 - s) * (255 - blue))  >> 7);

        // Green component
        green   = (Dca >> 8 ) & 0xff;
        s       = (Sca >> 8 ) & 0xff;
        green   = s < 128 ? ((s * green) >> 7) : 255 - (((255 - s) * (255 - green))  >> 7);

        // Red component
        red     = (Dca >> 16) & 0xff;
        s       = (Sca >> 16) & 0xff;
        red     = s < 128 ? ((s * red) >> 7) : 255 - (((255 - s) * (255 - red))  >> 7);

        // Alpha
        alpha   = (Dca >> 24) & 0xff;
        s       =           (Sca >> 24) & 0xff;
        // Alpha is a + s - a * s / 255, so 128 and 128 give 192.
        alpha   = Math.min(255, (alpha + s) - (alpha * s) / 255);

        result = alpha << 24 | red << 16 | green << 8 | blue;

        return result;
    }

}
