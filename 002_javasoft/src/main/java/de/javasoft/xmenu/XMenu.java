package de.javasoft.xmenu;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.xmenu.ui.painter.XMenuPainter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A menu of an {@link XMenuBar}: a button that opens a drop-down with {@link XSubmenu}s and
 * {@link XMenuItem}s below it.
 */
public class XMenu extends JToggleButton {

	private static final long serialVersionUID = -8373574812728289870L;
	private final JPopupMenu popupMenu;
	/**
	 * When the drop-down last closed: the press that closes it must not open it again.
	 */
	private long hiddenAt;

	public XMenu() {
		this(null);
	}

	public XMenu(String text) {
		super(text);
		setName("XMenu");
		popupMenu = new ContentPane();
		popupMenu.addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				hiddenAt = System.currentTimeMillis();
				setSelected(false);
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isSelected() && System.currentTimeMillis() - hiddenAt > 200) {
					showDropDown();
				} else {
					setSelected(false);
					popupMenu.setVisible(false);
				}
			}
		});
	}

	/**
	 * The drop-down is not a child of the menu, so it follows the look and feel here.
	 */
	@Override
	public void updateUI() {
		setUI(de.javasoft.xmenu.ui.XMenuUI.createUI(this));
		if (popupMenu != null) {
			SwingUtilities.updateComponentTreeUI(popupMenu);
		}
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public boolean isDropDownVisible() {
		return popupMenu.isVisible();
	}

	/**
	 * Opens the drop-down below the menu.
	 */
	public void showDropDown() {
		setSelected(true);
		popupMenu.show(this, getComponentOrientation().isLeftToRight() ? 0 : getWidth() - popupMenu.getPreferredSize().width, getHeight());
	}

	public XSubmenu add(XSubmenu submenu) {
		popupMenu.add(submenu);
		return submenu;
	}

	public XMenuItem add(XMenuItem item) {
		popupMenu.add(item);
		return item;
	}

	public void addSeparator() {
		popupMenu.addSeparator();
	}

	public int getMenuComponentCount() {
		return popupMenu.getComponentCount();
	}

	public Component getMenuComponent(int index) {
		return popupMenu.getComponent(index);
	}

	/**
	 * The drop-down, painted by the {@link XMenuPainter} as the menu's content pane.
	 */
	private class ContentPane extends JPopupMenu {

		private static final long serialVersionUID = 1L;

		ContentPane() {
			setName("XMenu.contentPane");
		}

		@Override
		protected void paintComponent(Graphics g) {
			XMenuPainter.getInstance().paintContentPaneBackground(this, new SyntheticaState(), g, 0, 0, getWidth(), getHeight());
		}
	}

}
