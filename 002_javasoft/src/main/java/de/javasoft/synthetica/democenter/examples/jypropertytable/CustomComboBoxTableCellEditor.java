/*
 * Displays a bordered sample label above a JYPropertyTable whose rows cover its text, font,
 * colors, opacity, border, alignment, preferred size and visibility, and writes each edit back to
 * the label. Editors are chosen by value class in an installEditors override: HAlignmentComboModel
 * rows get a combo box editor over the alignment enum, and Color rows get a color combo editor. A
 * table model listener converts the edited value. A combo model is reduced to the selected
 * alignment's int, the two border rows rebuild the LineBorder, and every other key is applied by
 * calling "set" plus the key through reflection.
 */
package de.javasoft.synthetica.democenter.examples.jypropertytable;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.table.ColorComboBoxTableCellEditor;
import de.javasoft.combobox.table.JYComboBoxTableCellEditor;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.propertytable.JYPropertyTable;
import de.javasoft.propertytable.table.PropertyTableModel;
import de.javasoft.syntheticaaddons.table.TableSeparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.lang.reflect.Method;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

public class CustomComboBoxTableCellEditor extends JFrame {
	private JLabel testLabel;

	public CustomComboBoxTableCellEditor() {
		super("JYPropertyTable - Custom ComboBox-TableCellEditor");
		createAndAddComponents(getContentPane());
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(400, 350));
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void createAndAddComponents(Container parent) {
		testLabel = new JLabel("TestLabel");
		testLabel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
		testLabel.setOpaque(true);
		testLabel.setBackground(new Color(0xBFFFFF));
		testLabel.setForeground(new Color(0x202020));
		// This line border replaces the empty border set above; initTable and the listener both
		// cast the label's border to LineBorder, so it has to stay a LineBorder.
		testLabel.setBorder(HiDpi.createLineBorder(Color.ORANGE, 2));
		testLabel.setFont(new Font("Dialog", Font.PLAIN, HiDpi.scale(20)));
		parent.add(testLabel, BorderLayout.NORTH);

		JYPropertyTable table = new JYPropertyTable() {
			@Override
			protected void installEditors() {
				super.installEditors();
				// Editors are registered per value class, so any row whose value is an
				// HAlignmentComboModel gets the combo editor, and every Color row (Foreground,
				// Background, BorderColor) gets the color combo.
				setPropertyEditor(HAlignmentComboModel.class, new HAlignmentCellEditor(defaultEditor));
				// custom editor for color properties
				setPropertyEditor(Color.class, 
					new ColorComboBoxTableCellEditor(getDefaultEditor(),false,false,false));
			}
		};
		table.getModel().addTableModelListener(new ModelListener());
		initTable(table);
		JScrollPane tablePane = new JScrollPane(table) {
			@Override
			public void updateUI() {
				super.updateUI();
				setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
			}
		};
		parent.add(tablePane);
	}

