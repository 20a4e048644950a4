/*
 * Reads the running Java feature release once, when the class loads, and exposes it as fixed flags
 * for exact and minimum release checks.
 */
package de.javasoft.plaf.synthetica.util;

public class JavaVersion {
    private static final int VERSION = getVersion();

    public static final boolean JAVA9 = VERSION == 9;
    public static final boolean JAVA9_OR_ABOVE = VERSION >= 9;

    public static final boolean JAVA11 = VERSION == 11;
    public static final boolean JAVA11_OR_ABOVE = VERSION >= 11;

    public static final boolean JAVA15 = VERSION == 15;
    public static final boolean JAVA15_OR_ABOVE = VERSION >= 15;

    /**
     * Strips a leading "1." so that a "1.N.x" string yields N.
     */
    public static int getVersion() {
        String version = System.getProperty("java.version");
        // Versions before 9 are reported as "1.x"
        boolean decrementVersion = version.startsWith("1.");
        if(decrementVersion) {
            version = version.substring("1.".length());
        }
        int dotIndex = version.indexOf('.');
        int dashIndex = version.indexOf('-');
        // Keeps the text before the first dot, else before the first dash, else all of it, so
        // "N.x" and "N-tag" both yield N. If the prefix is not a number, parseInt throws and the
        // static initialization of VERSION fails.
        String versionString = version.substring(0, dotIndex > -1 ? dotIndex : dashIndex > -1 ? dashIndex : decrementVersion ? 1 : version.length());
        return Integer.parseInt(versionString);
    }

}
