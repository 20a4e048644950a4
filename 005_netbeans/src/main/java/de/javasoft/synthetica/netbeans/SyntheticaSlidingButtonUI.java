/*
 * Supplies one shared SlidingButtonUI: createUI returns the same instance, built when the class
 * loads, for every component, and background painting is passed straight to the NetBeans base
 * class.
 */
package de.javasoft.synthetica.netbeans;

import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.netbeans.swing.tabcontrol.SlidingButtonUI;

public class SyntheticaSlidingButtonUI extends SlidingButtonUI {
    private static final SyntheticaSlidingButtonUI INSTANCE = new SyntheticaSlidingButtonUI();

    private SyntheticaSlidingButtonUI() {
    }

    public static ComponentUI createUI(JComponent c) {
        return INSTANCE;
    }

    @Override
    protected void paintBackground(Graphics2D g, AbstractButton b) {
    	super.paintBackground(g, b);
    }
}
