package de.javasoft.syntheticaaddons;

import de.javasoft.util.IVersion;

/**
 * Utility methods of the Synthetica addons.
 */
public class SyntheticaAddonsUtilities {

    private static final IVersion VERSION = new IVersion() {
        public int getMajor() {
            return 1;
        }

        public int getMinor() {
            return 12;
        }

        public int getRevision() {
            return 0;
        }

        public int getBuild() {
            return 1;
        }

        @Override
        public String toString() {
            return getMajor() + "." + getMinor() + "." + getRevision() + " Build " + getBuild();
        }
    };

    /**
     * Returns the version of the addons.
     */
    public static IVersion getVersion() {
        return VERSION;
    }

    /**
     * Clears what an evaluation run leaves behind; a full copy leaves nothing.
     */
    static void evalResiduals() {
    }
}
