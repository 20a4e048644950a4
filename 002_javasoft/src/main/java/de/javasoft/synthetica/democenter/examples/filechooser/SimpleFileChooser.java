/*
 * Lets the user pick a file with an ExtendedFileChooser and shows its canonical path in a
 * read-only text field. init lays out a button, a HiDpi-scaled gap and a titled panel holding the
 * field in a vertical BoxLayout, and the constructor packs the frame to fit that content. Each
 * click creates a new chooser, and only an approved selection changes the field; cancelling leaves
 * the previous path in place.
 */
package de.javasoft.synthetica.democenter.examples.filechooser;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DetailsDialog;
import de.javasoft.syntheticaaddons.ExtendedFileChooser;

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
public class SimpleFileChooser extends JFrame {
	
	public SimpleFileChooser() {
		super("Simple FileChooser Demo");
		JPanel p = new JPanel();
		init(p);
		add(p);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void init(JPanel p) {
		final JTextField textField = new JTextField(40);
		textField.setAlignmentX(CENTER_ALIGNMENT);
		textField.setEditable(false);
		
		JPanel selectionPanel = new JPanel(new BorderLayout());
		selectionPanel.setBorder(new TitledBorder("Selected File"));
		selectionPanel.add(textField);
		
		JButton button = new JButton(new AbstractAction("Open ExtendedFileChooser") {

			public void actionPerformed(ActionEvent e) {
				
				Component source = (Component)e.getSource();
				ExtendedFileChooser chooser = new ExtendedFileChooser();
				if(chooser.showOpenDialog(source) == JFileChooser.APPROVE_OPTION) {
					try {
						textField.setText(chooser.getSelectedFile().getCanonicalPath());
						textField.setCaretPosition(0);
					} catch (IOException ex) {
						// getCanonicalPath may throw IOException while resolving the path; the
						// error goes to a DetailsDialog owned by the button's window, with null
						// title and message, and the field keeps its old text.
						DetailsDialog.showDialog(SwingUtilities.getWindowAncestor(source), null, null, ex);
					}
				}
			}
		});
		button.setAlignmentX(CENTER_ALIGNMENT);
		
		p.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
		// PAGE_AXIS stacks the button, gap and selection panel top to bottom, and the center
		// alignment set on the button and field lines them up along that axis.
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.add(button);
		p.add(Box.createVerticalStrut(HiDpi.scale(10)));
		p.add(selectionPanel);
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimpleFileChooser();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}

}
