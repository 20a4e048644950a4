package de.javasoft.docking.controls;

import java.util.ArrayList;
import java.util.List;

/**
 * A named layout: its first dockable is the root of the port, each other one is docked at a
 * region of one added before it, as JYDockingView.dock does.
 */
public class Perspective {

    /**
     * One step of the layout. relativeTo is null for the root; side is the SwingConstants edge
     * of a minimized dockable, else 0.
     */
    static class Entry {
        final String id;
        final String relativeTo;
        final String region;
        final float ratio;
        final int side;

        Entry(String id, String relativeTo, String region, float ratio, int side) {
            this.id = id;
            this.relativeTo = relativeTo;
            this.region = region;
            this.ratio = ratio;
            this.side = side;
        }
    }

    private final String id;
    private final String name;
    final List<Entry> entries = new ArrayList<Entry>();

    public Perspective(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds the root dockable, which the others are placed relative to.
     */
    public void add(IDockable root) {
        entries.add(new Entry(root.getID(), null, null, 0, 0));
    }

    /**
     * Adds the dockable at region "WEST", "EAST", "NORTH" or "SOUTH" of relativeTo, where it takes
     * ratio of the space, or as a tab beside it for "CENTER".
     */
    public void add(IDockable dockable, IDockable relativeTo, String region, float ratio) {
        entries.add(new Entry(dockable.getID(), relativeTo.getID(), region, ratio, 0));
    }

    void addMinimized(IDockable dockable, int side) {
        entries.add(new Entry(dockable.getID(), null, null, 0, side));
    }
}
