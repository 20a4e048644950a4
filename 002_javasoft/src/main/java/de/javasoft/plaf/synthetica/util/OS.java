/*
 * Maps the lowercased os.name system property to one of four constants, falling back to Other when
 * the property is missing or unknown.
 */
package de.javasoft.plaf.synthetica.util;

/**
 * The operating system the program runs on.
 */
public enum OS {
    Windows, Mac, Linux, Other;

    public static OS getCurrentOS() {
        String name = System.getProperty("os.name", "").toLowerCase();
        if (name.startsWith("windows"))
            return Windows;
        if (name.startsWith("mac"))
            return Mac;
        if (name.contains("linux"))
            return Linux;
        return Other;
    }
}
