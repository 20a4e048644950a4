package de.javasoft.syntheticaaddons;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.HyperlinkEvent;

/**
 * A dialog with a description as header and tabs for the about text, the system properties and
 * the environment.
 */
public class AboutDialog extends JDialog {

	private final JLabel header = new JLabel();
	private final JTabbedPane tabs = new JTabbedPane();

	/**
	 * @param logo the icon of the header; null for none
	 */
	public AboutDialog(Window owner, boolean modal, Icon logo) {
		super(owner, "About", modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		header.setIcon(logo);
		header.setIconTextGap(HiDpi.scale(12));
		tabs.addTab("System Properties", createTable(System.getProperties()));
		tabs.addTab("Environment", createTable(System.getenv()));
		tabs.setPreferredSize(HiDpi.scaleDimension(560, 360));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		getRootPane().setDefaultButton(close);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttons.add(close);
		JPanel content = new JPanel(new BorderLayout(0, HiDpi.scale(10)));
		content.setBorder(HiDpi.createEmptyBorder(12, 12, 12, 12));
		content.add(header, BorderLayout.NORTH);
		content.add(tabs);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
	}

	private static JComponent createTable(Map<?, ?> map) {
		Object[][] rows = new TreeMap<Object, Object>(map).entrySet().stream().map(e -> new Object[] { e.getKey(), e.getValue() })
				.toArray(Object[][]::new);
		JTable table = new JTable(rows, new String[] { "Name", "Value" });
		table.setDefaultEditor(Object.class, null);
		return new JScrollPane(table);
	}

	/**
	 * Shows a modal about dialog.
	 * 
	 * @param logo the image of the header; null for none
	 * @param description the header text, may be HTML
	 * @param aboutText the text of the first tab, may be HTML
	 * @throws IOException when the logo cannot be read
	 */
	public static void showDialog(Window owner, URL logo, String description, String aboutText) throws IOException {
		AboutDialog dlg = new AboutDialog(owner, true, logo == null ? null : HiDpi.createIcon(ImageIO.read(logo)));
		dlg.header.setText(description);
		JEditorPane about = DetailsDialog.createTextPane(aboutText);
		about.addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
				SyntheticaAddonsUtilities.openInBrowser(e.getDescription());
		});
		dlg.tabs.insertTab("About", null, new JScrollPane(about), null, 0);
		dlg.tabs.setSelectedIndex(0);
		dlg.pack();
		dlg.setLocationRelativeTo(owner);
		dlg.setVisible(true);
	}
}
