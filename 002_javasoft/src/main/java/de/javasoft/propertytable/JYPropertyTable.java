/*
 * Shows key/value rows from a PropertyTableModel and picks a renderer and editor for each row. The
 * lookup takes the entry for the row's key first, then the entry for the value's class found
 * through ObjectTableCellRenderer.lookup, then the JTable defaults. The class maps are rebuilt by
 * install on construction and on every UI change, and their entries wrap the table's current
 * default renderer and editor.
 */
package de.javasoft.propertytable;

import de.javasoft.combobox.table.ColorComboBoxTableCellEditor;
import de.javasoft.combobox.table.ColorComboBoxTableCellRenderer;
import de.javasoft.combobox.table.FontComboBoxTableCellEditor;
import de.javasoft.combobox.table.FontComboBoxTableCellRenderer;
import de.javasoft.combobox.table.JYComboBoxTableCellEditor;
import de.javasoft.combobox.table.JYComboBoxTableCellRenderer;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.propertytable.table.PropertyTableModel;
import de.javasoft.syntheticaaddons.table.CheckBoxTableCellEditor;
import de.javasoft.syntheticaaddons.table.CheckBoxTableCellRenderer;
import de.javasoft.syntheticaaddons.table.IntegerGroupTableCellEditor;
import de.javasoft.syntheticaaddons.table.IntegerGroupTableCellRenderer;
import de.javasoft.syntheticaaddons.table.NumberTableCellEditor;
import de.javasoft.syntheticaaddons.table.NumberTableCellRenderer;
import de.javasoft.syntheticaaddons.table.ObjectTableCellRenderer;
import de.javasoft.syntheticaaddons.table.SeparatorTableCellRenderer;
import de.javasoft.syntheticaaddons.table.SpinnerTableCellEditor;
import de.javasoft.syntheticaaddons.table.SpinnerTableCellRenderer;
import de.javasoft.syntheticaaddons.table.TableSeparator;
import de.javasoft.syntheticaaddons.table.TextFieldTableCellEditor;
import de.javasoft.syntheticaaddons.table.UneditableTableCellEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table of name/value rows. Each value is rendered and edited by the renderer and editor set for
 * its key, else for its class (or a superclass or interface of it), else by the table's defaults.
 */
public class JYPropertyTable extends JTable {

    /** The table's own editor; the delegate of the property editors. */
    protected TableCellEditor defaultEditor;
    /**
     * Recreated by every install, so class entries added through setPropertyRenderer(Class) or
     * setPropertyEditor(Class) are dropped after a UI change and only the built-in ones come back.
     */
    private Map<Class<?>, TableCellRenderer> typeRenderers;
    private Map<Class<?>, TableCellEditor> typeEditors;
    /**
     * Created when the fields are initialized and never replaced, so key entries survive UI
     * changes. Because they are created at that point, keyEditors is still null while JTable's
     * constructor runs updateUI.
     */
    private Map<Object, TableCellRenderer> keyRenderers = new HashMap<>();
    private Map<Object, TableCellEditor> keyEditors = new HashMap<>();

    public JYPropertyTable() {
        super(new PropertyTableModel());
        getTableHeader().setReorderingAllowed(false);
        install();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // JTable's constructor gets here before the maps exist; the constructor installs then.
        if (keyEditors != null)
            install();
    }

    private void install() {
        typeRenderers = new LinkedHashMap<>();
        typeEditors = new LinkedHashMap<>();
        // Taken from JTable's Object editor before installEditors runs. Each class editor wraps
        // it, and getCellEditor falls back to it when no entry matches.
        defaultEditor = getDefaultEditor(Object.class);
        installRenderers();
        installEditors();
    }

    @Override
    public PropertyTableModel getModel() {
        return (PropertyTableModel) super.getModel();
    }

    @Override
    public int getRowHeight() {
        // Rows are never shorter than 19 scaled pixels. For example, at scale 1.5 this gives
        // Math.round(28.5), which is 29.
        return Math.max(HiDpi.scale(19), super.getRowHeight());
    }

    public TableCellEditor getDefaultEditor() {
        return defaultEditor;
    }

    public TableCellRenderer getDefaultRenderer() {
        return getDefaultRenderer(Object.class);
    }

