/*
 * Supplies this theme's addon XML resource paths as a fresh six-entry array whenever it is asked
 * for them.
 */
package de.javasoft.synthetica.classy.addon;

import de.javasoft.plaf.synthetica.AddonsXMLProvider;

public class XMLProvider implements AddonsXMLProvider {

	@Override
	public String[] getXMLFileNames() {
		return new String[] { "xml/addons.xml", "xml/jywidgets.xml",
				"xml/jydocking.xml", "xml/jytable.xml", "xml/netbeans.xml",
				"xml/jide.xml" };
	}
}
