/*
 * Lets the user pick a directory and shows its canonical path in a read-only text field. init
 * builds the panel: a button that opens a fresh DirectoryChooser on each click, a gap, and a
 * titled panel holding the field, and the constructor then packs the frame around it. On approval
 * the path is written to the field, while an IOException from resolving the canonical path is
 * shown in a DetailsDialog instead. main sets the Synthetica look and feel on the event thread
 * before creating the frame.
 */
package de.javasoft.synthetica.democenter.examples.directorychooser;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DetailsDialog;
import de.javasoft.syntheticaaddons.DirectoryChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class SimpleDirectoryChooser extends JFrame {

	public SimpleDirectoryChooser() {
		super("Simple DirectoryChooser");
		JPanel p = new JPanel();
		init(p);
		add(p);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void init(JPanel p) {
		// Declared final so the anonymous action can write the chosen path into it; 40 columns
		// sets its preferred width.
		final JTextField textField = new JTextField(40);
		textField.setAlignmentX(CENTER_ALIGNMENT);
		textField.setEditable(false);
		
		JPanel selectionPanel = new JPanel(new BorderLayout());
		selectionPanel.setBorder(new TitledBorder("Selected Directory"));
		selectionPanel.add(textField);
		
		JButton button = new JButton(new AbstractAction("Open DirectoryChooser") {

			public void actionPerformed(ActionEvent e) {
				
				Component source = (Component)e.getSource();
				DirectoryChooser chooser = new DirectoryChooser();
				if(chooser.showDialog(source) == JFileChooser.APPROVE_OPTION) {
					try {
						textField.setText(chooser.getSelectedFile().getCanonicalPath());
						// Moves the caret to the start so that a path longer than the visible
						// columns shows its beginning.
						textField.setCaretPosition(0);
					} catch (IOException ex) {
						DetailsDialog.showDialog(SwingUtilities.getWindowAncestor(source), null, null, ex);
					}
				}
			}
		});
		button.setAlignmentX(CENTER_ALIGNMENT);
		
		p.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.add(button);
		p.add(Box.createVerticalStrut(10));
		p.add(selectionPanel);
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimpleDirectoryChooser();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}

}
