package de.javasoft.syntheticaaddons;

import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.JFileChooser;

/**
 * A file chooser that lists and returns directories only.
 */
public class DirectoryChooser extends JFileChooser {

	public DirectoryChooser() {
		setFileSelectionMode(DIRECTORIES_ONLY);
		setDialogTitle("Select Directory");
	}

	/**
	 * Shows the modal dialog.
	 * 
	 * @return APPROVE_OPTION when a directory was chosen, CANCEL_OPTION or ERROR_OPTION otherwise
	 */
	public int showDialog(Component parent) throws HeadlessException {
		return showDialog(parent, "Select");
	}
}
