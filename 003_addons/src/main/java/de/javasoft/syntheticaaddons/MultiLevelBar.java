package de.javasoft.syntheticaaddons;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A bar that shows several levels at once. Each level is an image drawn over the background
 * image, as long as its value is of the maximum, and the bar shows a text over them. The images
 * are stretched; their insets keep the borders at their size.
 */
public class MultiLevelBar extends JComponent {

	private final String text;
	private final Image background;
	private final Insets backgroundInsets;
	private final int maximum;
	private final boolean stacked;
	private final Map<String, Level> levels = new LinkedHashMap<>();
	private int horizontalAlignment = SwingConstants.CENTER;
	private int verticalAlignment = SwingConstants.CENTER;

	private static class Level {
		final Image image;
		final Insets insets;
		int value;

		Level(Image image, Insets insets, int value) {
			this.image = image;
			this.insets = insets;
			this.value = value;
		}
	}

	/**
	 * @param imagePath the background image, a resource of resourceBase
	 * @param max the value that fills the bar
	 * @param stacked true puts each level after the one added before it; false starts every
	 *            level at the left end, so a level added later lies over the earlier ones
	 */
	public MultiLevelBar(String text, String imagePath, Class<?> resourceBase, Insets insets, int max, boolean stacked) {
		this.text = text;
		this.background = loadImage(imagePath, resourceBase);
		this.backgroundInsets = insets;
		this.maximum = max;
		this.stacked = stacked;
		setFont(UIManager.getFont("Label.font"));
	}

	/**
	 * Adds a level; its name is the key of {@link #setValue}.
	 */
	public void addBar(String name, String imagePath, Class<?> resourceBase, Insets insets, int value) {
		levels.put(name, new Level(loadImage(imagePath, resourceBase), insets, value));
		repaint();
	}

	public void setValue(String name, int value) {
		Level level = levels.get(name);
		if (level == null)
			throw new IllegalArgumentException("no level " + name);
		level.value = value;
		repaint();
	}

	/**
	 * LEFT, CENTER (default) or RIGHT.
	 */
	public void setHorizontalAlignment(int alignment) {
		horizontalAlignment = alignment;
		repaint();
	}

	/**
	 * TOP, CENTER (default) or BOTTOM.
	 */
	public void setVerticalAlignment(int alignment) {
		verticalAlignment = alignment;
		repaint();
	}

	private static Image loadImage(String path, Class<?> base) {
		java.net.URL url = base.getResource(path);
		if (url == null)
			throw new IllegalArgumentException("no image " + path);
		return new ImageIcon(url).getImage();
	}

	/**
	 * The area of each level within a bar of the width, in the order the levels were added.
	 * Values are clipped to 0 and the maximum; stacked levels end at the bar's end.
	 */
	List<Rectangle> getLevelBounds(int width, int height) {
		List<Rectangle> bounds = new ArrayList<>();
		int start = 0;
		for (Level level : levels.values()) {
			int value = Math.max(0, Math.min(maximum, level.value));
			int x = stacked ? start : 0;
			int w = Math.min(width - x, Math.round(width * (float) value / maximum));
			bounds.add(new Rectangle(x, 0, w, height));
			if (stacked)
				start = x + w;
		}
		return bounds;
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		FontMetrics fm = getFontMetrics(getFont());
		Insets in = HiDpi.scaleInsets(backgroundInsets);
		int h = Math.max(Math.round(background.getHeight(null) * HiDpi.getScale()), fm.getHeight() + in.top + in.bottom);
		return new Dimension(fm.stringWidth(text) + in.left + in.right + HiDpi.scale(8), h);
	}

	@Override
	public Dimension getMaximumSize() {
		return isMaximumSizeSet() ? super.getMaximumSize() : new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		int w = getWidth(), h = getHeight();
		drawImage(g, background, backgroundInsets, 0, 0, w, h);
		List<Rectangle> bounds = getLevelBounds(w, h);
		int i = 0;
		for (Level level : levels.values()) {
			Rectangle r = bounds.get(i++);
			if (r.width > 0)
				drawImage(g, level.image, level.insets, r.x, r.y, r.width, r.height);
		}
		if (text == null)
			return;
		Insets in = HiDpi.scaleInsets(backgroundInsets);
		g.setFont(getFont());
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		int tw = fm.stringWidth(text);
		int x = horizontalAlignment == SwingConstants.LEFT ? in.left
				: horizontalAlignment == SwingConstants.RIGHT ? w - in.right - tw : (w - tw) / 2;
		int y = verticalAlignment == SwingConstants.TOP ? in.top + fm.getAscent()
				: verticalAlignment == SwingConstants.BOTTOM ? h - in.bottom - fm.getDescent()
						: (h - fm.getHeight()) / 2 + fm.getAscent();
		g.drawString(text, x, y);
	}

	/**
	 * Draws the image stretched to the area, its corners and edges kept at the (scaled) insets.
	 */
	private void drawImage(Graphics g, Image img, Insets src, int x, int y, int w, int h) {
		Insets dst = HiDpi.scaleInsets(src);
		dst.left = Math.min(dst.left, w / 2);
		dst.right = Math.min(dst.right, w - dst.left);
		int iw = img.getWidth(null), ih = img.getHeight(null);
		int[] sx = { 0, src.left, iw - src.right, iw }, sy = { 0, src.top, ih - src.bottom, ih };
		int[] dx = { x, x + dst.left, x + w - dst.right, x + w }, dy = { y, y + dst.top, y + h - dst.bottom, y + h };
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++)
				g.drawImage(img, dx[col], dy[row], dx[col + 1], dy[row + 1], sx[col], sy[row], sx[col + 1], sy[row + 1], this);
		}
	}
}
