/*
 * Registers which UI delegate class the "JYLabelUI" key maps to in the SwingX add-on defaults,
 * choosing it by the look and feel installed in UIManager when the basic defaults are built.
 */
package de.javasoft.label.ui.addons;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.DefaultsList;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class JYLabelAddon extends AbstractComponentAddon {

    public JYLabelAddon() {
        // The add-on is identified by the name "JYLabel" passed to the superclass.
        super("JYLabel");
    }

    @Override
    public void uninitialize(LookAndFeelAddons addon) {
        super.uninitialize(addon);
    }

    @Override
    protected void addBasicDefaults(LookAndFeelAddons addon,
            DefaultsList defaults) {
        // Keeps the superclass defaults before the "JYLabelUI" entry is added.
        super.addBasicDefaults(addon, defaults);
        // Synthetica gets its own UI delegate, every other look and feel the basic one
        if (UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel)
            defaults.add("JYLabelUI",
                    "de.javasoft.label.ui.SyntheticaJYLabelUI");
        else
            defaults.add("JYLabelUI", "de.javasoft.label.ui.BasicJYLabelUI");
    }
    
    
}
