package de.javasoft.syntheticaaddons;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A split button: the main part fires the button's action, the arrow part at its right end
 * opens the popup menu.
 */
public class DropDownButton extends AbstractDropDownButton {

	// a press on the arrow part, whose release the button must not see
	private boolean arrowPressed;
	private long popupClosed;

	public DropDownButton(String text) {
		super(text);
		init();
	}

	public DropDownButton(Action action) {
		super(action);
		init();
	}

	private void init() {
		getPopupMenu().addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				popupClosed = EventQueue.getMostRecentEventTime();
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	/**
	 * The x where the arrow part begins.
	 */
	int getArrowPartX() {
		return getWidth() - getBorderInsets().right - getArrowIcon().getIconWidth() - 2 * arrowIconSpace;
	}

	@Override
	Insets addArrowSpace(Insets insets) {
		insets.right += getArrowIcon().getIconWidth() + 2 * arrowIconSpace;
		return insets;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Icon icon = getArrowIcon();
		Insets in = getBorderInsets();
		int x = getArrowPartX();
		Color fg = getForeground();
		g.setColor(new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), 80));
		g.fillRect(x, in.top, HiDpi.scale(1), getHeight() - in.top - in.bottom);
		icon.paintIcon(this, g, x + arrowIconSpace, (getHeight() - icon.getIconHeight()) / 2);
	}

	/**
	 * A press on the arrow part opens the menu below the button (unless that press closed it);
	 * the button's model sees none of it, so the action does not fire.
	 */
	@Override
	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled() && e.getX() >= getArrowPartX()) {
			arrowPressed = true;
			if (SwingUtilities.isLeftMouseButton(e) && e.getWhen() != popupClosed)
				getPopupMenu().show(this, 0, getHeight());
			return;
		}
		if (arrowPressed && e.getID() == MouseEvent.MOUSE_RELEASED) {
			arrowPressed = false;
			return;
		}
		if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getX() >= getArrowPartX())
			return;
		super.processMouseEvent(e);
	}
}
