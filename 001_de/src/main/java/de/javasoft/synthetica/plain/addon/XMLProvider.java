package de.javasoft.synthetica.plain.addon;

import de.javasoft.plaf.synthetica.AddonsXMLProvider;

/**
 * XMLProvider which is used by SyntheticaAddons. This provider is called during initialization of the Addons package and
 * has to return the name of all xml definition files in an array.
 *
 */
public class XMLProvider implements AddonsXMLProvider{

	@Override
	public String[] getXMLFileNames(){
		// A new array is returned on every call, so a caller changing it does not affect later
		// calls.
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
