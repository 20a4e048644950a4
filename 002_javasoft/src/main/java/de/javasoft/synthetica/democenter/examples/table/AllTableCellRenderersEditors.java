/*
 * Shows a two-column JTable whose rows each hold a different kind of value, such as strings,
 * booleans, spinner and slider models, colors, dates and fonts, each drawn and edited by a
 * matching add-on renderer or editor. DemoModel reports Object as the class of every column, so
 * the table asks for its Object renderer and editor for every cell. installCellRenderers and
 * installCellEditors replace those with an ObjectTableCellRenderer and an ObjectTableCellEditor,
 * and register one delegate per value class on each. The table's updateUI override runs both
 * installers at construction and on every later UI update, so each look-and-feel change builds a
 * fresh set.
 */
package de.javasoft.synthetica.democenter.examples.table;

import de.javasoft.combobox.table.ColorComboBoxTableCellEditor;
import de.javasoft.combobox.table.ColorComboBoxTableCellRenderer;
import de.javasoft.combobox.table.FontComboBoxTableCellEditor;
import de.javasoft.combobox.table.FontComboBoxTableCellRenderer;
import de.javasoft.combobox.table.JYComboBoxTableCellEditor;
import de.javasoft.combobox.table.JYComboBoxTableCellRenderer;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.table.CheckBoxTableCellEditor;
import de.javasoft.syntheticaaddons.table.CheckBoxTableCellRenderer;
import de.javasoft.syntheticaaddons.table.DateComboBoxTableCellEditor;
import de.javasoft.syntheticaaddons.table.DateComboBoxTableCellRenderer;
import de.javasoft.syntheticaaddons.table.HyperlinkTableCellRenderer;
import de.javasoft.syntheticaaddons.table.IntegerGroupTableCellEditor;
import de.javasoft.syntheticaaddons.table.IntegerGroupTableCellRenderer;
import de.javasoft.syntheticaaddons.table.NumberTableCellEditor;
import de.javasoft.syntheticaaddons.table.NumberTableCellRenderer;
import de.javasoft.syntheticaaddons.table.ObjectTableCellEditor;
import de.javasoft.syntheticaaddons.table.ObjectTableCellRenderer;
import de.javasoft.syntheticaaddons.table.SeparatorTableCellRenderer;
import de.javasoft.syntheticaaddons.table.SliderTableCellEditor;
import de.javasoft.syntheticaaddons.table.SliderTableCellRenderer;
import de.javasoft.syntheticaaddons.table.SpinnerTableCellEditor;
import de.javasoft.syntheticaaddons.table.SpinnerTableCellRenderer;
import de.javasoft.syntheticaaddons.table.TableSeparator;
import de.javasoft.syntheticaaddons.table.TextFieldTableCellEditor;
import de.javasoft.syntheticaaddons.table.UneditableTableCellEditor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * TableCellRenderers/Editors
 */
public class AllTableCellRenderersEditors extends JFrame {
    
    public AllTableCellRenderersEditors() {
        super( "TableCellRenderer/Editor Demo" );
        // The scroll pane is added without a constraint, so the content pane's default
        // BorderLayout places it in the center and it fills the frame.
        createAndAddComponents( getContentPane() );
        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        setSize( HiDpi.scaleDimension(500, 400) );
        setLocationRelativeTo( null );
        setVisible(true);
    }
    
    private void createAndAddComponents( Container container ) {
        // The anonymous subclass hooks updateUI, which JTable's own constructor also calls, so the
        // renderers and editors are installed before the table is first shown.
        JTable table = new JTable( new DemoModel() ) {
            @Override
            public void updateUI() {
                // super.updateUI() runs first, so the installers work on the table after its UI
                // delegate has been replaced.
                super.updateUI();
                installCellRenderers( this );
                installCellEditors( this );
            }
            // For example, a look-and-feel row height of 16 becomes 19, while a height of 24 stays
            // 24.
            @Override
            public int getRowHeight() {
                // Reserve at least 19 pixels
                return Math.max( 19, super.getRowHeight() );
            }
        };  
        
        // The scroll pane re-reads its border on every UI update, so Table.scrollPaneBorder from
        // the current look and feel replaces whatever border super.updateUI() installed.
        container.add( new JScrollPane( table ) {
           @Override
           public void updateUI() {
               super.updateUI();
               setBorder( UIManager.getBorder( "Table.scrollPaneBorder" ) );
            } 
        } );
    }
    
