package de.javasoft.widgets;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A corner component of a scroll pane: while the mouse button is held on it, a scaled map of the
 * whole view shows with the visible part marked; dragging the mark scrolls the view.
 * <p>
 * The view is painted at the map's size; while it paints, its client property
 * {@code Synthetica.previewImageRatio} holds the ratio of the map to the view.
 */
public class JYScrollPaneMap extends JComponent {

	private static final long serialVersionUID = 4215567025082340436L;
	public static final String PREVIEW_IMAGE_RATIO = "Synthetica.previewImageRatio";

	private final JScrollPane scrollPane;
	private Popup popup;
	private MapPane mapPane;
	private float ratio;

	public JYScrollPaneMap(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
		MouseAdapter handler = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e) && isEnabled()) {
					showMap(e);
				}
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				if (popup != null) {
					scrollTo(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				hideMap();
			}
		};
		addMouseListener(handler);
		addMouseMotionListener(handler);
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * The longest side of the map.
	 */
	public int getMapSize() {
		Object size = UIManager.get("JYScrollPaneMap.mapSize");
		return HiDpi.scaleInteger(size instanceof Integer ? (Integer) size : 200);
	}

	public boolean isMapVisible() {
		return popup != null;
	}

	/**
	 * Paints the view into an image of the map's size; null without a view.
	 */
	protected BufferedImage createPreviewImage() {
		Component view = scrollPane.getViewport().getView();
		if (!(view instanceof JComponent) || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		JComponent c = (JComponent) view;
		Dimension size = c.getSize();
		ratio = Math.min(getMapSize() / (float) size.width, getMapSize() / (float) size.height);
		int w = Math.max(1, Math.round(size.width * ratio));
		int h = Math.max(1, Math.round(size.height * ratio));
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		Object oldRatio = c.getClientProperty(PREVIEW_IMAGE_RATIO);
		c.putClientProperty(PREVIEW_IMAGE_RATIO, ratio);
		c.setSize(w, h);
		c.doLayout();
		try {
			c.paint(g);
		} finally {
			c.setSize(size);
			c.doLayout();
			c.putClientProperty(PREVIEW_IMAGE_RATIO, oldRatio);
			g.dispose();
		}
		return image;
	}

	/**
	 * Shows the map so that the mark of the visible part is centred under the mouse.
	 */
	protected void showMap(MouseEvent e) {
		BufferedImage image = createPreviewImage();
		if (image == null) {
			return;
		}
		mapPane = new MapPane(image);
		Rectangle mark = mapPane.getMark();
		Point p = e.getLocationOnScreen();
		Dimension d = mapPane.getPreferredSize();
		int x = p.x - mark.x - mark.width / 2;
		int y = p.y - mark.y - mark.height / 2;
		Rectangle screen = getGraphicsConfiguration() == null ? null : getGraphicsConfiguration().getBounds();
		if (screen != null) {
			x = Math.max(screen.x, Math.min(x, screen.x + screen.width - d.width));
			y = Math.max(screen.y, Math.min(y, screen.y + screen.height - d.height));
		}
		popup = PopupFactory.getSharedInstance().getPopup(this, mapPane, x, y);
		popup.show();
	}

	protected void hideMap() {
		if (popup != null) {
			popup.hide();
			popup = null;
			mapPane = null;
		}
	}

	/**
	 * Centres the visible part of the view on the mouse position in the map.
	 */
	protected void scrollTo(MouseEvent e) {
		if (!mapPane.isShowing()) {
			return;
		}
		Point p = e.getLocationOnScreen();
		SwingUtilities.convertPointFromScreen(p, mapPane);
		JViewport viewport = scrollPane.getViewport();
		Dimension extent = viewport.getExtentSize();
		Dimension viewSize = viewport.getViewSize();
		int x = Math.round((p.x - 1) / ratio) - extent.width / 2;
		int y = Math.round((p.y - 1) / ratio) - extent.height / 2;
		x = Math.max(0, Math.min(x, viewSize.width - extent.width));
		y = Math.max(0, Math.min(y, viewSize.height - extent.height));
		viewport.setViewPosition(new Point(x, y));
		mapPane.repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		return HiDpi.scaleDimension(16, 16);
	}

	/**
	 * A small map glyph: a frame with a marked part.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Color fg = UIManager.getColor("Label.foreground");
		g2.setColor(fg == null ? Color.DARK_GRAY : fg);
		float s = HiDpi.getScale();
		int w = getWidth(), h = getHeight();
		int size = Math.min(w, h) - Math.round(6 * s);
		int x = (w - size) / 2, y = (h - size) / 2;
		g2.setStroke(new BasicStroke(s));
		g2.drawRect(x, y, size, size);
		g2.fillRect(x + size / 4, y + size / 4, size / 2 + 1, size / 2 + 1);
		g2.dispose();
	}

	/**
	 * The popup's content: the preview image with the visible part marked.
	 */
	private class MapPane extends JComponent {

		private static final long serialVersionUID = 1L;
		private final BufferedImage image;

		MapPane(BufferedImage image) {
			this.image = image;
			setOpaque(true);
		}

		Rectangle getMark() {
			Rectangle r = scrollPane.getViewport().getViewRect();
			return new Rectangle(1 + Math.round(r.x * ratio), 1 + Math.round(r.y * ratio),
					Math.max(2, Math.round(r.width * ratio)), Math.max(2, Math.round(r.height * ratio)));
		}

		@Override
		public Dimension getPreferredSize() {
			return new Dimension(image.getWidth() + 2, image.getHeight() + 2);
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setColor(Color.GRAY);
			g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
			g2.drawImage(image, 1, 1, null);
			Rectangle mark = getMark();
			g2.setColor(new Color(255, 255, 255, 80));
			g2.fill(mark);
			g2.setColor(Color.BLACK);
			g2.drawRect(mark.x, mark.y, mark.width - 1, mark.height - 1);
			g2.dispose();
		}
	}

}
