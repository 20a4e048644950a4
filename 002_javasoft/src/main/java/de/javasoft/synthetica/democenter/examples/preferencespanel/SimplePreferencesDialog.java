/*
 * Builds and shows a modal preferences dialog. A JYPreferencesPanel with four tabs, each an icon
 * and a placeholder label, fills the centre, and a bar of two buttons sits at the bottom. The
 * constructor does all of the building and showing itself, and main runs it on the event thread
 * once the look and feel is set.
 */
package de.javasoft.synthetica.democenter.examples.preferencespanel;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYPreferencesPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * JYPreferencesPanel is a preference panel which displays a list of sub
 * panels and allows the user to switch between them.<p>
 * In this example a modal dialog is created, four tabs are added to the
 * JYPreferencesPanel and two buttons close the dialog.</p>
 */
public class SimplePreferencesDialog extends JDialog {
	private class PrefButton extends JButton {
		/**
		 * The OK and Cancel buttons get the same action, so either one closes the dialog by
		 * disposing it.
		 */
		public PrefButton(String name, boolean cancel) {
			setAction(new AbstractAction(name) {
				public void actionPerformed(ActionEvent e) {
					SimplePreferencesDialog.this.dispose();
				}
			});
		}
		
		@Override
		public Dimension getPreferredSize() {
			// The width is the larger of the scaled 80 pixels and the minimum width, so short
			// labels such as "OK" still get a common width; for example, a minimum of 40 gives 80.
			// The height stays the preferred height.
			return new Dimension(Math.max(HiDpi.scale(80), super
					.getMinimumSize().width), super.getPreferredSize().height);
		}
	}
	
	@SuppressWarnings("unchecked")
	public SimplePreferencesDialog() {
		// Passing a null owner and true makes the dialog modal without a parent frame.
		super((Frame) null, "Preferences", true, null);
		JYPreferencesPanel panel = new JYPreferencesPanel();
		String base = "/resources/icons/large/";
		panel.addTab("Display", HiDpi.createIcon(getClass(), base
				+ "display.png"), new JLabel("Display"));
		panel.addTab("System", HiDpi.createIcon(getClass(), base
				+ "filesave.png"), new JLabel("System"));
		panel.addTab("Printer", HiDpi.createIcon(getClass(), base
				+ "fileprint.png"), new JLabel("Printer"));
		panel.addTab("User", HiDpi.createIcon(getClass(), base
				+ "user_male.png"), new JLabel("User"));
		
		this.add(panel);
		
		JPanel buttonBar = new JPanel();
		buttonBar.setLayout(new BoxLayout(buttonBar, BoxLayout.LINE_AXIS));
		buttonBar.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
        // The glue before the buttons pushes them to the right edge.
        buttonBar.add(Box.createHorizontalGlue());
        buttonBar.add(new PrefButton("OK", false));
        buttonBar.add(Box.createHorizontalStrut(HiDpi.scale(5)));
        buttonBar.add(new PrefButton("Cancel", true));
        add(buttonBar, BorderLayout.SOUTH);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(640, 480));
		setLocationRelativeTo(null);
		// Because the dialog is modal, this call blocks until the dialog is disposed.
		setVisible(true);
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// If the look and feel fails to load, the exception is printed and no dialog
					// is created.
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimplePreferencesDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
