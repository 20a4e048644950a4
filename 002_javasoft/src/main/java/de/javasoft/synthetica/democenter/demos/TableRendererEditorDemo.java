/*
 * Shows a nine-column JTable whose model declares one class per column, so JTable picks the
 * renderer and editor registered for that class. After each look-and-feel change, the table's
 * updateUI reinstalls the renderers and editors, which wrap the default Object renderer and editor
 * that the new UI just provided. A check box toggles combosEditable and reinstalls only the
 * editors, because that flag is read only when editors are built. All six rows share one combo box
 * model and one font instance.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.table.ColorComboBoxTableCellEditor;
import de.javasoft.combobox.table.ColorComboBoxTableCellRenderer;
import de.javasoft.combobox.table.FontComboBoxTableCellEditor;
import de.javasoft.combobox.table.FontComboBoxTableCellRenderer;
import de.javasoft.combobox.table.JYComboBoxTableCellEditor;
import de.javasoft.combobox.table.JYComboBoxTableCellRenderer;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.table.DateComboBoxTableCellEditor;
import de.javasoft.syntheticaaddons.table.DateComboBoxTableCellRenderer;
import de.javasoft.syntheticaaddons.table.IntegerGroupTableCellEditor;
import de.javasoft.syntheticaaddons.table.IntegerGroupTableCellRenderer;
import de.javasoft.syntheticaaddons.table.NumberTableCellEditor;
import de.javasoft.syntheticaaddons.table.NumberTableCellRenderer;
import de.javasoft.syntheticaaddons.table.SpinnerTableCellEditor;
import de.javasoft.syntheticaaddons.table.SpinnerTableCellRenderer;
import de.javasoft.syntheticaaddons.table.TextFieldTableCellEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TableRendererEditorDemo extends JPanel{
    
    /**
     * Kept as a field so the check box action can reinstall the editors on this table.
     */
    private JTable      table;
    /**
     * Read only inside installCellEditors, so a change takes effect only once the editors are
     * rebuilt.
     */
    private boolean     combosEditable;
    
    private static class DemoModel extends AbstractTableModel{

        /**
         * This is static, and the same instance fills the ComboBoxModel cell of all six rows. A
         * change to its selection is therefore seen through every row.
         */
        private static ComboBoxModel<?> cbModel = new DefaultComboBoxModel<Object>(
                new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"});
        private static Font             font;
        
        static{
            // The initial selection is the last item, and the font size is 15 scaled for HiDPI.
            cbModel.setSelectedItem("Item 5");
            font = new Font("Dialog", Font.BOLD, HiDpi.scale(15).intValue());
        }
        
        /**
         * Each row's values follow the order of classes. The Rectangle cells hold four ints, which
         * the group editor edits as 4 fields.
         */
        private Object[][] objects = new Object[][]{
                {"Row 1", 1.123f, new Rectangle(1, 2, 3, 4), 930, true, createDate(),Color.RED,cbModel,font},
                {"Row 2", 2.123f, new Rectangle(11, 12, 13, 14), 20, false, createDate(),Color.GREEN,cbModel,font},
                {"Row 3", 3.123f, new Rectangle(21, 22, 23, 24), 123, true, createDate(),Color.BLUE,cbModel,font},
                {"Row 4", 4.444f, new Rectangle(31, 32, 33, 34), 4, false, createDate(),Color.MAGENTA,cbModel,font},
                {"Row 5", 5.500f, new Rectangle(41, 42, 43, 44), 1000, false, createDate(),Color.ORANGE,cbModel,font},
                {"Row 6", 6.600f, new Rectangle(51, 52, 53, 54), 20000, true, createDate(),Color.LIGHT_GRAY,cbModel,font}
        };

        /**
         * Entry i is the class of column i. getColumnCount and getColumnName are both derived from
         * this array, so adding a column means adding an entry here and a value in every row.
         */
        private Class<?>[]  classes = new Class<?>[]{
                String.class,
                Float.class,
                Rectangle.class,
                Integer.class,
                Boolean.class,
                Date.class,
                Color.class,
                ComboBoxModel.class,
                Font.class
        };
        
        @Override
        public int getColumnCount(){
            return classes.length;
        }

        @Override
        public int getRowCount(){
            return objects.length;
        }

        @Override
        public String getColumnName(int col){
            // The header shows the simple class name, for example Float or ComboBoxModel.
            return getColumnClass(col).getSimpleName();
        }

        @Override
        public Object getValueAt(int row, int col){
            return objects[row][col];
        }

        @Override
        public void setValueAt(Object aValue, int row, int col){
            objects[row][col] = aValue;
            fireTableCellUpdated(row, col);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex){
            return classes[columnIndex];
        }

        @Override
        public boolean isCellEditable(int row, int col){
            return true;
        }
        
        /**
         * Sets the day of month to a number from 0 to 49 in the current month. GregorianCalendar
         * is lenient by default, so 0 gives the last day of the previous month, and 40 in a 30-day
         * month gives the 10th of the next month.
         */
        private Date createDate(){
            Calendar cal = new GregorianCalendar();
            cal.set(Calendar.DAY_OF_MONTH, new Random().nextInt(50));
            return cal.getTime();
        }
    }
    
    public TableRendererEditorDemo(){
        super();
        setLayout(new BorderLayout());
        
        
        // The JTable constructor itself calls updateUI, so renderers and editors are already
        // installed when construction finishes, with combosEditable still false.
        table = new JTable(new DemoModel()){
            @Override
            public void updateUI(){
                super.updateUI();
                // Both install methods read the Object defaults that super.updateUI has just set
                // up, so they must run after it.
                installCellRenderers(this);
                installCellEditors(this);
            }
            @Override
            public int getRowHeight() {
                // The row height is at least 19 scaled for HiDPI (at scale 2, at least 38), while
                // a larger height from the superclass wins.
                return Math.max(HiDpi.scale(19).intValue(), super.getRowHeight());
            }
        };
        
        add(new JScrollPane(table){
            @Override
            public void updateUI() {
                super.updateUI();
                setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
            }
            @Override
            public Dimension getPreferredSize(){
                // Keeps the natural width but fixes the preferred height at 200 scaled pixels.
                return new Dimension(super.getPreferredSize().width, HiDpi.scale(200).intValue());
            }
        });
        
        add(new JCheckBox(new AbstractAction("ComboBox text fields editable"){
            @Override
            public void actionPerformed(ActionEvent e){
                // Copies the check box state into combosEditable and then rebuilds every editor so
                // the combo editors pick up the new value.
                AbstractButton but = (AbstractButton)e.getSource();
                combosEditable = but.isSelected();
                installCellEditors(table);
            }
        }), BorderLayout.SOUTH);
        
        setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
    }
    
    private void installCellRenderers(JTable table){
        // Fetched once, and the same Object renderer of the current UI is handed to every wrapper
        // renderer.
        TableCellRenderer defaultRenderer = table.getDefaultRenderer(Object.class);
        table.setDefaultRenderer(Date.class, new DateComboBoxTableCellRenderer(defaultRenderer));
        table.setDefaultRenderer(Color.class, new ColorComboBoxTableCellRenderer(defaultRenderer));
        table.setDefaultRenderer(Float.class, new SpinnerTableCellRenderer(defaultRenderer));
        table.setDefaultRenderer(Rectangle.class, new IntegerGroupTableCellRenderer(defaultRenderer));
        // Integer cells use a number renderer here and a matching number editor below, both built
        // with Integer.class and 0, 0.
        table.setDefaultRenderer(Integer.class, new NumberTableCellRenderer(defaultRenderer, Integer.class, 0, 0));
        table.setDefaultRenderer(ComboBoxModel.class, new JYComboBoxTableCellRenderer<Object>(defaultRenderer));
        table.setDefaultRenderer(Font.class, new FontComboBoxTableCellRenderer(defaultRenderer));
    }
    
    @SuppressWarnings("serial")
    private void installCellEditors(JTable table){
        // The Object editor is read before any setDefaultEditor call; the calls below register
        // other classes only, so it stays the current UI's own editor.
        TableCellEditor defaultEditor = table.getDefaultEditor(Object.class);
        // String columns get a text field editor but no renderer of their own in
        // installCellRenderers, so they keep the default rendering.
        table.setDefaultEditor(String.class, new TextFieldTableCellEditor(defaultEditor));
        table.setDefaultEditor(Date.class, new DateComboBoxTableCellEditor(defaultEditor, combosEditable, false));
        table.setDefaultEditor(Color.class, new ColorComboBoxTableCellEditor(defaultEditor, combosEditable, false, false){
            @Override
            public JYComboBox createEditorComponent(){
                JYComboBox cb = super.createEditorComponent();
                cb.addPopupMenuListener(new PopupMenuListener(){
                    @Override
                    public void popupMenuWillBecomeVisible(PopupMenuEvent e){
                        JYComboBox cb = (JYComboBox)e.getSource();
                        JComponent popup = cb.getPopupComponent();
                        // Looks up the JList inside the popup. The loop stops at the first equal
                        // element, so with duplicates the earliest wins, and with no match the
                        // list selection is left as it was.
                        JList list = SyntheticaLookAndFeel.findComponent(JList.class, popup);
                        for(int i=0;i<list.getModel().getSize();i++){
                            if(list.getModel().getElementAt(i).equals(cb.getSelectedItem())){
                                list.setSelectedIndex(i);
                                break;
                            }
                        }
                    }
                    @Override
                    public void popupMenuCanceled(PopupMenuEvent e){}
                    @Override
                    public void popupMenuWillBecomeInvisible(PopupMenuEvent e){}
                });
                return cb;
            }
        });
        table.setDefaultEditor(Float.class, new SpinnerTableCellEditor(defaultEditor));
        // The 4 matches the four int values of each Rectangle cell.
        table.setDefaultEditor(Rectangle.class, new IntegerGroupTableCellEditor(defaultEditor, Rectangle.class, 4));
        table.setDefaultEditor(Integer.class, new NumberTableCellEditor(defaultEditor, Integer.class, 0, 0));
        table.setDefaultEditor(ComboBoxModel.class, new JYComboBoxTableCellEditor(defaultEditor, combosEditable, false));
        table.setDefaultEditor(Font.class, new FontComboBoxTableCellEditor(defaultEditor, combosEditable, false));
        
    }
    
}
