package de.javasoft.plaf.synthetica;

/**
 * Names the addon XML files of a theme. The look and feel finds the provider as
 * {@code <theme package>.addon.XMLProvider} and loads each file relative to it.
 */
public interface AddonsXMLProvider {

    public String[] getXMLFileNames();
}
