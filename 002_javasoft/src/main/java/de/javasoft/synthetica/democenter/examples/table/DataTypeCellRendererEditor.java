/*
 * Shows a three-column table whose cells mix dates, colours, fonts, rectangles, booleans and
 * numbers, and picks a renderer and an editor for each cell by the class of the value it holds.
 * The model reports Object for every column. So the table's Object renderer and editor are
 * replaced by wrappers, and the type-specific components are registered on those wrappers. The
 * table's updateUI override performs this installation. It runs when the table is built and again
 * on each later look-and-feel change. main sets the Synthetica look and feel on the event dispatch
 * thread before the frame is created.
 */
package de.javasoft.synthetica.democenter.examples.table;

import de.javasoft.combobox.table.ColorComboBoxTableCellEditor;
import de.javasoft.combobox.table.ColorComboBoxTableCellRenderer;
import de.javasoft.combobox.table.FontComboBoxTableCellEditor;
import de.javasoft.combobox.table.FontComboBoxTableCellRenderer;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.table.CheckBoxTableCellEditor;
import de.javasoft.syntheticaaddons.table.CheckBoxTableCellRenderer;
import de.javasoft.syntheticaaddons.table.DateComboBoxTableCellEditor;
import de.javasoft.syntheticaaddons.table.DateComboBoxTableCellRenderer;
import de.javasoft.syntheticaaddons.table.IntegerGroupTableCellEditor;
import de.javasoft.syntheticaaddons.table.IntegerGroupTableCellRenderer;
import de.javasoft.syntheticaaddons.table.NumberTableCellEditor;
import de.javasoft.syntheticaaddons.table.NumberTableCellRenderer;
import de.javasoft.syntheticaaddons.table.ObjectTableCellEditor;
import de.javasoft.syntheticaaddons.table.ObjectTableCellRenderer;
import de.javasoft.syntheticaaddons.table.TextFieldTableCellEditor;

