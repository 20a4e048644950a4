/*
 * Panel with a button above a read-only text field in a titled panel. The button opens a
 * DirectoryChooser, and if the user approves, the chosen directory's canonical path is written
 * into the field. Resolving the canonical path can throw an IOException, which is shown in a
 * DetailsDialog over the button's window.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DetailsDialog;
import de.javasoft.syntheticaaddons.DirectoryChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

public class DirectoryChooserDemo extends JPanel
{
	public DirectoryChooserDemo()
	{
		final JTextField tf = new JTextField(30);
		tf.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		tf.setEditable(false);
		JPanel tfPanel = new JPanel(new BorderLayout());
		tfPanel.setBorder(new TitledBorder("Selected Directory"));
		tfPanel.add(tf);
		
		JButton button = new JButton(new AbstractAction("Open DirectoryChooser")
		{
			public void actionPerformed(ActionEvent e)
			{
				// The source is the button, since this action is attached only to it, so the
				// chooser and any error dialog are placed relative to it.
				Component parent = (Component) e.getSource();
				DirectoryChooser directoryChooser = new DirectoryChooser();
				// Only APPROVE_OPTION updates the field. Any other result leaves it unchanged.
				if(directoryChooser.showDialog(parent) == DirectoryChooser.APPROVE_OPTION)
				{
					try
					{
						tf.setText(directoryChooser.getSelectedFile().getCanonicalPath());
						// Moves the caret to the start so the beginning of a long path stays
						// visible in the 30-column field.
						tf.setCaretPosition(0);
					}
					catch(IOException ex)
					{	
						DetailsDialog.showDialog(SwingUtilities.getWindowAncestor(parent), null, null, ex);
					}
				}
			}
		});
		button.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		
		JPanel panel = new JPanel();
		panel.setBorder(new CompoundBorder(HiDpi.createLineBorder(new Color(0x40000000, true)),HiDpi.createEmptyBorder(10, 10, 10, 10)));
		// Centre alignment on the button and the field makes BoxLayout centre them horizontally
		// within the column.
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(Box.createVerticalStrut(10));
		panel.add(button);
		panel.add(Box.createVerticalStrut(10));
		panel.add(tfPanel);
		add(panel);
	}
}
