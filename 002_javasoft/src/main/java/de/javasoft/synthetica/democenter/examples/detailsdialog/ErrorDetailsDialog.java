/*
 * Shows a frame with one button that opens an error DetailsDialog through the static showDialog
 * call, passing the frame as owner, a null title, a message and an Exception. main sets the
 * Synthetica look and feel on the event thread and creates the frame only if that succeeds.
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

public class ErrorDetailsDialog extends JFrame {
	
	public ErrorDetailsDialog() {
		super("Error DetailsDialog Demo");
		setLayout(new FlowLayout());
		JButton button = new JButton("Open Error DetailsDialog");
		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				// The Exception is created here only to be displayed; it is never thrown.
				DetailsDialog.showDialog(SwingUtilities.getWindowAncestor((Component)e.getSource()), null, "Test exception to demonstrate Error DetailsDialog!", new Exception("This is an exception..."));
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
					new ErrorDetailsDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
}
