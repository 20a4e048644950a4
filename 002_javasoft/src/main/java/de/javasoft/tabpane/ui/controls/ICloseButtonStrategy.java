package de.javasoft.tabpane.ui.controls;

import de.javasoft.tabpane.JYTabbedPane;

/**
 * Decides for each tab of a {@link JYTabbedPane} whether its close button shows.
 */
public interface ICloseButtonStrategy {

	/**
	 * @param tabbedPane the pane that holds the tab
	 * @param tab the tab asked about
	 * @param mouseOverTab true while the mouse is over the tab
	 * @return true to show the close button of the tab
	 */
	public boolean isButtonVisible(JYTabbedPane tabbedPane, Tab tab, boolean mouseOverTab);
}
