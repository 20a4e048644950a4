package de.javasoft.synthetica.bluelight.addon;

import de.javasoft.plaf.synthetica.AddonsXMLProvider;

/**
 * Provides the XML files the Addons framework loads for this theme.
 */
public class XMLProvider implements AddonsXMLProvider {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getXMLFileNames() {
		// These are relative resource paths, and the same six names are listed by the other
		// themes' providers.
		return new String[] { "xml/addons.xml", "xml/jywidgets.xml",
				"xml/jydocking.xml", "xml/jytable.xml", "xml/netbeans.xml",
				"xml/jide.xml" };
	}
}
