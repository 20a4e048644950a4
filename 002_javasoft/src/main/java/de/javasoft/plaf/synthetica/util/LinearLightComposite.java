/*
 * Blends a source raster into a destination raster as a Java2D Composite, row by row. compose
 * copies each row that both rasters share into int arrays, combines each pixel pair with
 * linearLightRGB and writes the row to dstOut. The class acts as its own stateless context, so one
 * shared instance covers every createContext call.
 */
package de.javasoft.plaf.synthetica.util;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class LinearLightComposite implements Composite, CompositeContext {
    public static final LinearLightComposite LinearLight = new LinearLightComposite();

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
                dstPixel[x] = linearLightRGB(srcPixel[x], dstPixel[x]);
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

    /**
     * Takes packed ARGB ints with blue in the low byte. The colour part gives the same result if
     * the two arguments are swapped.
     */
    static int linearLightRGB(int Sca, int Dca) {
        int result, blue, green, red, alpha;

        // Blue component
        blue    = Sca         & 0xff;
        int   d = Dca         & 0xff;
        // Sum minus 255, floored at 0 and never above 255: s = 200, d = 100 gives 45, while s =
        // 100, d = 100 gives 0.
        blue    = (blue + d) < 255 ? 0 : blue + d - 255;

        // Green component
        green   = (Sca >> 8 ) & 0xff;
        d       = (Dca >> 8 ) & 0xff;
        green   = (green + d) < 255 ? 0 : green + d - 255;

        // Red component
        red     = (Sca >> 16) & 0xff;
        d       = (Dca >> 16) & 0xff;
        red     = (red + d) < 255 ? 0 : red + d - 255;

        // Alpha
        alpha   = (Sca >> 24) & 0xff;
        d       =           (Dca >> 24) & 0xff;
        // Alpha combines as a + d - a * d / 255, so 255 with anything stays 255, and 0 leaves the
        // other value unchanged.
        alpha   = Math.min(255, (alpha + d) - (alpha * d) / 255);

        result = alpha << 24 | red << 16 | green << 8 | blue;

        return result;
    }

}
