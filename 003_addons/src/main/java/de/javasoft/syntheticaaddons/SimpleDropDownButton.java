package de.javasoft.syntheticaaddons;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A button with an attached popup menu, which opens when the button is pressed. An arrow beside
 * (or below) the content marks the button.
 */
public class SimpleDropDownButton extends AbstractDropDownButton {

	private int horizontalArrowPosition = RIGHT;
	private int verticalArrowPosition = CENTER;

	public SimpleDropDownButton(String text) {
		super(text);
		attachPopup(this, getPopupMenu());
	}

	public SimpleDropDownButton(Action action) {
		super(action);
		attachPopup(this, getPopupMenu());
	}

	/**
	 * LEFT, CENTER or RIGHT; with CENTER the arrow sits above or below the content.
	 */
	public void setHorizontalArrowPosition(int position) {
		horizontalArrowPosition = position;
		revalidate();
		repaint();
	}

	/**
	 * TOP, CENTER or BOTTOM.
	 */
	public void setVerticalArrowPosition(int position) {
		verticalArrowPosition = position;
		revalidate();
		repaint();
	}

	@Override
	Insets addArrowSpace(Insets insets) {
		Icon icon = getArrowIcon();
		if (horizontalArrowPosition == CENTER) {
			int h = icon.getIconHeight() + arrowIconSpace;
			if (verticalArrowPosition == TOP)
				insets.top += h;
			else
				insets.bottom += h;
		} else if (horizontalArrowPosition == LEFT) {
			insets.left += icon.getIconWidth() + arrowIconSpace;
		} else {
			insets.right += icon.getIconWidth() + arrowIconSpace;
		}
		return insets;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Icon icon = getArrowIcon();
		Insets in = getBorderInsets();
		int w = icon.getIconWidth(), h = icon.getIconHeight();
		int x = horizontalArrowPosition == LEFT ? in.left
				: horizontalArrowPosition == CENTER ? (getWidth() - w) / 2 : getWidth() - in.right - w;
		int y = verticalArrowPosition == TOP ? in.top
				: verticalArrowPosition == BOTTOM ? getHeight() - in.bottom - h : (getHeight() - h) / 2;
		icon.paintIcon(this, g, x, y);
	}

	/**
	 * Shows the menu below the button when the button is pressed; a press that closes the menu
	 * does not open it again.
	 */
	static void attachPopup(final AbstractButton button, final JPopupMenu menu) {
		final long[] closed = new long[1];
		menu.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				closed[0] = EventQueue.getMostRecentEventTime();
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (button.isEnabled() && SwingUtilities.isLeftMouseButton(e) && e.getWhen() != closed[0])
					menu.show(button, 0, button.getHeight());
			}
		});
	}

	/**
	 * A downward triangle in the component's foreground colour, scaled for HiDPI screens.
	 */
	static class ArrowIcon implements Icon {
		private final int width;
		private final int height;

		ArrowIcon(boolean large) {
			width = HiDpi.scale(large ? 11 : 7);
			height = HiDpi.scale(large ? 6 : 4);
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Color fg = c.getForeground();
			g2.setColor(c.isEnabled() ? fg : new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), 100));
			g2.fill(new Polygon(new int[] { x, x + width, x + width / 2 }, new int[] { y, y, y + height }, 3));
			g2.dispose();
		}

		public int getIconWidth() {
			return width;
		}

		public int getIconHeight() {
			return height;
		}
	}
}
