package de.javasoft.synthetica.democenter.examples.jypasswordfield;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.textfield.JYPasswordField;
import de.javasoft.textfield.JYTextField;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Demo frame with a single JYPasswordField whose action shows the entered text in a dialog.
 */
public class SimplePasswordField extends JFrame {
	public SimplePasswordField() {
		super("Simple JYSearchField Demo");
		// just insert a PasswordField anywhere
		setLayout(new FlowLayout(FlowLayout.CENTER, HiDpi.scale(10), HiDpi.scale(20)));
		// The 15 is the column count, which sets the field's preferred width.
		JYPasswordField passwordField = new JYPasswordField(15);
		// set a prompt text
		passwordField.setPromptText("Type Password...");
		// remove the prompt text when user starts to type
		passwordField.setPromptStrategy(JYTextField.PromptStrategy.NO_TEXT);
		// hide the password with a bullet
		passwordField.setEchoChar('•');
		// just insert Action - call it as soon user triggers it 
		passwordField.setAction(new AbstractAction(){
			// Runs when the user commits the field, which is Enter for a text field.
			@Override
			public void actionPerformed(ActionEvent e) {
				// The cast holds because this action is only installed on a JYPasswordField.
				JYPasswordField pf = (JYPasswordField) e.getSource();
				// this is very bad, just for showcasing the example...
				JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(pf), "Your password: " + new String(pf.getPassword()));
			}
		});
		add(passwordField);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(400, 250));
		setLocationRelativeTo(null);
		setVisible(true);
 	}
	/**
	 * The look and feel is set on the event dispatch thread before the frame is built, so the
	 * field uses it from the start.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimplePasswordField();
				} catch (Exception e) {
					// A failed look and feel setup only prints the trace, and no frame is shown.
					e.printStackTrace();
				}
			}
		});
	}
}
