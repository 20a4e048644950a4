package de.javasoft.docking.controls;

/**
 * Something the DockingManager registers under an id and lays out in a docking port.
 */
public interface IDockable {

    String getID();
}
