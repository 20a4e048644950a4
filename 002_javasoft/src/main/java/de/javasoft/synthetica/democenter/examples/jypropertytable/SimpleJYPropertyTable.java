/*
 * Shows a label above a property table whose rows are seeded from the label's current values. A
 * table-model listener writes each edited value back into the label by reflection. It calls the
 * setter named "set" plus the row's key, so every key must match a JLabel setter suffix. The label
 * must exist before `initTable` runs, because the rows read their initial values from it.
 */
package de.javasoft.synthetica.democenter.examples.jypropertytable;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.propertytable.JYPropertyTable;
import de.javasoft.propertytable.table.PropertyTableModel;
import de.javasoft.syntheticaaddons.table.TableSeparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class SimpleJYPropertyTable extends JFrame {
    /**
     * This field is shared by `initTable`, which reads its values, and by `ModelListener`, which
     * writes edits back into it.
     */
    private JLabel testLabel;
    
    public SimpleJYPropertyTable() {
        super("Simple JYPropertyTable");
        
        createAndAddComponents(getContentPane());
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(400,300);
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    private void createAndAddComponents(Container container){
        testLabel = new JLabel("TestLabel");
        testLabel.setBorder(HiDpi.createEmptyBorder(10,10,10,10));
        testLabel.setOpaque(true);
        testLabel.setBackground(new Color(0xBFFFFF));
        testLabel.setForeground(new Color(0x202020));
        testLabel.setFont(new Font("Dialog", Font.PLAIN, HiDpi.scale(20)));
        container.add(testLabel, BorderLayout.NORTH);
        
        JYPropertyTable table = new JYPropertyTable();
        table.getModel().addTableModelListener(new ModelListener());
        initTable(table);
        // The border is re-applied on every `updateUI`, so the look and feel's
        // "Table.scrollPaneBorder" replaces whatever border a look-and-feel update installs.
        container.add(new JScrollPane(table) {
            @Override
            public void updateUI() {
                super.updateUI();
                setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
            }
        });
    }
    
    private void initTable(JYPropertyTable table){
        // Each key doubles as a setter name suffix: "Text" leads to `setText(String)` and
        // "Foreground" to `setForeground(Color)`.
        table.addProperty("Text", testLabel.getText());
        table.addProperty("Font", testLabel.getFont());
        table.addSeparator();
        table.addProperty("Foreground", testLabel.getForeground());
        table.addProperty("Background", testLabel.getBackground());
        table.addProperty("Opaque", testLabel.isOpaque());
        table.addSeparator();
        table.addProperty("HorizontalAlignment", testLabel.getHorizontalAlignment());
        table.addProperty("PreferredSize", testLabel.getPreferredSize());
        table.addProperty("Visible", testLabel.isVisible());
    }
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel"); 
                    new SimpleJYPropertyTable();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    private class ModelListener implements TableModelListener {

        public void tableChanged(TableModelEvent evt) {
            // Events for column 0 are ignored, so only changes to values, not keys, reach the
            // label.
            if(evt.getColumn() == 0)
                return;
            // Only the first row of the event is applied, which covers a single edited cell.
            int rowIndex = evt.getFirstRow();
            PropertyTableModel model = (PropertyTableModel)evt.getSource();
            Object value = model.getPropertyValue(rowIndex);
            // Separator rows have no matching setter, so they stop here.
            if(value instanceof TableSeparator)
                return;
            try {
                // `getMethod` needs exact parameter types, so boxed Boolean and Integer values are
                // mapped to primitives. For example, Opaque becomes `setOpaque(boolean)` and
                // HorizontalAlignment becomes `setHorizontalAlignment(int)`. Any other value uses
                // its runtime class, such as Color for `setForeground`.
                Class type = value.getClass();
                if(value instanceof Boolean)
                    type = boolean.class;
                else if(value instanceof Integer)
                    type = int.class;
                testLabel.getClass().getMethod("set"+model.getPropertyKey(rowIndex), type).invoke(testLabel, value);
            } catch (Exception ex) { }
            // Revalidation is needed because text or font changes alter the label's size, and the
            // repaint shows color and opacity changes.
            testLabel.revalidate();
            testLabel.repaint();
        }
        
    }
    
}
