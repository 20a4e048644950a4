/*
 * Builds a frame with two tables side by side, a plain JTable and a SwingX JXTable, so that the
 * top-right corner above each vertical scrollbar shows header styling instead of an empty gap.
 * Each table sits in a scroll pane that always shows its vertical scrollbar, which makes that
 * corner always present. For the JTable, a second header bound to the same table is put into the
 * corner directly. For the JXTable, a header holding an icon-only column-control button replaces
 * the table's column control, and JXTable shows its column control in that corner when it is
 * visible.
 */
package de.javasoft.synthetica.democenter.examples.tips.table;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnControlButton;

public class FilledScrollPaneCorner extends JFrame{

	private Object[] columns = new Object[] {"Planet", "Temperatur", "Monde", "Ringe"};

	/**
	 * Both tables are built from these arrays; the ring count for Saturn is a String while the
	 * others are Integers, and the column class stays Object, so every cell renders as text.
	 */
	private Object[][] data = new Object[][] {
		{"Merkur",  "-170°C...+350°C", 0, 0},
		{"Venus",  "+475°C", 0, 0},
		{"Erde",  "+22°C", 1, 0},
		{"Mars",  "-23°C", 2, 0},
		{"Jupiter",  "-123°C", 16, 1},
		{"Saturn",  "-18°C", 23, "---"},
		{"Uranus",  "-218°C", 18, 10},
		{"Neptun",  "-228°C", 8, 3}
	};

	public FilledScrollPaneCorner() {
		super("Filled ScrollPaneCorner");
		// LINE_AXIS lays the two titled panels out in a row, following the frame's component
		// orientation.
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.LINE_AXIS));

		//
		// JTable Example:
		//
		
		final JTable table = new JTable(data, columns);
		// updateUI runs from the JScrollPane constructor and again on each look-and-feel change,
		// so the table border from UIManager is applied at creation and reapplied rather than lost
		// to the default scroll pane border.
		JScrollPane scrollPane = new JScrollPane(table) {
			public void updateUI() {
				super.updateUI();
				this.setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
			}
		};
		// Copying the colour into a plain Color keeps it from being treated as a UIResource that a
		// look-and-feel update would replace; matching the table background makes the area below
		// the last row look like part of the table.
		scrollPane.getViewport().setBackground(new Color(table.getBackground().getRGB()));
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// The new header has its own empty column model, so it paints only header background, not
		// column titles.
		JTableHeader tableHeader = new JTableHeader();
		tableHeader.setTable(table);
		scrollPane.setCorner(JScrollPane.UPPER_TRAILING_CORNER, tableHeader);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollPane);
		panel.setBorder(new TitledBorder("JTable"));

		this.add(panel);
		
		this.add(Box.createHorizontalStrut(HiDpi.scale(20)));
		
		//
		// JXTable Example:
		//
		
		final JXTable xTable = new JXTable(data, columns);
		xTable.setColumnControlVisible(true);
		tableHeader = new JTableHeader();
		tableHeader.setTable(xTable);
		// BorderLayout lets the button, added without a constraint, fill the whole corner header.
		tableHeader.setLayout(new BorderLayout());
		// Reuses the icon of the table's default column control; the cast expects that control to
		// be a JButton.
		ColumnControlButton btn = new ColumnControlButton(xTable, ((JButton)xTable.getColumnControl()).getIcon()) {
			// Paints only the icon, centred: a 30x20 button with a 10x10 icon draws it at (10, 5);
			// no button background is drawn.
			protected void paintComponent(Graphics g) {
		        Icon icon = getIcon();
		        int w = icon.getIconWidth();
		        int h = icon.getIconHeight();
		        icon.paintIcon(this, g, (getWidth() - w) / 2, (getHeight() - h) / 2);
			}
			
	        // Transparent, so the header behind the button shows through.
	        public boolean isOpaque() {
				return false;
			}
		};
        tableHeader.add(btn);
		xTable.setColumnControl(tableHeader);
		scrollPane = new JScrollPane(xTable) {
			public void updateUI() {
				super.updateUI();
				this.setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
			}
		};

		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		panel = new JPanel(new BorderLayout());
		panel.add(scrollPane);
		panel.setBorder(new TitledBorder("JXTable"));
		
		this.add(panel);
		
		// setVisible is called last, after all components and the size are in place.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setSize(HiDpi.scaleDimension(640, 320));
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	/**
	 * The look-and-feel is set on the event thread before the frame is built; if setting it
	 * throws, the constructor is skipped and only the stack trace is printed.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new FilledScrollPaneCorner();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
