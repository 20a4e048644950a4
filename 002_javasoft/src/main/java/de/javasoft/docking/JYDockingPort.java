package de.javasoft.docking;

import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.controls.IDockable;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * Holds docked views. The DockingManager keeps the root occupant (a view, a split or a tab stack)
 * in the centre of the port's BorderLayout and the dock bars of minimized views at its edges.
 */
@SuppressWarnings("serial")
public class JYDockingPort extends JComponent {

    public JYDockingPort() {
        setLayout(new BorderLayout());
    }

    /**
     * Makes the dockable the root occupant, replacing any earlier one.
     */
    public void dock(IDockable dockable) {
        DockingManager.dock(this, dockable);
    }
}
