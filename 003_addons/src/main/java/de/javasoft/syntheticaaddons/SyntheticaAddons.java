package de.javasoft.syntheticaaddons;

import de.javasoft.util.IVersion;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Utility class for initializing the Synthetica addons
 *  
 */ 
public class SyntheticaAddons {
	
	/*
	 * FOR INTERNAL USE ONLY - DO NOT CHANGE THIS VALUE!
	 */
	static private final boolean EVAL_COPY = false;

	static {
		// the thread is only marked as daemon, it is never started
		new Thread() {
			@Override
			public void run() {
				SyntheticaAddonsUtilities.evalResiduals();
			}
		}.setDaemon(true);
	}

	/**
	 * Indicates whether Synthetica Addons is a evaluation copy or not
	 * @return true if this is an evaluation copy, otherwise false
	 */
	public final static boolean isEvalCopy() {
		// EVAL_COPY is a compile-time constant set to false, so this always returns false.
		return EVAL_COPY;
	}	
	
	/**
	 * Contributes the specified addon to the look and feel addons
	 * @param addon the addon to contribute
	 */
	public static void contribute(ComponentAddon addon) {
		// Nothing is checked here, so a null or repeated addon is handled however
		// LookAndFeelAddons.contribute handles it. The registration goes into the static,
		// JVM-wide SwingX LookAndFeelAddons registry rather than a Synthetica-specific one.
		LookAndFeelAddons.contribute(addon);
	}
	
	/**
	 * Returns the version of Synthetica Addons
	 * @return version information
	 */
	public static IVersion getVersion() {
		return SyntheticaAddonsUtilities.getVersion();
	}
}
