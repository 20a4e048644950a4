package de.javasoft.tabpane.ui.addons;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.DefaultsList;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Registers the UI delegate class name of JYTabbedPane and JYPreferencesPanel through the SwingX
 * addon mechanism; the delegate draws through the theme's painter under every look and feel.
 */
public class JYTabbedPaneAddon extends AbstractComponentAddon {

	public JYTabbedPaneAddon() {
		super("JYTabbedPane");
	}

	@Override
	protected void addBasicDefaults(LookAndFeelAddons addon, DefaultsList defaults) {
		super.addBasicDefaults(addon, defaults);
		defaults.add("JYTabbedPaneUI", "de.javasoft.tabpane.ui.BasicJYTabbedPaneUI");
		defaults.add("JYPreferencesPanelUI", "de.javasoft.tabpane.ui.BasicJYTabbedPaneUI");
	}
}
