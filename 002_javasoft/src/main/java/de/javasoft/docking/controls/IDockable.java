package de.javasoft.docking.controls;

/**
 * Something the DockingManager registers under an id and lays out in a docking port.
 */
public interface IDockable {

    String getID();

    /**
     * Adds the dockable to the perspective at region of this one, taking ratio of the space, and
     * docks it there on the screen too while the perspective is the current one.
     */
    void dock(IDockable dockable, Perspective perspective, String region, float ratio);
}
