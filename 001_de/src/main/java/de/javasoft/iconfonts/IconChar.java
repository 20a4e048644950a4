package de.javasoft.iconfonts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A glyph of an icon font. The enums of this package implement it, one per font.
 */
public interface IconChar{

	/**
	 * @return the code point of the glyph
	 */
	int getChar();

	/**
	 * @return the resource path of the TrueType font that draws the glyph
	 */
	String getFontPath();

	static Icon createIcon(IconChar ichr, int size){
		return createIcon(ichr, size, null);
	}

	/**
	 * Creates an icon of size x size with the glyph centred, in the given color or, if null, in the
	 * label foreground color. If the font is not on the classpath the icon stays blank.
	 */
	static Icon createIcon(IconChar ichr, final int size, Color color){
		Font font = FontCache.get(ichr);
		Shape glyph = null;
		if(font != null){
			GlyphVector gv = font.deriveFont((float)size).createGlyphVector(new FontRenderContext(null, true, true), Character.toChars(ichr.getChar()));
			Rectangle2D b = gv.getVisualBounds();
			// glyphs wider or higher than the em box are shrunk to fit
			double scale = Math.min(1, size/Math.max(b.getWidth(), b.getHeight()));
			AffineTransform at = AffineTransform.getTranslateInstance(size/2.0, size/2.0);
			at.scale(scale, scale);
			at.translate(-b.getCenterX(), -b.getCenterY());
			glyph = at.createTransformedShape(gv.getOutline());
		}
		if(color == null){
			color = UIManager.getColor("Label.foreground");
		}
		final Shape shape = glyph;
		final Color fg = color == null ? Color.BLACK : color;
		return new Icon(){
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y){
				if(shape != null){
					Graphics2D g2 = (Graphics2D)g.create();
					g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g2.setColor(fg);
					g2.translate(x, y);
					g2.fill(shape);
					g2.dispose();
				}
			}

			@Override
			public int getIconWidth(){
				return size;
			}

			@Override
			public int getIconHeight(){
				return size;
			}
		};
	}
}

/**
 * Loads each font once; a font that can't be loaded is cached as null.
 */
final class FontCache{
	private static final Map<String, Font> FONTS = new HashMap<>();

	static synchronized Font get(IconChar ichr){
		String path = ichr.getFontPath();
		if(!FONTS.containsKey(path)){
			Font font = null;
			try(InputStream in = ichr.getClass().getResourceAsStream(path)){
				if(in != null){
					font = Font.createFont(Font.TRUETYPE_FONT, in);
				}
			}catch(IOException | FontFormatException e){
				// no font, blank icons
			}
			FONTS.put(path, font);
		}
		return FONTS.get(path);
	}
}
