/*
 * Panel with one button that opens an information DetailsDialog over the panel's current window,
 * showing an HTML message and a separate HTML details text; null is passed as the second argument.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.syntheticaaddons.DetailsDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DetailsDialogDemo extends JPanel
{
	public DetailsDialogDemo()
	{
		this.add(new JButton(new AbstractAction("Open DetailsDialog")
		{
			public void actionPerformed(ActionEvent e)
			{
				Window parent = SwingUtilities.getWindowAncestor(DetailsDialogDemo.this);
				// The details text suggests resizing, since the dialog is shown as resizable.
				DetailsDialog.showDialog(parent, null, "<html>This is a <b>simple</b>, <b>resizeable</b> DetailsDialog!</html>", 
						"<html>Details Area.<br>Details Area.<br>Details Area.<p>Try resizing the dialog.<br>Note: <font color='blue'>The <b>message</b> text always appears with proper vertical alignment.</font></html>",
						DetailsDialog.INFORMATION_MESSAGE);
			}
		}));
	}
}
