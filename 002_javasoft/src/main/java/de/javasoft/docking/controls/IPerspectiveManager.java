package de.javasoft.docking.controls;

import java.awt.Window;
import java.io.IOException;
import java.util.List;

/**
 * Keeps the named layouts of a window's root docking port and stores them in a file under the
 * user's home.
 */
public interface IPerspectiveManager {

    void setFactory(IPerspectiveFactory factory);

    IPerspectiveFactory getFactory();

    /**
     * Lays the current perspective into the window's root port. With loadPersisted the
     * perspectives stored under the persistence key replace those in memory first; when nothing
     * is stored the port keeps its layout.
     */
    void restorePerspectives(Window window, boolean loadPersisted);

    /**
     * Writes every perspective, the current one with the layout of the window's root port, to
     * the file named by key.
     */
    void storePerspectives(Window window, String key) throws IOException;

    void setPersistenceKey(String key);

    String getPersistenceKey();

    /**
     * A copy: removing perspectives while going through it is allowed.
     */
    List<Perspective> getPerspectives();

    /**
     * The perspective of that id, built by the factory on first use; null when unknown.
     */
    Perspective getPerspective(String id);

    void removePerspective(Perspective perspective);

    /**
     * Null while no current id is set or its perspective is unknown.
     */
    Perspective getCurrentPerspective();

    void setAutoPersist(boolean autoPersist);
}
