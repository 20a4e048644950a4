package de.javasoft.label.ui;

import de.javasoft.label.JYLabel;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * The label delegate of every look and feel: a double click on an editable label opens a text
 * field over it; Enter or leaving the field takes the text, Escape drops it.
 */
public class BasicJYLabelUI extends BasicLabelUI {

	private MouseAdapter editHandler;
	private JTextField editor;

	public static ComponentUI createUI(JComponent c) {
		return new BasicJYLabelUI();
	}

	@Override
	protected void installListeners(JLabel c) {
		super.installListeners(c);
		editHandler = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				JYLabel label = (JYLabel) e.getComponent();
				if (label.isEditable() && label.isEnabled() && e.getClickCount() == 2
						&& SwingUtilities.isLeftMouseButton(e)) {
					startEditing(label);
				}
			}
		};
		c.addMouseListener(editHandler);
	}

	@Override
	protected void uninstallListeners(JLabel c) {
		stopEditing((JYLabel) c, false);
		c.removeMouseListener(editHandler);
		editHandler = null;
		super.uninstallListeners(c);
	}

	public boolean isEditing() {
		return editor != null;
	}

	/**
	 * Shows a text field with the label's text over the whole label.
	 */
	public void startEditing(final JYLabel label) {
		if (editor != null) {
			return;
		}
		editor = new JTextField(label.getText());
		editor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "commit");
		editor.getActionMap().put("commit", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				stopEditing(label, true);
			}
		});
		editor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		editor.getActionMap().put("cancel", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				stopEditing(label, false);
			}
		});
		editor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				stopEditing(label, true);
			}
		});
		label.setLayout(null);
		label.add(editor);
		editor.setBounds(0, 0, label.getWidth(), label.getHeight());
		editor.selectAll();
		label.revalidate();
		label.repaint();
		editor.requestFocusInWindow();
	}

	/**
	 * Removes the text field; with commit set its text becomes the label's text.
	 */
	public void stopEditing(JYLabel label, boolean commit) {
		JTextField field = editor;
		if (field == null) {
			return;
		}
		editor = null;
		label.remove(field);
		if (commit) {
			label.setText(field.getText());
		}
		label.revalidate();
		label.repaint();
	}

}