    /**
     * Wraps whatever Object renderer the table holds at this moment, and passes that same instance
     * to the wrapper and to every delegate built below.
     */
    private void installCellRenderers( JTable table ) {
        // Get DefaultTableCellRenderer
        TableCellRenderer defaultCellRenderer = table.getDefaultRenderer( Object.class );
        // Create our ObjectTableCellRenderer from default renderer
        ObjectTableCellRenderer objectTableCellRenderer = 
                new ObjectTableCellRenderer( defaultCellRenderer );
        // Set default renderer to our ObjectTableCellRenderer for class Object
        // -> ObjectTableCellRenderer acts as renderer for class Object and as 
        // factory for subclass renderers
        table.setDefaultRenderer( Object.class, objectTableCellRenderer );
        
        // Add Boolean renderer
        objectTableCellRenderer.addRenderer( Boolean.class, 
                new CheckBoxTableCellRenderer( defaultCellRenderer ) );
        // Add Integer renderer
        objectTableCellRenderer.addRenderer( Integer.class, 
                new NumberTableCellRenderer( defaultCellRenderer, Integer.class, 0, 0 ) );
        // Add IntegerGroup renderer (render Dimension instances)
        objectTableCellRenderer.addRenderer( Dimension.class, 
                new IntegerGroupTableCellRenderer( defaultCellRenderer ) );
        // Add HyperlinkRenderer        
        HyperlinkTableCellRenderer hyperlinkRenderer = 
                new HyperlinkTableCellRenderer( defaultCellRenderer );
        // A renderer only paints and never receives events itself, so the hyperlink renderer must
        // listen to the table's mouse and motion events to react to the pointer over links. The
        // one of an earlier update stops listening.
        for( MouseListener l : table.getMouseListeners() ) {
            // The cast holds because this class is also registered as a motion listener below.
            // Removing both registrations leaves one listener pair per table after repeated
            // updates, and the loop walks the returned array, so removing inside it is fine.
            if( l instanceof HyperlinkTableCellRenderer ) {
                table.removeMouseListener( l );
                table.removeMouseMotionListener( (MouseMotionListener) l );
            }
        }
        // The renderer is registered both ways: clicks arrive through MouseListener and pointer
        // movement over cells through MouseMotionListener.
        table.addMouseListener( hyperlinkRenderer );
        table.addMouseMotionListener( hyperlinkRenderer );
        // URL values are routed to this same instance, the one that now receives the table's mouse
        // events.
        objectTableCellRenderer.addRenderer( URL.class, hyperlinkRenderer );
        // Add SeparatorRenderer
        objectTableCellRenderer.addRenderer( TableSeparator.class, 
                new SeparatorTableCellRenderer( defaultCellRenderer ) );
        // Add SpinnerRenderer
        objectTableCellRenderer.addRenderer( SpinnerNumberModel.class, 
                new SpinnerTableCellRenderer( defaultCellRenderer ) );
        // Add SliderRenderer
        objectTableCellRenderer.addRenderer( DefaultBoundedRangeModel.class, 
                new SliderTableCellRenderer( defaultCellRenderer ) );
        // Add JYComboBoxRenderer
        objectTableCellRenderer.addRenderer( DefaultComboBoxModel.class, 
                new JYComboBoxTableCellRenderer( defaultCellRenderer ) );
        // Add ColorComboBoxRenderer
        objectTableCellRenderer.addRenderer( Color.class, 
                new ColorComboBoxTableCellRenderer( defaultCellRenderer ) );
        // Add DateComboBoxRenderer
        objectTableCellRenderer.addRenderer( Date.class, 
                new DateComboBoxTableCellRenderer( defaultCellRenderer ) );
        // Add FontComboBoxRenderer
        objectTableCellRenderer.addRenderer( Font.class, 
                new FontComboBoxTableCellRenderer( defaultCellRenderer ) );
    }
    
    /**
     * Mirrors installCellRenderers for editing: the table's current Object editor is wrapped, and
     * every delegate is built on that same instance. URL and TableSeparator get
     * UneditableTableCellEditor instances instead of real editors.
     */
    private void installCellEditors( JTable table ) {
        // Get DefaultTableCellEditor
        TableCellEditor defaultCellEditor = table.getDefaultEditor( Object.class );
        // Create our ObjectTableCellEditor from default editor
        ObjectTableCellEditor objectTableCellEditor = 
                new ObjectTableCellEditor( defaultCellEditor );
        // Set default editor to our ObjectTableCellEditor for class Object
        // -> ObjectTableCellEditor acts as editor for class Object and as 
        // factory for subclass editors
        table.setDefaultEditor( Object.class, objectTableCellEditor );
        
        // Add String editor
        objectTableCellEditor.addEditor( String.class, 
                new TextFieldTableCellEditor( defaultCellEditor ) );
        // Add Boolean editor
        objectTableCellEditor.addEditor( Boolean.class, 
                new CheckBoxTableCellEditor( defaultCellEditor ) );
        // Add Integer editor 
        objectTableCellEditor.addEditor( Integer.class, 
                new NumberTableCellEditor( defaultCellEditor, Integer.class, 0, 0 ) );
        // Add IntegerGroup editor (edit Dimension instances)
        objectTableCellEditor.addEditor( Dimension.class, 
                new IntegerGroupTableCellEditor( defaultCellEditor, Dimension.class, 2 ) );
        // Add UneditableTableCellEditor for URL (no editor required)
        objectTableCellEditor.addEditor( URL.class, 
                new UneditableTableCellEditor( defaultCellEditor ) );
        // Add UneditableTableCellEditor for TableSeparator (no editor required)
        objectTableCellEditor.addEditor( TableSeparator.class, 
                new UneditableTableCellEditor( defaultCellEditor ) );
        // Add SpinnerEditor
        objectTableCellEditor.addEditor( SpinnerNumberModel.class, 
                new SpinnerTableCellEditor( defaultCellEditor ) );
        // Add SliderEditor
        objectTableCellEditor.addEditor( DefaultBoundedRangeModel.class, 
                new SliderTableCellEditor( defaultCellEditor ) );
        // Add EditableJYComboBoxEditor
        boolean editable = true;
        // The shared editable flag goes to all four combo-box editors below, so changing it once
        // changes all of them together.
        objectTableCellEditor.addEditor( DefaultComboBoxModel.class, 
                new JYComboBoxTableCellEditor( defaultCellEditor, editable, false ) );
        // Add EditableDateComboBoxEditor
        objectTableCellEditor.addEditor( Date.class, 
                new DateComboBoxTableCellEditor( defaultCellEditor, editable, false ) );
        // Add EditableColorComboBoxEditor
        objectTableCellEditor.addEditor( Color.class, 
                new ColorComboBoxTableCellEditor( defaultCellEditor, editable, false, false ) );
        // Add EditableFontComboBoxEditor
        objectTableCellEditor.addEditor( Font.class, 
                new FontComboBoxTableCellEditor( defaultCellEditor, editable, false ) );
    }
    
