/*
 * Panel with a single button that opens the AboutDialog, parented to whatever window holds the
 * panel at the moment of the click.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.synthetica.democenter.AboutDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AboutDialogDemo extends JPanel
{
	public AboutDialogDemo()
	{
		this.add(new JButton(new AbstractAction("Open AboutDialog")
		{
			public void actionPerformed(ActionEvent e)
			{
				Window parent = SwingUtilities.getWindowAncestor(AboutDialogDemo.this);
				AboutDialog.showDialog(parent);
			}
		}));
	}
}
