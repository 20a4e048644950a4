/*
 * Returns the six addon XML resource paths for this theme. Each call builds a new array, so a
 * caller may modify it freely.
 */
package de.javasoft.synthetica.greendream.addon;

import de.javasoft.plaf.synthetica.AddonsXMLProvider;

public class XMLProvider implements AddonsXMLProvider {

	public String[] getXMLFileNames(){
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
