package de.javasoft.syntheticaaddons;

import javax.swing.JFileChooser;

/**
 * A file chooser that starts in the user's home directory, with the tool bar and file icons of
 * the current theme.
 */
public class ExtendedFileChooser extends JFileChooser {

	public ExtendedFileChooser() {
		super();
	}
}
