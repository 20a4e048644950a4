package de.javasoft.docking.controls;

/**
 * Makes the dockables that a stored layout names when they are not registered.
 */
public interface IDockableFactory {

    IDockable getDockable(String id);
}
