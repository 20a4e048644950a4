/*
 * Builds a window with a property table in which some rows use the table's default renderer and
 * editor, while others get spinner, slider or checkbox renderer/editor pairs. Each pair is built
 * around those defaults. The constructor fills the content pane first and only then sizes, centers
 * and shows the frame. `main` sets the look and feel on the event thread before creating the
 * frame.
 */
package de.javasoft.synthetica.democenter.examples.jypropertytable;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.propertytable.JYPropertyTable;
import de.javasoft.syntheticaaddons.table.CheckBoxTableCellEditor;
import de.javasoft.syntheticaaddons.table.CheckBoxTableCellRenderer;
import de.javasoft.syntheticaaddons.table.SliderTableCellEditor;
import de.javasoft.syntheticaaddons.table.SliderTableCellRenderer;
import de.javasoft.syntheticaaddons.table.SpinnerTableCellEditor;
import de.javasoft.syntheticaaddons.table.SpinnerTableCellRenderer;

import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class PropertyRelatedRendererEditor extends JFrame {
    public PropertyRelatedRendererEditor() {
        super("Property related renderers/editors");
        
        createAndAddComponents(getContentPane());
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(400,300));
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    private void createAndAddComponents(Container container){
        JYPropertyTable table = new JYPropertyTable();
        initTable(table);
        container.add(new JScrollPane(table));
    }
    
    private void initTable(JYPropertyTable table){
        // get default renderer and editor
        TableCellRenderer defaultRenderer = table.getDefaultRenderer();
        TableCellEditor defaultEditor = table.getDefaultEditor();
        
        // These two rows get no per-property renderer or editor, so they keep the defaults fetched
        // above and contrast with Integer C and D.
        table.addProperty("Integer A", 10);
        table.addProperty("Integer B", 20);
        
        String integerCName = "Integer C";
        table.addProperty(integerCName, 25);
        table.setPropertyRenderer(integerCName, new SpinnerTableCellRenderer(defaultRenderer));
        SpinnerTableCellEditor editor = new SpinnerTableCellEditor(defaultEditor);
        // The model's start value of 25 matches the property's initial value and is bounded to
        // -100..100 with step 5. One step up from 25 gives 30, and stepping cannot go past either
        // bound.
        editor.getEditorComponent().setModel(new SpinnerNumberModel(25, -100, 100, 5));
        table.setPropertyEditor(integerCName, editor);
        
        String integerDName = "Integer D";
        table.addProperty(integerDName, 50);
        // No range or model is set for the slider pair here, unlike the spinner editor above.
        table.setPropertyRenderer(integerDName, new SliderTableCellRenderer(defaultRenderer));
        table.setPropertyEditor(integerDName, new SliderTableCellEditor(defaultEditor));
        
        // The separator row divides the integer rows from the boolean rows.
        table.addSeparator();
        // Boolean A keeps the defaults, while Boolean B below gets the checkbox pair, so both
        // kinds can be compared.
        table.addProperty("Boolean A", false);
        String booleanBName = "Boolean B";
        table.addProperty(booleanBName, true);
        table.setPropertyRenderer(booleanBName, new CheckBoxTableCellRenderer(defaultRenderer));
        table.setPropertyEditor(booleanBName, new CheckBoxTableCellEditor(defaultEditor));
    }
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // If the look and feel cannot be set, the exception skips the next line, so no
                    // frame is created and only the stack trace is printed.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel"); 
                    new PropertyRelatedRendererEditor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
}
