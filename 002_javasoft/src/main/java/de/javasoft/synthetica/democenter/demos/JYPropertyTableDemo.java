/*
 * Shows a label at the top and a property table below it that lists the label's text, font,
 * colors, border, alignment, size and visibility; editing a value in the table changes the label
 * at once. The table's model listener reads the edited row's key and value and handles the border
 * and alignment rows itself. For the other rows it calls, by reflection, the label setter named
 * "set" plus the key. HAlignmentComboModel wraps the alignment constants as a combo list, and
 * HAlignmentCellEditor is registered so rows holding that model are edited with a combo box.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.table.ColorComboBoxTableCellEditor;
import de.javasoft.combobox.table.JYComboBoxTableCellEditor;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.propertytable.JYPropertyTable;
import de.javasoft.propertytable.table.PropertyTableModel;
import de.javasoft.syntheticaaddons.table.TableSeparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Method;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

public class JYPropertyTableDemo extends JPanel {
	private JLabel testLabel;
	public JYPropertyTableDemo(){
		super();
		setLayout(new BorderLayout());

		testLabel = new JLabel("TestLabel");
		testLabel.setBorder(HiDpi.createEmptyBorder(10,10,10,10));
		testLabel.setOpaque(true);
		testLabel.setBackground(new Color(0xBFFFFF));
		testLabel.setForeground(new Color(0x202020));
		// Replaces the empty border set above. initTable and the model listener cast the border to
		// LineBorder, so this must stay the last border set.
		testLabel.setBorder(HiDpi.createLineBorder(Color.ORANGE, 2));
		testLabel.setFont(new Font(Font.DIALOG, Font.PLAIN, HiDpi.scale(20)));
		add(testLabel, BorderLayout.NORTH);

		// create table
		JYPropertyTable table = new JYPropertyTable(){
			@Override
			protected void installEditors() {
				super.installEditors();
				// Editors are registered by the class of a row's value, so the alignment row gets
				// the combo editor and the three Color rows get the color combo.
				setPropertyEditor(HAlignmentComboModel.class,new HAlignmentCellEditor(defaultEditor));
				setPropertyEditor(Color.class,new ColorComboBoxTableCellEditor(getDefaultEditor(),false,false,false));
			}
		};
		table.getModel().addTableModelListener(new ModelListener());
		initTable(table);
		add(new JScrollPane( table){
			// updateUI runs again on each look-and-feel change, so the 5-pixel top gap is rebuilt
			// around the current Table.scrollPaneBorder each time.
			public void updateUI(){
				super.updateUI();
				//add space on top
				setBorder(new CompoundBorder(HiDpi.createEmptyBorder(5, 0, 0, 0), UIManager.getBorder("Table.scrollPaneBorder")));
			}
		});
		//add some space
		setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
	}

	/**
	 * Keys are setter names without the set prefix, since the listener builds setText, setOpaque
	 * and so on from them. BorderSize and BorderColor name no setter and are handled separately.
	 */
	private void initTable(JYPropertyTable table) {
		table.addProperty("Text", testLabel.getText());
		table.addProperty("Font", testLabel.getFont());
		table.addSeparator();
		table.addProperty("Foreground", testLabel.getForeground());
		table.addProperty("Background", testLabel.getBackground());
		table.addProperty("Opaque", testLabel.isOpaque());
		LineBorder border = (LineBorder)testLabel.getBorder();
		table.addProperty("BorderColor", border.getLineColor());
		// The spinner starts at the current thickness and allows 0 to 8 in steps of 1.
		table.addProperty("BorderSize", new SpinnerNumberModel(border.getThickness(), 0, 8, 1));
		table.addSeparator();
		table.addProperty("HorizontalAlignment", new HAlignmentComboModel());
		table.addProperty("PreferredSize", testLabel.getPreferredSize());
		table.addProperty("Visible", testLabel.isVisible());
	}

	private class ModelListener implements TableModelListener{
		@Override
		public void tableChanged(TableModelEvent e) {
			if(e.getColumn()==0) return;
			// Only the first row named by the event is applied.
			int row = e.getFirstRow();
			PropertyTableModel model = (PropertyTableModel)e.getSource();
			Object property = model.getPropertyValue(row);
			if(property instanceof TableSeparator) return;
			if(property instanceof HAlignmentComboModel){
				// Example: selecting CENTER yields SwingConstants.CENTER as an Integer, which then
				// reaches the reflective call below as setHorizontalAlignment(int).
				property =((HAlignmentComboModel.Alignment)((ComboBoxModel)property).getSelectedItem()).toInt();
			}else{
				if(model.getPropertyKey(row).toString().equals("BorderSize")){
					int size = (Integer)(((SpinnerNumberModel)property).getValue());
					LineBorder border = (LineBorder)testLabel.getBorder();
					// LineBorder has no setters, so a new border with the old color and the new
					// thickness replaces it.
					testLabel.setBorder(new LineBorder(border.getLineColor(), size));
					return;
				} else if(model.getPropertyKey(row).toString().equals("BorderColor")){
					Color color = (Color)property;
					LineBorder border = (LineBorder)testLabel.getBorder();
					testLabel.setBorder(new LineBorder(color, border.getThickness()));
					return;
				}
			}
			try{
				Class clazz = property.getClass();
				// Setters such as setOpaque(boolean) take primitives, and getMethod matches
				// parameter types exactly, so the wrapper classes are mapped to their primitive
				// types.
				if(property instanceof Boolean){
					clazz = Boolean.TYPE;
				}else if(property instanceof Integer){
					clazz = Integer.TYPE;
				}
				Method method = testLabel.getClass().getMethod("set"+model.getPropertyKey(row), clazz);
				method.invoke(testLabel, property);
			}catch(Exception ex){
				// A lookup or invocation failure is rethrown unchecked, and then the revalidate
				// and repaint below are skipped.
				throw new RuntimeException(ex);
			}
			// Revalidate so that a new font, text or preferred size lays the label out again, then
			// repaint so color changes show.
			testLabel.revalidate();
			testLabel.repaint();
		}
	}

	/**
	 * The constructor fills the list through super.addElement, because this class's own addElement
	 * and removeElement do nothing, so those two calls leave the list unchanged.
	 */
	public static class HAlignmentComboModel extends DefaultComboBoxModel {
		/**
		 * Holds all horizontal alignment values as enum type
		 */
		public enum Alignment{
			//horizontal version
			LEFT(SwingConstants.LEFT),
			CENTER(SwingConstants.CENTER),
			RIGHT(SwingConstants.RIGHT),
			LEADING(SwingConstants.LEADING),
			TRAILING(SwingConstants.TRAILING);
			/**
			 * The SwingConstants value handed to setHorizontalAlignment through toInt.
			 */
			private int alignment;
			Alignment(int aAlignment){
				alignment=aAlignment;
			}
			public int toInt(){
				return alignment;
			}
		}
		public HAlignmentComboModel(){
			for (Alignment alignment : Alignment.values())
			{
				super.addElement(alignment);
			}
		}

		/**
		 * Adding elements not supported
		 * @param anObject ignored
		 */
		@Override
		public void addElement(Object anObject) {
		}

		/**
		 * Removing elements not supported
		 * @param anObject ignored
		 */
		@Override
		public void removeElement(Object anObject) {
		}

	};

	static class HAlignmentCellEditor extends JYComboBoxTableCellEditor{
		public HAlignmentCellEditor(TableCellEditor defaultEditor) {
			// Afterwards the combo model of the editor component is replaced with a new
			// HAlignmentComboModel, so the editor lists the five Alignment values.
			super(defaultEditor, false, false);
			((JYComboBox) this.editorComponent).setModel(new HAlignmentComboModel());
		}
	}

}
