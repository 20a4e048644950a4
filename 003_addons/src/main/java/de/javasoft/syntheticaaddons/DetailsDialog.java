package de.javasoft.syntheticaaddons;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicHTML;

/**
 * A dialog with a message and a details area that the "Details" button shows or hides. Both
 * texts may be HTML.
 */
public class DetailsDialog extends JDialog {

	/** The message types of {@link #showDialog(Window, String, String, String, int)}. */
	public static final int INFORMATION_MESSAGE = 0, WARNING_MESSAGE = 1, ERROR_MESSAGE = 2, QUESTION_MESSAGE = 3;

	private static final String[] TYPES = { "Information", "Warning", "Error", "Question" };

	private final JLabel message = new JLabel();
	private final JEditorPane details = createTextPane("");
	private final JScrollPane detailsScrollPane = new JScrollPane(details);

	/**
	 * @param icon the icon beside the message; null for none
	 */
	public DetailsDialog(Window owner, boolean modal, Icon icon) {
		super(owner, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		message.setIcon(icon);
		message.setIconTextGap(HiDpi.scale(12));
		detailsScrollPane.setPreferredSize(HiDpi.scaleDimension(450, 200));
		detailsScrollPane.setVisible(false);
		final JToggleButton detailsButton = new JToggleButton("Details");
		detailsButton.addActionListener(e -> {
			detailsScrollPane.setVisible(detailsButton.isSelected());
			pack();
		});
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		getRootPane().setDefaultButton(close);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, HiDpi.scale(6), 0));
		buttons.add(detailsButton);
		buttons.add(close);
		JPanel content = new JPanel(new BorderLayout(0, HiDpi.scale(10)));
		content.setBorder(HiDpi.createEmptyBorder(12, 12, 12, 12));
		content.add(message, BorderLayout.NORTH);
		content.add(detailsScrollPane);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	public void setDetails(String text) {
		details.setContentType(BasicHTML.isHTMLString(text) ? "text/html" : "text/plain");
		details.setText(text);
		details.setCaretPosition(0);
	}

	public void setIcon(Icon icon) {
		message.setIcon(icon);
	}

	public void showDialog() {
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/**
	 * @param messageType one of the message types above; it picks the icon and the default title,
	 *            any other value shows no icon
	 */
	public static void showDialog(Window owner, String title, String message, String details, int messageType) {
		String type = messageType >= 0 && messageType < TYPES.length ? TYPES[messageType] : "Message";
		DetailsDialog dlg = new DetailsDialog(owner, true, UIManager.getIcon("OptionPane." + type.toLowerCase() + "Icon"));
		dlg.setTitle(title != null ? title : type);
		dlg.setMessage(message);
		dlg.setDetails(details);
		dlg.showDialog();
	}

	/**
	 * An error dialog whose details are the stack trace; a null message is the throwable's.
	 */
	public static void showDialog(Window owner, String title, String message, Throwable t) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		showDialog(owner, title, message != null ? message : t.getMessage() != null ? t.getMessage() : t.toString(), trace.toString(),
				ERROR_MESSAGE);
	}

	/**
	 * A read-only pane that shows the text as HTML when it starts with &lt;html&gt;.
	 */
	static JEditorPane createTextPane(String text) {
		JEditorPane pane = new JEditorPane(BasicHTML.isHTMLString(text) ? "text/html" : "text/plain", text);
		pane.setEditable(false);
		pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		return pane;
	}
}
