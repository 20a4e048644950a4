/*
 * Shows a nine-column table in which each column has one declared value type, so the table chooses
 * renderers and editors by column class. The model's class array drives the column count, the
 * header names and the renderer and editor lookup. The updateUI override on the table registers
 * the custom components for those classes when the table is built and on every later look-and-feel
 * change. String and Boolean columns receive no custom renderer here. Boolean cells therefore use
 * JTable's built-in defaults for that class.
 */
package de.javasoft.synthetica.democenter.examples.table;

import de.javasoft.combobox.table.ColorComboBoxTableCellEditor;
import de.javasoft.combobox.table.ColorComboBoxTableCellRenderer;
import de.javasoft.combobox.table.FontComboBoxTableCellEditor;
import de.javasoft.combobox.table.FontComboBoxTableCellRenderer;
import de.javasoft.combobox.table.JYComboBoxTableCellEditor;
import de.javasoft.combobox.table.JYComboBoxTableCellRenderer;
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

import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class SimpleTableCellRendererEditor extends JFrame {


  public SimpleTableCellRendererEditor() {
    super("TableCellRenderer/Editor Demo");
    createAndAddComponents(getContentPane());
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setSize(HiDpi.scaleDimension(800, 600));
    setLocationRelativeTo(null);
    setVisible(true);
  }

  private void createAndAddComponents(Container container) {
    // JTable runs updateUI during construction and on each look-and-feel change, so the
    // registrations below are made at creation and repeated afterwards, each time taking the
    // table's current Object renderer and editor as the delegate.
    JTable table = new JTable(new DemoModel()) {
      @Override
      public void updateUI() {
        super.updateUI();
        installCellRenderers(this);
        installCellEditors(this);
      }

      // enforce a minimum (scaled) row height
      @Override
      public int getRowHeight() {
        // The floor is scaled with HiDpi, so the minimum grows with the same display scaling used
        // for the frame size and fonts.
        return Math.max(HiDpi.scale(19), super.getRowHeight());
      }
    };
    container.add(new JScrollPane(table) {
      @Override
      public void updateUI() {
        super.updateUI();
        setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
      }
    });
  }

  /**
   * Each renderer is keyed by the class that getColumnClass reports for a column; only a column
   * whose declared class is registered here gets the custom renderer.
   */
  private void installCellRenderers(JTable table) {
    TableCellRenderer defaultRenderer = table.getDefaultRenderer(Object.class);
    table.setDefaultRenderer(Date.class, new DateComboBoxTableCellRenderer(defaultRenderer));
    table.setDefaultRenderer(Color.class, new ColorComboBoxTableCellRenderer(defaultRenderer));
    table.setDefaultRenderer(Float.class, new SpinnerTableCellRenderer(defaultRenderer));
    table.setDefaultRenderer(Rectangle.class, new IntegerGroupTableCellRenderer(defaultRenderer));
    table.setDefaultRenderer(Integer.class, new NumberTableCellRenderer(defaultRenderer, Integer.class, 0, 0));
    table.setDefaultRenderer(ComboBoxModel.class, new JYComboBoxTableCellRenderer<>(defaultRenderer));
    table.setDefaultRenderer(Font.class, new FontComboBoxTableCellRenderer(defaultRenderer));
  }

  /**
   * Editors are registered for the same column classes as the renderers, plus String, which gets a
   * text-field editor.
   */
  private void installCellEditors(JTable table) {
    TableCellEditor defaultEditor = table.getDefaultEditor(Object.class);
    table.setDefaultEditor(String.class, new TextFieldTableCellEditor(defaultEditor));
    table.setDefaultEditor(Date.class, new DateComboBoxTableCellEditor(defaultEditor, true, true));
    table.setDefaultEditor(Color.class, new ColorComboBoxTableCellEditor(defaultEditor, true, false, true));
    table.setDefaultEditor(Float.class, new SpinnerTableCellEditor(defaultEditor));
    table.setDefaultEditor(Rectangle.class, new IntegerGroupTableCellEditor(defaultEditor, Rectangle.class, 4));
    table.setDefaultEditor(Integer.class, new NumberTableCellEditor(defaultEditor, Integer.class, 0, 0));
    table.setDefaultEditor(ComboBoxModel.class, new JYComboBoxTableCellEditor(defaultEditor, true, true));
    table.setDefaultEditor(Font.class, new FontComboBoxTableCellEditor(defaultEditor, true, true));
  }

  //
  // Table Model
  //
  private static class DemoModel extends AbstractTableModel {

    /**
     * Static and shared: every row holds this same model instance, so any change made to the model
     * object itself shows in all six rows.
     */
    private static ComboBoxModel<?> cbModel = new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"});
    private static Font font;

    static {
      // A static initializer finishes before any instance is built, so every row sees "Item 5"
      // preselected and a non-null font.
      cbModel.setSelectedItem("Item 5");
      font = new Font("Dialog", Font.BOLD, HiDpi.scale(15));
    }

    /**
     * Each row's values follow the order of the classes array below, nine per row.
     */
    private Object[][] objects = {
      {"Row 1", 1.123f, new Rectangle(1, 2, 3, 4), 90, true, createDate(), Color.RED, cbModel, font},
      {"Row 2", 2.123f, new Rectangle(11, 12, 13, 14), 20, false, createDate(), Color.GREEN, cbModel, font},
      {"Row 3", 3.123f, new Rectangle(21, 22, 23, 24), 70, true, createDate(), Color.BLUE, cbModel, font},
      {"Row 4", 4.444f, new Rectangle(31, 32, 33, 34), 40, false, createDate(), Color.MAGENTA, cbModel, font},
      {"Row 5", 5.5f, new Rectangle(41, 42, 43, 44), 10, false, createDate(), Color.ORANGE, cbModel, font},
      {"Row 6", 6.6f, new Rectangle(51, 52, 53, 54), 60, true, createDate(), Color.LIGHT_GRAY, cbModel, font},};

    /**
     * Fixes the column count at nine and the type of each column, regardless of the row data.
     */
    private Class<?>[] classes = {String.class, Float.class, Rectangle.class, Integer.class, Boolean.class, Date.class, Color.class, ComboBoxModel.class, Font.class};

    public int getColumnCount() {
      return classes.length;
    }

    public int getRowCount() {
      return objects.length;
    }

    /**
     * Headers come from the declared class, for example "Float" for column 1 and "ComboBoxModel"
     * for column 7.
     */
    public String getColumnName(int column) {
      return getColumnClass(column).getSimpleName();
    }

    public Object getValueAt(int row, int column) {
      return objects[row][column];
    }

    /**
     * Stores the value unchecked and fires a single-cell update so only that cell repaints.
     */
    public void setValueAt(Object value, int row, int column) {
      objects[row][column] = value;
      fireTableCellUpdated(row, column);
    }

    public Class<?> getColumnClass(int column) {
      return classes[column];
    }

    public boolean isCellEditable(int row, int column) {
      return true;
    }

    /**
     * The random day of 0 to 49 rolls over month boundaries through the lenient calendar, so dates
     * can fall in the previous or the next month.
     */
    private Date createDate() {
      Calendar c = new GregorianCalendar();
      c.set(Calendar.DAY_OF_MONTH, new Random().nextInt(50));
      return c.getTime();
    }
  }


  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        try {
          // Set before the frame is built so the frame's components use this look and feel; a
          // failure prints the trace and no frame appears.
          UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
          new SimpleTableCellRendererEditor();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

}
