/*
 * Blends a source raster into a destination raster channel by channel as a Java2D Composite.
 * compose reads each row of both rasters into int arrays, combines every pixel pair with
 * colorBurnRGB and writes the row to dstOut. createContext hands back the same stateless object,
 * so the one shared instance serves as both composite and context.
 */
package de.javasoft.plaf.synthetica.util;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class ColorBurnComposite implements Composite, CompositeContext {
    public static final ColorBurnComposite ColorBurn = new ColorBurnComposite();

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        // Only the overlap of the two rasters is blended; anything in dstOut outside that area is
        // not written.
        int width = Math.min(src.getWidth(), dstIn.getWidth());
        int height = Math.min(src.getHeight(), dstIn.getHeight());

        int[] srcPixel = new int[width];
        int[] dstPixel = new int[width];

        for (int y = 0; y < height; y++) {
            src.getDataElements(0, y, width, 1, srcPixel);
            dstIn.getDataElements(0, y, width, 1, dstPixel);
            for (int x = 0; x < width; x++) {
                dstPixel[x] = colorBurnRGB(srcPixel[x], dstPixel[x]);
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
     * Takes packed ARGB ints with blue in the low byte. Alpha becomes Sa + Da - Sa * Da / 255, so
     * 128 and 128 give 192.
     */
    static int colorBurnRGB(int Sca, int Dca) {
        int result;

        // Blue component
        result  = Dca & 0xff;
        // A zero destination channel yields 0, which also avoids a division by zero. Otherwise the
        // channel is 255 - (255 - s) * 256 / d, floored at 0: s = 200, d = 128 gives 145, while s
        // = 0, d = 255 gives -1 and is clamped to 0.
        result  = result ==   0 ? 0 : Math.max(0, 255 - ((255 - (Sca         & 0xff)) << 8 ) / result);

        // Green component
        result |= (Dca & 0xff00) == 0 ? 0 : Math.max(0, 255 - ((255 - ((Sca >> 8  )& 0xff)) << 8 ) / ((Dca >> 8 ) & 0xff)) << 8;

        // Red component
        result |= (Dca & 0xff0000) == 0 ? 0 : Math.max(0, 255 - ((255 - ((Sca >> 16 )& 0xff)) << 8 ) / ((Dca >> 16) & 0xff)) << 16;

        // Alpha
        result |= Math.min(255, ((Dca >> 24) & 0xff) + ((Sca >> 24) & 0xff) - ((Dca >> 24) & 0xff) * ((Sca >> 24) & 0xff) / 255) << 24;

        return result;
    }
}
