/*
 * Holds the four parts of a version, set once by the constructor and read through the getters or
 * joined by toString.
 */
package de.javasoft.util;

/**
 * A version: major, minor, revision and build, shown as "3.4.0 Build 1".
 */
public class Version implements IVersion {

    /**
     * Final fields, so a Version never changes after construction.
     */
    private final int major, minor, revision, build;

    public Version(int major, int minor, int revision, int build) {
        this.major = major;
        this.minor = minor;
        this.revision = revision;
        this.build = build;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRevision() {
        return revision;
    }

    public int getBuild() {
        return build;
    }

    @Override
    public String toString() {
        // No padding or sign checks: 3, 10, 0, 7 gives "3.10.0 Build 7".
        return major + "." + minor + "." + revision + " Build " + build;
    }
}