import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class DataTypeCellRendererEditor extends JFrame {
    
    
    public DataTypeCellRendererEditor() {
        // The table is built and added before sizing; setLocationRelativeTo(null) centres the
        // window, and setVisible comes last so the frame appears with its content in place.
        super("Data Type Renderer/Editor Demo");
        createAndAddComponents(getContentPane());
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(500, 400));
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    private void createAndAddComponents(Container container) {
        // JTable calls updateUI from its own constructor and on each look-and-feel change, so the
        // installs below run at creation and again afterwards; each time, whatever Object renderer
        // and editor the table holds at that moment becomes the delegate of the new wrappers.
        JTable table = new JTable(new DemoModel()) {
            @Override
            public void updateUI() {
                super.updateUI();
                installCellRenderers(this);
                installCellEditors(this);
            }
            // enforce a minimum row height
            @Override
            public int getRowHeight() {
                // A look and feel reporting 16 still yields 19-pixel rows, while a larger value
                // such as 24 passes through unchanged.
                return Math.max(19, super.getRowHeight());
            }
        };
        // super.updateUI resets the scroll pane's border on each look-and-feel change, so the
        // table-specific border is re-read from UIManager afterwards.
        container.add(new JScrollPane(table) {
            @Override
            public void updateUI() {
                super.updateUI();
                setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
            }
        });
    }
    
    /**
     * With every column typed as Object, the table consults only its Object renderer; each
     * renderer registered on the wrapper is keyed by the value class it handles and receives the
     * previous Object renderer as its delegate.
     */
    private void installCellRenderers(JTable table) {
        TableCellRenderer defaultRenderer = table.getDefaultRenderer(Object.class);
        ObjectTableCellRenderer otcr = new ObjectTableCellRenderer(defaultRenderer);
        table.setDefaultRenderer(Object.class, otcr); //fallback renderer for all unknown types
        otcr.addRenderer(Date.class, new DateComboBoxTableCellRenderer(defaultRenderer));
        otcr.addRenderer(Color.class, new ColorComboBoxTableCellRenderer(defaultRenderer));
        otcr.addRenderer(Font.class, new FontComboBoxTableCellRenderer(defaultRenderer));
        otcr.addRenderer(Rectangle.class, new IntegerGroupTableCellRenderer(defaultRenderer));
        otcr.addRenderer(Boolean.class, new CheckBoxTableCellRenderer(defaultRenderer));
        otcr.addRenderer(Integer.class, new NumberTableCellRenderer(defaultRenderer, Integer.class, 0, 0));
        otcr.addRenderer(Float.class, new NumberTableCellRenderer(defaultRenderer, Float.class, 2, 2));
        otcr.addRenderer(Double.class, new NumberTableCellRenderer(defaultRenderer, Double.class, 2, 5));
    }
    
    /**
     * Mirrors the renderer setup, and adds a text-field editor for String values, which have no
     * dedicated renderer.
     */
    private void installCellEditors(JTable table) {
        TableCellEditor defaultEditor = table.getDefaultEditor(Object.class);
        ObjectTableCellEditor otce = new ObjectTableCellEditor(defaultEditor);
        table.setDefaultEditor(Object.class, otce); //fallback editor for all unknown types
        otce.addEditor(String.class, new TextFieldTableCellEditor(defaultEditor));
        otce.addEditor(Date.class, new DateComboBoxTableCellEditor(defaultEditor, true, false));
        otce.addEditor(Color.class, new ColorComboBoxTableCellEditor(defaultEditor, true, false, false));
        otce.addEditor(Font.class, new FontComboBoxTableCellEditor(defaultEditor, true, false));
        otce.addEditor(Rectangle.class, new IntegerGroupTableCellEditor(defaultEditor, Rectangle.class, 4));
        otce.addEditor(Boolean.class, new CheckBoxTableCellEditor(defaultEditor));
        otce.addEditor(Integer.class, new NumberTableCellEditor(defaultEditor, Integer.class, 0, 0));
        otce.addEditor(Float.class, new NumberTableCellEditor(defaultEditor, Float.class, 2, 2));
        otce.addEditor(Double.class, new NumberTableCellEditor(defaultEditor, Double.class, 2, 5));
    }
    
    
    
    
    //
    // Table Model
    //
    private static class DemoModel extends AbstractTableModel {
        /**
         * Eight rows of three values; types vary within each column, and in the last row the first
         * column holds a Date instead of a label.
         */
        private Object[][] objects = {
                {"String",	"First Row", 			1234567890},
                {"Color",	Color.RED,				new Font("Monospaced", Font.PLAIN, HiDpi.scale(12))},
                {"Date1",	createDate(),   		123.45f},
                {"Date2",	createDate(),   		1999.1234d},
                {"Font",	new Font("Dialog",			Font.BOLD, 	HiDpi.scale(15)),	new Rectangle(10, 20, 30, 40)},
                {"Boolean1",false,					true},
                {"Boolean2",true,					false},
                {createDate(),	createDate(),		Color.ORANGE}
        };
        @Override	public int getColumnCount() 	{ return objects[0].length;                 }
        @Override	public int getRowCount() 		{ return objects.length;                    }
        /**
         * getColumnClass always answers Object, so every header reads "Object".
         */
        @Override    public String getColumnName(int column) { return getColumnClass(column).getSimpleName(); }
        @Override	public Object getValueAt(int row, int column) {
            return objects[row][column];
        }
        /**
         * Stores the edited value whatever its type, then fires a cell update so the table
         * repaints just that cell.
         */
        @Override	public void setValueAt(Object value, int row, int column) {
            objects[row][column] = value;
            fireTableCellUpdated(row, column);
        }
        @Override	public Class<?> getColumnClass(int column) { return Object.class; }
        @Override	public boolean isCellEditable(int row, int column) { return true; }
        
        /**
         * The default lenient calendar rolls a random day of 0 to 49 over month ends: 0 gives the
         * last day of the previous month, and 40 in a 30-day month gives the 10th of the next.
         */
        private Date createDate() {
            Calendar c = new GregorianCalendar();
            c.set(Calendar.DAY_OF_MONTH, new Random().nextInt(50));
            return c.getTime();
        }
    }
    
    
    public static void main(String[] args) {
        // The look and feel is set before the frame is built so the new components use it; if
        // setting it throws, the trace is printed and no frame is created.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new DataTypeCellRendererEditor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
}
