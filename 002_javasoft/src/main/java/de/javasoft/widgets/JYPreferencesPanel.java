package de.javasoft.widgets;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A preferences panel: a row of tabs, each a large icon above its title, that switches between
 * sub panels. Its tabs are drawn by the painter that the theme names with
 * {@code Synthetica.JYPreferencesPanelPainter}.
 */
public class JYPreferencesPanel extends JYTabbedPane {

	private static final long serialVersionUID = -3360460436101929537L;
	public static final String uiClassID = "JYPreferencesPanelUI";

	public JYPreferencesPanel() {
		super(TOP);
		// Only the selected and the hovered tab get a background.
		setTabStyle(TabStyle.FLAT);
		setPaintSelectedTabBold(true);
		setTabReorderByDraggingEnabled(false);
		setShowPopupButton(false);
		setMinimumTabSize(HiDpi.scaleInteger(64));
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	/**
	 * Each tab shows its icon above the centred title.
	 */
	@Override
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		JLabel label = getTabLabelAt(component == null ? Math.min(index, getTabCount() - 1) : indexOfComponent(component));
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setVerticalTextPosition(SwingConstants.BOTTOM);
		label.setHorizontalAlignment(SwingConstants.CENTER);
	}
}
