package de.javasoft.searchfield.ui.addons;

import de.javasoft.searchfield.ui.BasicJYSearchFieldUI;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.DefaultsList;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Registers the JYSearchField UI delegate class name under the key JYSearchFieldUI through the
 * SwingX addon mechanism.
 */
public class JYSearchFieldAddon extends AbstractComponentAddon {

	public JYSearchFieldAddon() {
		super("JYSearchField");
	}

	/**
	 * The basic delegate draws the field through the look and feel's own text field style, so it
	 * serves every look and feel.
	 */
	@Override
	protected void addBasicDefaults(LookAndFeelAddons addon, DefaultsList defaults) {
		super.addBasicDefaults(addon, defaults);
		defaults.add("JYSearchFieldUI", BasicJYSearchFieldUI.class.getName());
	}
}
