/*
 * Shows a frame with one button that opens a DetailsDialog through a single static call taking
 * owner, title, message, details text and message type. If setting the Synthetica look and feel in
 * main throws, the stack trace is printed and no frame is created.
 */
package de.javasoft.synthetica.democenter.examples.detailsdialog;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DetailsDialog;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SimpleDetailsDialog extends JFrame {
	
	public SimpleDetailsDialog() {
		super("Simple DetailsDialog Demo");
		setLayout(new FlowLayout());
		JButton button = new JButton("Open DetailsDialog");
		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				// The details string separates its five lines with newline characters, and the
				// dialog is marked as an information message.
				DetailsDialog.showDialog(SwingUtilities.getWindowAncestor((Component)e.getSource()), "My Information Dialog", "This is the message within the DetailsDialog!", "Details Area.\nDetails Area.\nDetails Area.\nDetails Area.\nDetails Area.\n", DetailsDialog.INFORMATION_MESSAGE);
			}});
		add(button);
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(320,240));
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimpleDetailsDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
}
