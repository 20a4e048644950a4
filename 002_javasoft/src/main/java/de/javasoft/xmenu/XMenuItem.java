/*
 * A menu item for an XMenu's drop-down; the shorter constructors pass null on to the text-and-icon
 * one, which names the component XMenuItem.
 */
package de.javasoft.xmenu;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * An item directly inside an {@link XMenu}.
 */
public class XMenuItem extends JMenuItem {

	private static final long serialVersionUID = 6106407519870014924L;

	public XMenuItem() {
		this(null, null);
	}

	public XMenuItem(String text) {
		this(text, null);
	}

	public XMenuItem(String text, Icon icon) {
		super(text, icon);
		setName("XMenuItem");
	}

}
