package de.javasoft.docking.ui.controls;

import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;

import java.awt.event.ActionEvent;

/**
 * Puts the view into a window of its own, and docks it back at its place.
 */
@SuppressWarnings("serial")
public class DefaultFloatAction extends DockingAction {

    public DefaultFloatAction(JYDockingView view) {
        super(view);
    }

    @Override
    String getKey() {
        return DockingManager.isFloating(view) ? "dock" : "float";
    }

    public void actionPerformed(ActionEvent e) {
        DockingManager.setFloating(view, !DockingManager.isFloating(view));
    }
}