    protected void installRenderers() {
        // install runs after super.updateUI, so each wrapper gets the renderer of the look and
        // feel that is now active.
        TableCellRenderer r = getDefaultRenderer();
        setPropertyRenderer(Boolean.class, new CheckBoxTableCellRenderer(r));
        setPropertyRenderer(Integer.class, new NumberTableCellRenderer(r, Integer.class, 0, 0));
        setPropertyRenderer(Dimension.class, new IntegerGroupTableCellRenderer(r));
        setPropertyRenderer(Color.class, new ColorComboBoxTableCellRenderer(r));
        setPropertyRenderer(Font.class, new FontComboBoxTableCellRenderer(r));
        setPropertyRenderer(SpinnerNumberModel.class, new SpinnerTableCellRenderer(r));
        setPropertyRenderer(ComboBoxModel.class, new JYComboBoxTableCellRenderer<Object>(r));
        setPropertyRenderer(TableSeparator.class, new SeparatorTableCellRenderer(r));
    }

    protected void installEditors() {
        TableCellEditor e = defaultEditor;
        setPropertyEditor(String.class, new TextFieldTableCellEditor(e));
        setPropertyEditor(Boolean.class, new CheckBoxTableCellEditor(e));
        setPropertyEditor(Integer.class, new NumberTableCellEditor(e, Integer.class, 0, 0));
        setPropertyEditor(Dimension.class, new IntegerGroupTableCellEditor(e, Dimension.class, 2));
        setPropertyEditor(Color.class, new ColorComboBoxTableCellEditor(e, false, false, false));
        setPropertyEditor(Font.class, new FontComboBoxTableCellEditor(e, false, false));
        setPropertyEditor(SpinnerNumberModel.class, new SpinnerTableCellEditor(e));
        setPropertyEditor(ComboBoxModel.class, new JYComboBoxTableCellEditor(e, false, false));
        setPropertyEditor(TableSeparator.class, new UneditableTableCellEditor(e));
    }

    /**
     * A second call for the same class replaces the earlier entry.
     */
    public void setPropertyRenderer(Class<?> valueClass, TableCellRenderer renderer) {
        typeRenderers.put(valueClass, renderer);
    }

    public void setPropertyEditor(Class<?> valueClass, TableCellEditor editor) {
        typeEditors.put(valueClass, editor);
    }

    /**
     * The renderer of the property with this key; it comes before the renderer of the value's class.
     */
    public void setPropertyRenderer(String key, TableCellRenderer renderer) {
        // The key is matched by equals against the model's key of the row.
        keyRenderers.put(key, renderer);
    }

    public void setPropertyEditor(String key, TableCellEditor editor) {
        keyEditors.put(key, editor);
    }

    public void addProperty(String key, Object value) {
        getModel().addProperty(key, value);
    }

    public void addSeparator() {
        getModel().addSeparator();
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // The view row is converted so that a sorted or filtered view still reads the matching
        // model row.
        int modelRow = convertRowIndexToModel(row);
        Object value = getModel().getPropertyValue(modelRow);
        // Separators are checked before the column, so a separator row uses the separator renderer
        // in both columns.
        if (value instanceof TableSeparator)
            return typeRenderers.get(TableSeparator.class);
        if (convertColumnIndexToModel(column) == 0)
            return super.getCellRenderer(row, column);
        // A key entry wins over the value's class. For example, a Dimension value with no key
        // entry gets the IntegerGroupTableCellRenderer. A null value skips the class lookup and
        // falls back to JTable's renderer.
        TableCellRenderer r = keyRenderers.get(getModel().getPropertyKey(modelRow));
        if (r == null && value != null)
            r = ObjectTableCellRenderer.lookup(typeRenderers, value.getClass());
        return r != null ? r : super.getCellRenderer(row, column);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        int modelRow = convertRowIndexToModel(row);
        Object value = getModel().getPropertyValue(modelRow);
        // The column is not checked here, because the model's isCellEditable only admits column 1
        // of rows that are not separators.
        TableCellEditor e = keyEditors.get(getModel().getPropertyKey(modelRow));
        if (e == null && value != null)
            e = ObjectTableCellRenderer.lookup(typeEditors, value.getClass());
        // When no key or class entry matches, including when the value is null, the editor is the
        // one captured at install.
        return e != null ? e : defaultEditor;
    }
}
