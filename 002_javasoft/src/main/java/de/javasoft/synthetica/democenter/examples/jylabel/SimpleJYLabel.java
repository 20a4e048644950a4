/*
 * Builds a small window that stacks three JYLabel components vertically, each with its own icon
 * and rotation (none, left, right), with only the first made editable. The frame is built and
 * shown inside the constructor, and main installs the Synthetica look and feel on the event
 * dispatch thread before constructing it.
 */
package de.javasoft.synthetica.democenter.examples.jylabel;

import de.javasoft.label.JYLabel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.IRotatableComponent;

import java.awt.EventQueue;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SimpleJYLabel extends JFrame {
	public SimpleJYLabel() {
		super("Simple JYLabel Demo");
		JPanel panel = new JPanel();
		// PAGE_AXIS stacks the labels top to bottom, and the struts added between them keep a
		// 40-unit gap that is passed through HiDpi.scale.
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
		JYLabel label = new JYLabel("Non-rotated, editable label");
		label.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/tip.png"));
		label.setRotation(IRotatableComponent.Rotation.NONE);
		label.setEditable(true);
		panel.add(label);
		panel.add(Box.createVerticalStrut(HiDpi.scale(40)));
		label = new JYLabel("left rotated");
		label.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/wizard.png"));
		label.setRotation(IRotatableComponent.Rotation.LEFT);
		panel.add(label);
		panel.add(Box.createVerticalStrut(HiDpi.scale(40)));
		label = new JYLabel("right rotated");
		label.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/clock.png"));
		label.setRotation(IRotatableComponent.Rotation.RIGHT);
		panel.add(label);
		add(panel);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(600, 400));
		setLocationRelativeTo(null);
		setVisible(true);
 	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// The look and feel is set before the frame is built so its components pick up
					// that UI; if setLookAndFeel throws, the exception is printed and the
					// constructor is never reached, so no window appears.
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimpleJYLabel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
