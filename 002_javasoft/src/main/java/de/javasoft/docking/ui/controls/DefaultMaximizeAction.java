/*
 * A title bar action that maximizes its view or restores it, whichever the view's current state
 * calls for.
 */
package de.javasoft.docking.ui.controls;

import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;

import java.awt.event.ActionEvent;

/**
 * Lets the view fill its port, and restores it.
 */
@SuppressWarnings("serial")
public class DefaultMaximizeAction extends DockingAction {

    public DefaultMaximizeAction(JYDockingView view) {
        super(view);
    }

    @Override
    String getKey() {
        // The key names the step a press would take, so a maximized view shows restore.
        return DockingManager.isMaximized(view) ? "restore" : "maximize";
    }

    public void actionPerformed(ActionEvent e) {
        DockingManager.setMaximized(view, !DockingManager.isMaximized(view));
    }
}
