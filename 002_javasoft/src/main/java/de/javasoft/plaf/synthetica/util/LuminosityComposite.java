/*
 * Recolours a destination raster from a source raster as a Java2D Composite. compose walks the
 * area both rasters share row by row and reads them into int arrays. For each pixel pair,
 * luminosityRGB converts both colours with the Synthetica2DUtils RGB/HSL helpers and mixes their
 * components before the row goes to dstOut. The object is its own stateless context, so
 * createContext returns the one shared instance.
 */
package de.javasoft.plaf.synthetica.util;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class LuminosityComposite implements Composite, CompositeContext {
    public static final LuminosityComposite Luminosity = new LuminosityComposite();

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
                // The source is passed first. So the blend takes the source's lightness and keeps
                // the destination's hue and saturation. Swapping the arguments changes the colour
                // but not alpha.
                dstPixel[x] = luminosityRGB(srcPixel[x], dstPixel[x]);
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

    static int luminosityRGB(int Sca, int Dca) {
        int Sr, Sg, Sb, Sa;
        int Dr, Dg, Db, Da;

        Sb = Sca         & 0xff;
        Db = Dca         & 0xff;
        Sg   = (Sca >> 8  )& 0xff;
        Dg   = (Dca >> 8  )& 0xff;
        Sr   = (Sca >> 16 )& 0xff;
        Dr   = (Dca >> 16 )& 0xff;

        Sa    = (Sca >> 24) & 0xff;
        Da      = (Dca >> 24) & 0xff;

        // Only the colour bytes go through the HSL conversion; the alpha bytes read above bypass
        // it.
        float hslS[] = Synthetica2DUtils.RGBtoHSL(Sr, Sg, Sb);
        float hslD[] = Synthetica2DUtils.RGBtoHSL(Dr, Dg, Db);

        // hue and saturation of the second color, lightness of the first
        int[] result = Synthetica2DUtils.HSLtoRGB(hslD[0], hslD[1], hslS[2]);

        // Alpha is Sa + Da - Sa * Da / 255, capped at 255, so an opaque source or destination
        // gives an opaque result.
        int alpha   = Math.min(255, (Sa + Da) - (Sa * Da) / 255);
        // result[0], [1] and [2] are packed as red, green and blue without masking, so each must
        // lie between 0 and 255 or it would spill into a neighbouring byte.
        return alpha << 24 | result[0] << 16 | result[1] << 8 | result[2];
    }

}
