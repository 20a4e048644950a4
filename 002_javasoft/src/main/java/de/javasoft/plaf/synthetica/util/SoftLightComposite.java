/*
 * Blends a source raster into a destination raster as a Java2D Composite. compose reads each
 * shared row of both rasters into int arrays, passes each pixel pair to softLightRGB and writes
 * the row to dstOut. createContext returns the same stateless object, so one shared instance
 * serves every call.
 */
package de.javasoft.plaf.synthetica.util;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class SoftLightComposite implements Composite, CompositeContext {
    public static final SoftLightComposite SoftLight = new SoftLightComposite();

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
                dstPixel[x] = softLightRGB(srcPixel[x], dstPixel[x]);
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

    static int softLightRGB(int Sca, int Dca) {
        int result;

        // Blue component
        int blue      = Sca         & 0xff;
        int blueS     = Dca         & 0xff;
        int blueMuled = blue * blueS / 255;
            // blueS is overwritten with the result. Let m = s * d / 255 and screen = 255 - (255 -
            // s) * (255 - d) / 255; the result is m plus s / 255 of the gap between screen and m.
            // With s = 128, d = 64: m = 32, screen = 160, and the result is 32 + 128 * 128 / 255 =
            // 96.
            blueS = blueMuled + blue * (255 - (255 - blue) * (255 - blueS) / 255 - blueMuled) / 255;

        // Green component
        int green      = (Sca >> 8 ) & 0xff;
        int greenS     = (Dca >> 8 ) & 0xff;
        int greenMuled = green * greenS / 255;
            greenS = greenMuled + green * (255 - (255 - green) * (255 - greenS) / 255 - greenMuled) / 255;

        // Red component
        int red      = (Sca >> 16) & 0xff;
        int redS     = (Dca >> 16) & 0xff;
        int redMuled = red * redS / 255;
            redS = redMuled + red * (255 - (255 - red) * (255 - redS) / 255 - redMuled) / 255;

        // Alpha
        int alpha   = (Sca >> 24) & 0xff;
        int d       =           (Dca >> 24) & 0xff;
        // Alpha combines as a + d - a * d / 255, capped at 255.
        alpha   = Math.min(255, (alpha + d) - (alpha * d) / 255);

        result = alpha << 24 | redS << 16 | greenS << 8 | blueS;

        return result;
    }

}
