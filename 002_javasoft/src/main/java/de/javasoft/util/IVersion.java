package de.javasoft.util;

/**
 * Version information: major, minor, revision and build.
 */
public interface IVersion {

    public int getMajor();

    public int getMinor();

    public int getRevision();

    public int getBuild();
}
