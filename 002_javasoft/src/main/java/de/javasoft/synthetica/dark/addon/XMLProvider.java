/*
 * Returns the relative paths of the addon XML files for the dark theme, in a fixed order, as a new
 * array on each call.
 */
package de.javasoft.synthetica.dark.addon;

import de.javasoft.plaf.synthetica.AddonsXMLProvider;

public class XMLProvider implements AddonsXMLProvider {

    @Override
    public String[] getXMLFileNames() {
        return new String[]{
                    "xml/addons.xml",
                    "xml/jywidgets.xml",
                    "xml/jydocking.xml",
                    "xml/jytable.xml",
                    "xml/netbeans.xml",
                    "xml/jide.xml"
                };
    }

}
