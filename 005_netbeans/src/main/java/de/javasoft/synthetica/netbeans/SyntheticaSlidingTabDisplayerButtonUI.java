/*
 * Supplies one shared SlidingTabDisplayerButtonUI: createUI returns the same static instance for
 * every component, so this delegate keeps no per-button state. The constructor is protected so
 * subclasses can extend it, and the background override passes painting straight to the NetBeans
 * base class.
 */
package de.javasoft.synthetica.netbeans;

import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.netbeans.swing.tabcontrol.plaf.BasicSlidingTabDisplayerUI;
import org.netbeans.swing.tabcontrol.plaf.SlidingTabDisplayerButtonUI;

public class SyntheticaSlidingTabDisplayerButtonUI extends SlidingTabDisplayerButtonUI {
    private static final SlidingTabDisplayerButtonUI INSTANCE = new SyntheticaSlidingTabDisplayerButtonUI();

    protected SyntheticaSlidingTabDisplayerButtonUI() {
    }

    public static ComponentUI createUI(JComponent c) {
        return INSTANCE;
    }

    @Override
    protected void paintBackground(Graphics2D g, BasicSlidingTabDisplayerUI.IndexButton b) {
    	super.paintBackground(g, b);
    }
}
