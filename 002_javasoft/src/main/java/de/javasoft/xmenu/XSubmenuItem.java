/*
 * A menu item for an XSubmenu; the shorter constructors pass null on to the text-and-icon one,
 * which names the component XSubmenuItem, not XMenuItem.
 */
package de.javasoft.xmenu;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * An item inside an {@link XSubmenu}.
 */
public class XSubmenuItem extends JMenuItem {

	private static final long serialVersionUID = -2730958512446183519L;

	public XSubmenuItem() {
		this(null, null);
	}

	public XSubmenuItem(String text) {
		this(text, null);
	}

	public XSubmenuItem(String text, Icon icon) {
		super(text, icon);
		setName("XSubmenuItem");
	}

}
