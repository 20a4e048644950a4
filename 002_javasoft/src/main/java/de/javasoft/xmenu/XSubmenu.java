package de.javasoft.xmenu;

import javax.swing.JMenu;

/**
 * A submenu inside an {@link XMenu}, holding {@link XSubmenuItem}s.
 */
public class XSubmenu extends JMenu {

	private static final long serialVersionUID = 3590066306497633563L;

	public XSubmenu() {
		this(null);
	}

	public XSubmenu(String text) {
		super(text);
		setName("XSubmenu");
	}

}
