/*
 * Shows a colored sample label above a JYPropertyTable that lists its Text and
 * HorizontalAlignment, and applies each edit in the table back to the label. A table model
 * listener reads the edited row's key and value, builds a setter name by prefixing "set" to the
 * key, and calls that setter on the label by reflection, so every key must match a JLabel setter
 * name. The alignment row gets a formatted-text editor whose formatter accepts only the five
 * SwingConstants alignment values.
 */
package de.javasoft.synthetica.democenter.examples.jypropertytable;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.propertytable.JYPropertyTable;
import de.javasoft.propertytable.table.PropertyTableModel;
import de.javasoft.syntheticaaddons.table.FormattedTextFieldTableCellEditor;
import de.javasoft.syntheticaaddons.table.TableSeparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.lang.reflect.Method;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.text.DefaultFormatterFactory;

public class AlignmentValidator extends JFrame {
	private JLabel testLabel;

	public AlignmentValidator() {
		super("HorizontalAlignment Validator");
		createAndAddComponents(getContentPane());
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(400, 300));
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void createAndAddComponents(Container parent) {
		testLabel = new JLabel("TestLabel");
		testLabel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
		testLabel.setOpaque(true);
		testLabel.setBackground(new Color(0xBFFFFF));
		testLabel.setForeground(new Color(0x202020));
		testLabel.setFont(new Font("Dialog", Font.PLAIN, HiDpi.scale(20)));
		parent.add(testLabel, BorderLayout.NORTH);

		JYPropertyTable table = new JYPropertyTable();
		table.getModel().addTableModelListener(new ModelListener());
		initTable(table);
		JScrollPane tablePane = new JScrollPane(table) {
			public void updateUI() {
				super.updateUI();
				setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
			}
		};
		parent.add(tablePane);
	}

	private void initTable(JYPropertyTable table) {
		table.addProperty("Text", testLabel.getText());
		String hAlignProperty = "HorizontalAlignment";
		table.addProperty(hAlignProperty, testLabel.getHorizontalAlignment());
		// Only the HorizontalAlignment row gets the validating editor; the Text row keeps the
		// table's default editor, which is also handed to the custom editor's constructor.
		table.setPropertyEditor(hAlignProperty, new HAlignmentCellEditor(table.getDefaultEditor()));
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new AlignmentValidator();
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
			// Only the first row of the event is read, so each event updates one property.
			int row = e.getFirstRow();
			PropertyTableModel ptm = (PropertyTableModel)e.getSource();
			Object newValue = ptm.getPropertyValue(row);
			if(newValue instanceof TableSeparator)	// no updates for separator rows
				return;
			try {
				// getMethod matches exact parameter types, so Boolean and Integer values must be
				// looked up as boolean and int; for example, key "HorizontalAlignment" with
				// Integer 4 resolves to setHorizontalAlignment(int) and right-aligns the label.
				Class<?> parameterType = newValue.getClass();
				if(newValue instanceof Boolean)
					parameterType = Boolean.TYPE;
				else if(newValue instanceof Integer)
					parameterType = Integer.TYPE;
				Method m = testLabel.getClass().getMethod("set"+ptm.getPropertyKey(row), parameterType);
				m.invoke(testLabel,newValue);
			} catch (Exception ex) {
				// Any failure in the lookup or the call, such as a key with no matching setter, is
				// rethrown unchecked out of the listener.
				throw new RuntimeException(ex);
			}
			// Text or alignment changes can alter the label's size and layout, so it is
			// revalidated as well as repainted.
			testLabel.revalidate();
			testLabel.repaint();
		}
	}

	static class HAlignmentCellEditor extends FormattedTextFieldTableCellEditor {
		public HAlignmentCellEditor(TableCellEditor defaultEditor) {
			super(defaultEditor);
			// The editing field right-aligns its text.
			editorComponent.setHorizontalAlignment(SwingConstants.RIGHT);
			editorComponent.setFormatterFactory(new DefaultFormatterFactory(
					new JFormattedTextField.AbstractFormatter() {
						@Override
						public String valueToString(Object value) throws ParseException {
							// A null value is shown as no text rather than the string "null".
							if(value == null)
								return null;
							return ""+value;
						}

						@Override
						public Object stringToValue(String text) throws ParseException {
							Integer value = 0;
							try {
								// Non-numeric text such as "abc" fails here and is reported as a
								// ParseException, which marks the edit invalid.
								value = Integer.parseInt(text);
							} catch (NumberFormatException ex) {
								throw new ParseException(ex.getMessage(), -1);
							}
							// A parsed number must be one of CENTER (0), LEFT (2), RIGHT (4),
							// LEADING (10) or TRAILING (11); text such as "3" parses but is
							// rejected with "Invalid Value 3".
							if(value != SwingConstants.CENTER
							&& value != SwingConstants.LEFT
							&& value != SwingConstants.RIGHT
							&& value != SwingConstants.LEADING
							&& value != SwingConstants.TRAILING) {
								throw new ParseException("Invalid Value "+value, -1);
							}
							return value;
						}
					}
			));
		}

	}
}
