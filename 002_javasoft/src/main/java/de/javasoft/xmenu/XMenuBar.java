package de.javasoft.xmenu;

import javax.swing.JMenuBar;

/**
 * The bar that holds {@link XMenu}s; a theme styles it through the name {@code XMenuBar}.
 */
public class XMenuBar extends JMenuBar {

	private static final long serialVersionUID = -1263519693683442357L;

	public XMenuBar() {
		setName("XMenuBar");
	}

}
