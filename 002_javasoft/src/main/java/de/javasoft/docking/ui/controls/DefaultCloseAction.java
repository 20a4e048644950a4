package de.javasoft.docking.ui.controls;

import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;

import java.awt.event.ActionEvent;

/**
 * Undocks the view; it stays registered and can be docked again.
 */
@SuppressWarnings("serial")
public class DefaultCloseAction extends DockingAction {

    public DefaultCloseAction(JYDockingView view) {
        super(view);
    }

    @Override
    String getKey() {
        return "close";
    }

    public void actionPerformed(ActionEvent e) {
        DockingManager.undock(view);
    }
}
