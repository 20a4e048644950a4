/*
 * Draws one of several fixed 16 by 16 vector icons, chosen by the type string given at
 * construction. Most outlines sit on half-pixel coordinates so that one-pixel lines fall on pixel
 * centres. The paint helper fills a shape and then strokes it, which leaves the outline colour
 * current, and some cases rely on that colour for the lines drawn after it.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthContext;

/**
 * The 16x16 icons of the file chooser: its tool bar ({@code "upFolder"}, {@code "homeFolder"},
 * {@code "newFolder"}, {@code "listView"}, {@code "detailsView"}) and its files
 * ({@code "directory"}, {@code "file"}, {@code "computer"}, {@code "hardDrive"},
 * {@code "floppyDrive"}).
 */
public class FileChooserIconPainter extends SyntheticaBasicIconPainter {

    private static final Color FOLDER = new Color(0xE8B84A);
    private final String type;

    public FileChooserIconPainter(String type) {
        super(null, 16, 16);
        this.type = type;
    }

    @Override
    public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float w, float h) {
        Color fg = SyntheticaPainter.getPaletteColor("foreground");
        Color accent = SyntheticaPainter.getPaletteColor("accent");
        // Switching on a null type throws NullPointerException; any string not named in a case,
        // such as floppyDrive, falls to the default drawing.
        switch (type) {
        case "directory":
        case "upFolder":
        case "homeFolder":
        case "newFolder":
            // Four types share this folder body, with a tab at the top left; directory draws it
            // bare, and the others add a sign in a darker accent.
            GeneralPath folder = new GeneralPath();
            folder.moveTo(x + 1.5f, y + 3.5f);
            folder.lineTo(x + 6, y + 3.5f);
            folder.lineTo(x + 7.5f, y + 5);
            folder.lineTo(x + 14.5f, y + 5);
            folder.lineTo(x + 14.5f, y + 13.5f);
            folder.lineTo(x + 1.5f, y + 13.5f);
            folder.closePath();
            paint(g, folder, FOLDER, FOLDER.darker());
            g.setColor(accent.darker());
            if (type.equals("upFolder")) {
                // An upward arrow: a shaft at x 8 from y 12 to y 7, and two barbs meeting at its
                // top.
                g.draw(new Line2D.Float(x + 8, y + 12, x + 8, y + 7));
                g.draw(new Line2D.Float(x + 5.5f, y + 9.5f, x + 8, y + 7));
                g.draw(new Line2D.Float(x + 10.5f, y + 9.5f, x + 8, y + 7));
            } else if (type.equals("homeFolder")) {
                GeneralPath house = new GeneralPath();
                house.moveTo(x + 5, y + 12);
                house.lineTo(x + 5, y + 9);
                house.lineTo(x + 8, y + 6.5f);
                house.lineTo(x + 11, y + 9);
                house.lineTo(x + 11, y + 12);
                house.closePath();
                g.fill(house);
            } else if (type.equals("newFolder")) {
                // A plus centred at (8, 9.5), with each arm 5 pixels long.
                g.draw(new Line2D.Float(x + 8, y + 7, x + 8, y + 12));
                g.draw(new Line2D.Float(x + 5.5f, y + 9.5f, x + 10.5f, y + 9.5f));
            }
            break;
        case "file":
            GeneralPath page = new GeneralPath();
            page.moveTo(x + 3.5f, y + 1.5f);
            page.lineTo(x + 9.5f, y + 1.5f);
            page.lineTo(x + 12.5f, y + 4.5f);
            page.lineTo(x + 12.5f, y + 14.5f);
            page.lineTo(x + 3.5f, y + 14.5f);
            page.closePath();
            paint(g, page, new Color(0xF6F6F6), new Color(0x808080));
            // These fold lines use the grey outline colour that paint left set.
            g.draw(new Line2D.Float(x + 9.5f, y + 1.5f, x + 9.5f, y + 4.5f));
            g.draw(new Line2D.Float(x + 9.5f, y + 4.5f, x + 12.5f, y + 4.5f));
            break;
        case "listView":
            g.setColor(fg);
            // Three rows 4 pixels apart: a 2 by 2 bullet at y 3, 7 and 11, and beside each a
            // one-pixel line at y 3.5, 7.5 and 11.5, centred on the bullet.
            for (int i = 0; i < 3; i++) {
                g.fill(new Rectangle2D.Float(x + 2, y + 3 + i * 4, 2, 2));
                g.fill(new Rectangle2D.Float(x + 6, y + 3.5f + i * 4, 8, 1));
            }
            break;
        case "detailsView":
            g.setColor(fg);
            g.draw(new Rectangle2D.Float(x + 1.5f, y + 2.5f, 13, 11));
            g.draw(new Line2D.Float(x + 1.5f, y + 5.5f, x + 14.5f, y + 5.5f));
            g.draw(new Line2D.Float(x + 1.5f, y + 9.5f, x + 14.5f, y + 9.5f));
            g.draw(new Line2D.Float(x + 6.5f, y + 2.5f, x + 6.5f, y + 13.5f));
            break;
        case "computer":
            paint(g, new RoundRectangle2D.Float(x + 1.5f, y + 2.5f, 13, 9, 2, 2), accent, fg);
            // The stand takes the foreground colour that paint left current.
            g.fill(new Rectangle2D.Float(x + 5, y + 13, 6, 1.5f));
            break;
        case "hardDrive":
            paint(g, new RoundRectangle2D.Float(x + 1.5f, y + 5.5f, 13, 6, 2, 2), new Color(0xB8B8B8), new Color(0x606060));
            g.setColor(new Color(0x3CB043));
            g.fill(new Rectangle2D.Float(x + 11, y + 8, 2, 1.5f));
            break;
        default:
            // The default picture is a dark square with a light rectangle across its upper part.
            paint(g, new Rectangle2D.Float(x + 2.5f, y + 2.5f, 11, 11), new Color(0x606060), new Color(0x303030));
            g.setColor(new Color(0xE0E0E0));
            g.fill(new Rectangle2D.Float(x + 5, y + 3, 6, 4));
        }
    }

    /**
     * The fill comes before the stroke so that the outline stays on top.
     */
    private static void paint(Graphics2D g, Shape shape, Color fill, Color outline) {
        g.setColor(fill);
        g.fill(shape);
        g.setColor(outline);
        g.draw(shape);
    }
}
