/*
 * Supplies the list of add-on XML resource names that the Synthetica add-on loader reads for this
 * theme.
 */
package de.javasoft.synthetica.aluoxide.addon;

import de.javasoft.plaf.synthetica.AddonsXMLProvider;

/**
 * XMLProvider implementation for the add-on.
 */
public class XMLProvider implements AddonsXMLProvider {

    /*
     * (non-Javadoc)
     * @see de.javasoft.plaf.synthetica.AddonsXMLProvider#getXMLFileNames()
     */
    public String[] getXMLFileNames() {
        // A new array is built on each call, so callers may change the returned array without
        // affecting later calls.
        return new String[] {
                                "xml/addons.xml", 
                                "xml/jywidgets.xml",
                                "xml/jydocking.xml",
                                "xml/jytable.xml",
                                "xml/netbeans.xml",
                                "xml/jide.xml"
        };
    }
}