    public static void main( String[] args ) {
        EventQueue.invokeLater( new Runnable() {
            @Override
            public void run() {
                // If setLookAndFeel throws, the stack trace is printed and the demo frame is never
                // created.
                try {
                    UIManager.setLookAndFeel(
                        "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel" );
                    new AllTableCellRenderersEditors();
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        } );
    }
    
    /**
     * Holds a fixed array of 13 rows by 2 columns. setValueAt can overwrite cells, but rows are
     * never added or removed.
     */
    private static class DemoModel extends AbstractTableModel {
        
        /**
         * Assigned in the static block below. Class initialization completes before any DemoModel
         * instance exists, so the objects array sees the parsed URL, or null if parsing failed.
         */
        private static URL url;
        /**
         * One shared separator object fills both cells of two rows, so those rows get the
         * separator renderer in both columns.
         */
        private static TableSeparator separator = new TableSeparator();
        /**
         * SpinnerNumberModel(50, -100, 100, 10) starts at 50 and steps by 10 within -100 to 100.
         * DefaultBoundedRangeModel(50, 1, 0, 100) has extent 1, so its value can reach at most 99,
         * since value plus extent may not exceed 100. The Date is the time at which the model is
         * built.
         */
        private Object[][] objects = {
            {"TextFieldTableCellEditor", "TextField"},
            {"BooleanTableCellRenderer/Editor", true},
            {"NumberTableCellRenderer/Editor", 1234567890},
            {"IntegerGroupTableCellRenderer/Editor", new Dimension( 10, 20 )},
            {"URL", url},
            {separator, separator},
            {"SpinnerTableCellRenderer/Editor", new SpinnerNumberModel(50, -100, 100, 10)},
            {"SliderTableCellRenderer/Editor", new DefaultBoundedRangeModel(50, 1, 0, 100)},
            {separator, separator},
            {"JYComboBoxTableCellRenderer/Editor", new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" })},
            {"DateTableCellRenderer/Editor", new Date()},
            {"ColorTableCellRenderer/Editor", Color.RED},
            {"FontTableCellRenderer/Editor", new Font( "Dialog", Font.BOLD, HiDpi.scale(15))}
        };
        
        static {
            // A MalformedURLException is only printed, which leaves url null, and the URL row then
            // holds null.
            try {
                url = new URL( "http://www.demo-vendor.example" );
            } catch ( MalformedURLException e ) {
                e.printStackTrace();
            }
        }
        
        /**
         * Takes the width from row 0, so every row must have two entries, and an empty array would
         * throw an ArrayIndexOutOfBoundsException here.
         */
        @Override
        public int getColumnCount() {
            return objects[0].length;
        }

        @Override
        public int getRowCount() {
            return objects.length;
        }
        
        /**
         * getColumnClass always returns Object, so both column headers read "Object".
         */
        @Override
        public String getColumnName( int column ) {
            return getColumnClass(column).getSimpleName();
        }

        @Override
        public Object getValueAt( int row, int column ) {
            return objects[row][column];
        }
        
        /**
         * fireTableCellUpdated tells listeners such as the JTable that this single cell changed,
         * so it repaints with the new value. Without it, the value would be stored but not shown
         * until some other repaint.
         */
        @Override
        public void setValueAt( Object aValue, int row, int column ) {
            objects[row][column] = aValue;
            fireTableCellUpdated( row, column );
        }
        
        /**
         * Returning Object for every column is what routes all cells through the
         * ObjectTableCellRenderer and ObjectTableCellEditor installed as the Object defaults.
         */
        @Override
        public Class<?> getColumnClass( int columnIndex ) {
            return Object.class;
        }
        
        /**
         * Every cell, including the labels in the first column, can start an editor. For the URL
         * and separator cells, that editor is an UneditableTableCellEditor.
         */
        @Override
        public boolean isCellEditable( int row, int column ) {
            return true;
        }
    };
}
