/*
 * Supplies the same six addon XML resource paths as the other themes, in a new array on every
 * call.
 */
package de.javasoft.synthetica.mauvemetallic.addon;

import de.javasoft.plaf.synthetica.AddonsXMLProvider;

/**
 * Classe permettant la mise en place des addons
 */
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
