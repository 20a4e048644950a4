/*
 * Shows a SwingX JXTitledPanel filling the frame, with a body of two labels stacked vertically.
 * Both the body and the content pane get a 5-pixel HiDpi-scaled empty border.
 */
package de.javasoft.synthetica.democenter.examples.titledpanel;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTitledPanel;

public class SimpleTitledPanel extends JFrame{	
	public SimpleTitledPanel() {
		super("Simple TitledPanel");
		this.setLayout(new BorderLayout());
		JPanel body = new JPanel();
		// PAGE_AXIS stacks the labels top to bottom.
		body.setLayout(new BoxLayout(body, BoxLayout.PAGE_AXIS));
		body.setBorder(HiDpi.createEmptyBorder(5, 5, 5, 5));
		body.add(new JLabel("Label 1"));
		body.add(new JLabel("Label 2"));
		// CENTER lets the titled panel take all space inside the content pane's padding.
		this.add(new JXTitledPanel("Center TitledPanel", body), BorderLayout.CENTER);
		((JComponent)this.getContentPane()).setBorder(HiDpi.createEmptyBorder(5, 5, 5, 5));
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setSize(HiDpi.scaleDimension(640, 480));
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}
	
	/**
	 * The look-and-feel is set on the event thread before the frame is created, and an exception
	 * from it leaves no frame shown.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimpleTitledPanel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
