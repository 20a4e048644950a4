package de.javasoft.docking.controls;

/**
 * Builds a perspective when the PerspectiveManager first needs it.
 */
public interface IPerspectiveFactory {

    /**
     * Returns null for an unknown id.
     */
    Perspective getPerspective(String id);
}
