/*
 * Shows a frame whose single button opens a DetailsDialog built step by step. The dialog is
 * constructed with the button's window as owner, then given a title, an HTML message, HTML details
 * text and an icon through setters. Only after that is it displayed with showDialog. main installs
 * the Synthetica look and feel on the event thread before building the frame.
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

public class CustomDetailsDialog extends JFrame {
	
	public CustomDetailsDialog() {
		super("Custom DetailsDialog Demo");
		setLayout(new FlowLayout());
		JButton button = new JButton("Open Custom DetailsDialog");
		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				// The event source is the button, so the cast holds and its window ancestor is
				// this frame, which becomes the dialog's owner.
				DetailsDialog dlg = new DetailsDialog(SwingUtilities.getWindowAncestor((Component)e.getSource()), false, null);
				dlg.setTitle("Custom Dialog");
				dlg.setMessage("<html><b>Non modal</b> dialog with <b>customized icon</b> and <b>HTML</b> support.</html>");
				dlg.setDetails("<html>Details.<br>Details.<br>Details.<br>Details.<br>Details.<br>Details.<br>Details.<br><br><font color='red'>Details details details details details.</font></html>");
				dlg.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/large/cache.png"));
				dlg.showDialog();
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
					new CustomDetailsDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
}
