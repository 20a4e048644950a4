/*
 * Multiplies a source raster into a destination raster as a Java2D Composite. compose copies each
 * shared row of both rasters into int arrays, blends each pair with multiplyRGB and writes the row
 * to dstOut. One shared stateless instance is both the composite and its context.
 */
package de.javasoft.plaf.synthetica.util;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class MultiplyComposite implements Composite, CompositeContext {
    public static final MultiplyComposite Multiply = new MultiplyComposite();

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
                dstPixel[x] = multiplyRGB(srcPixel[x], dstPixel[x]);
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
     * Each colour byte becomes s * d / 255 with integer division, so 128 and 128 give 64, and 255
     * leaves the other value unchanged. Alpha is the plain sum capped at 255, so 128 and 128 give
     * 255.
     */
    static int multiplyRGB(int Sca, int Dca) {
        return (Sca         & 0xff) * (Dca         & 0xff)/255 |
               ((Sca >> 8 ) & 0xff) * ((Dca >> 8 ) & 0xff)/255 << 8  |
               ((Sca >> 16) & 0xff) * ((Dca >> 16) & 0xff)/255 << 16 |
               Math.min(255, ((Sca >> 24) & 0xff ) + ((Dca >> 24) & 0xff)) << 24;
    }

}