	private void initTable(JYPropertyTable table) {
		table.addProperty("Text", testLabel.getText());

		table.addProperty("Font", testLabel.getFont());
		table.addSeparator();

		table.addProperty("Foreground", testLabel.getForeground());
		table.addProperty("Background", testLabel.getBackground());
		table.addProperty("Opaque", testLabel.isOpaque());
		LineBorder testLabelBorder = (LineBorder)testLabel.getBorder();
		table.addProperty("BorderColor", testLabelBorder.getLineColor());
		// The spinner starts at the current thickness (2) and allows 0 to 8 in steps of 1.
		table.addProperty("BorderSize", new SpinnerNumberModel(testLabelBorder.getThickness(), 0, 8, 1));
		table.addSeparator();

		// The row holds a fresh model rather than the label's alignment int; its selection starts
		// at the first enum constant, LEFT, because the first element passed to
		// DefaultComboBoxModel.addElement becomes the selected item.
		table.addProperty("HorizontalAlignment", new HAlignmentComboModel());
		table.addProperty("PreferredSize", testLabel.getPreferredSize());
		table.addProperty("Visible", testLabel.isVisible());
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new CustomComboBoxTableCellEditor();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private class ModelListener implements TableModelListener{
		@Override
		public void tableChanged(TableModelEvent e) {
			if(e.getColumn() == 0)	// don't respond on key-column changes
				return;
			int row = e.getFirstRow();
			PropertyTableModel ptm = (PropertyTableModel)e.getSource();
			Object newValue = ptm.getPropertyValue(row);
			if(newValue instanceof TableSeparator)	// no updates for separator rows
				return;
			// The selected enum constant is turned into its int and then falls through to the
			// reflective call; for example, RIGHT becomes 4 and reaches
			// setHorizontalAlignment(int).
			if(newValue instanceof HAlignmentComboModel)	// use the value of the selected model element
				newValue = ((HAlignmentComboModel.Alignment)((ComboBoxModel)newValue).getSelectedItem()).toInt();
			else if(ptm.getPropertyKey(row).toString().equals("BorderSize")) {
				// JLabel has no setBorderSize or setBorderColor, so these rows build a new
				// LineBorder that keeps the other attribute. For example, size 5 with the orange
				// color gives new LineBorder(ORANGE, 5). Both branches return before the
				// reflective path.
				int newBorderSize = (Integer) ((SpinnerNumberModel) newValue).getValue();
				LineBorder lb = (LineBorder)testLabel.getBorder();
				testLabel.setBorder(new LineBorder(lb.getLineColor(), newBorderSize));
				return;
			}
			else if(ptm.getPropertyKey(row).toString().equals("BorderColor")) {
				Color newBorderColor = (Color) newValue;
				LineBorder lb = (LineBorder)testLabel.getBorder();
				testLabel.setBorder(new LineBorder(newBorderColor, lb.getThickness()));
				return;
			}
			try {
				// getMethod needs exact parameter types, so Boolean and Integer values are looked
				// up as the primitive boolean and int setters.
				Class<?> parameterType = newValue.getClass();
				if(newValue instanceof Boolean)
					parameterType = Boolean.TYPE;
				else if(newValue instanceof Integer)
					parameterType = Integer.TYPE;
				Method m = testLabel.getClass().getMethod("set"+ptm.getPropertyKey(row), parameterType);
				m.invoke(testLabel,newValue);
			} catch (Exception ex) {
				// A key with no matching setter, or a failing call, is rethrown unchecked from the
				// listener.
				throw new RuntimeException(ex);
			}
			testLabel.revalidate();
			testLabel.repaint();
		}
	}

	static class HAlignmentCellEditor extends JYComboBoxTableCellEditor {
		public HAlignmentCellEditor(TableCellEditor defaultEditor) {
			// The editor's combo box gets its own model listing the five alignments, separate from
			// the model stored as the row's value.
			super(defaultEditor, false, false);
			((JYComboBox)editorComponent).setModel(new HAlignmentComboModel());
		}
	}
	
	/**
	 * The list is fixed to the five Alignment constants. The constructor calls super.addElement
	 * directly because the overridden addElement and removeElement do nothing, so later add or
	 * remove calls leave the list unchanged.
	 */
	public static class HAlignmentComboModel extends DefaultComboBoxModel {
		public HAlignmentComboModel() {
			for(Alignment elem : Alignment.values())
				super.addElement(elem);
		}

		/**
		 * Each constant carries its SwingConstants value, and toInt returns it for the reflective
		 * setter call.
		 */
		public static enum Alignment {
			LEFT(SwingConstants.LEFT), CENTER(SwingConstants.CENTER), RIGHT(SwingConstants.RIGHT),
			LEADING(SwingConstants.LEADING), TRAILING(SwingConstants.TRAILING);

			private int alignment;
			private Alignment(int alignment) {
				this.alignment = alignment;
			}

			public int toInt() {
				return alignment;
			}
		}

		@Override
		public void addElement(Object anObject) {
		}

		@Override
		public void removeElement(Object anObject) {
		}
	}
}
