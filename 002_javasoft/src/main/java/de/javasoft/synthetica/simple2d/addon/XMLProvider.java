/*
 * Returns a fresh array of six classpath-relative XML resource names to callers of the
 * AddonsXMLProvider interface.
 */
package de.javasoft.synthetica.simple2d.addon;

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
