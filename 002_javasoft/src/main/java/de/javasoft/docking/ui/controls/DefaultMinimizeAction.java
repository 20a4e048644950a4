package de.javasoft.docking.ui.controls;

import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;

import java.awt.event.ActionEvent;

/**
 * Moves the view to a dock bar at an edge of its port; a press on its label there restores it.
 */
@SuppressWarnings("serial")
public class DefaultMinimizeAction extends DockingAction {

    private final int side;

    /**
     * Minimizes to the port edge nearest to the view.
     */
    public DefaultMinimizeAction(JYDockingView view) {
        this(view, -1);
    }

    /**
     * @param side the SwingConstants edge TOP, LEFT, BOTTOM or RIGHT
     */
    public DefaultMinimizeAction(JYDockingView view, int side) {
        super(view);
        this.side = side;
    }

    @Override
    String getKey() {
        return "minimize";
    }

    public void actionPerformed(ActionEvent e) {
        DockingManager.setMinimized(view, true, side);
    }
}
