package de.javasoft.synthetica.addons;

import de.javasoft.util.IVersion;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * This class provides a contribute method to contribute add ons of SwingX
 * to the Synthetica framework and can be used to access the version information about
 * the current registered SwingX addons.
 */
public class SyntheticaAddons
{
    private static final boolean EVAL_COPY=false;

    static 
    {
        // the thread is only marked as daemon, it is never started
        new Thread()
        {
            @Override
            public void run()
            {
                SyntheticaAddonsUtilities.evalResiduals();
            }
        }.setDaemon(true);
    }
    
    /**
     * Contributes the addon to the LookAndFeelAddons
     * @param addon addon to be contributed to the LookAndFeelAddons
     */
    public static void contribute(ComponentAddon addon) 
    {
        // The registration goes into the static, JVM-wide SwingX LookAndFeelAddons registry rather
        // than a Synthetica-specific one. This method only forwards the call and keeps no record
        // of its own.
        LookAndFeelAddons.contribute(addon);
    }
    
    /**
     * Returns the version of the Environment.
     * @return version of the Environment.
     */
    public static IVersion getVersion() 
    {
        return SyntheticaAddonsUtilities.getVersion();
    }
      
}
