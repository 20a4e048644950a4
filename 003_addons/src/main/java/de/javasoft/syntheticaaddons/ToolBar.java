package de.javasoft.syntheticaaddons;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A tool bar that keeps an arrow button at its end when its items do not fit. The button opens
 * a popup that holds the items that did not fit, until it closes again.
 */
public class ToolBar extends JToolBar {

	private final JButton popupButton = new JButton(new SimpleDropDownButton.ArrowIcon(true));
	private final JPopupMenu popup = new JPopupMenu();
	private final JToolBar popupBar = new JToolBar(VERTICAL);
	// notified before the button's own listeners, so the popup is gone when they run
	private final ActionListener hidePopup = e -> popup.setVisible(false);
	// index of the first item that does not fit, -1 when all fit
	private int overflow = -1;

	public ToolBar() {
		popupButton.setFocusable(false);
		popupButton.setVisible(false);
		add(popupButton);
		popupBar.setFloatable(false);
		popup.add(popupBar);
		SimpleDropDownButton.attachPopup(popupButton, popup);
		popup.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				while (overflow >= 0 && overflow < getComponentCount() - 1) {
					Component c = getComponent(overflow);
					if (c instanceof AbstractButton)
						((AbstractButton) c).addActionListener(hidePopup);
					popupBar.add(c);
				}
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				while (popupBar.getComponentCount() > 0) {
					Component c = popupBar.getComponent(0);
					// a button that leaves under the mouse gets no exit event
					if (c instanceof AbstractButton) {
						((AbstractButton) c).removeActionListener(hidePopup);
						((AbstractButton) c).getModel().setRollover(false);
					}
					add(c);
				}
				revalidate();
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	@Override
	public void updateUI() {
		super.updateUI();
		if (popup != null)
			SwingUtilities.updateComponentTreeUI(popup);
	}

	public AbstractButton getPopupButton() {
		return popupButton;
	}

	// The popup button stays the last child.
	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		if (index < 0 && popupButton != null && popupButton.getParent() == this)
			index = getComponentCount() - 1;
		super.addImpl(comp, constraints, index);
	}

	// Wraps the layout that the UI installs.
	@Override
	public void setLayout(LayoutManager mgr) {
		super.setLayout(mgr == null ? null : new OverflowLayout(mgr));
	}

	private class OverflowLayout implements LayoutManager {
		private final LayoutManager layout;

		OverflowLayout(LayoutManager layout) {
			this.layout = layout;
		}

		public void addLayoutComponent(String name, Component comp) {
			layout.addLayoutComponent(name, comp);
		}

		public void removeLayoutComponent(Component comp) {
			layout.removeLayoutComponent(comp);
		}

		public Dimension preferredLayoutSize(Container parent) {
			return layout.preferredLayoutSize(parent);
		}

		public Dimension minimumLayoutSize(Container parent) {
			return layout.minimumLayoutSize(parent);
		}

		public void layoutContainer(Container parent) {
			boolean horizontal = getOrientation() == HORIZONTAL;
			Dimension pref = layout.preferredLayoutSize(parent);
			Dimension button = popupButton.getPreferredSize();
			int shown = popupButton.isVisible() ? 1 : 0;
			boolean over = popup.isVisible() || (horizontal ? pref.width - shown * button.width > getWidth()
					: pref.height - shown * button.height > getHeight());
			popupButton.setVisible(over);
			layout.layoutContainer(parent);
			overflow = -1;
			if (!over)
				return;
			Insets in = getInsets();
			Rectangle r = horizontal
					? new Rectangle(getWidth() - in.right - button.width, in.top, button.width, getHeight() - in.top - in.bottom)
					: new Rectangle(in.left, getHeight() - in.bottom - button.height, getWidth() - in.left - in.right, button.height);
			popupButton.setBounds(r);
			for (int i = 0; i < getComponentCount() - 1; i++) {
				Component c = getComponent(i);
				if (overflow < 0 && c.isVisible() && (horizontal ? c.getX() + c.getWidth() > r.x : c.getY() + c.getHeight() > r.y))
					overflow = i;
				if (overflow >= 0)
					c.setBounds(0, 0, 0, 0);
			}
		}
	}
}
