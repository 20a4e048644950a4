package de.javasoft.syntheticaaddons.table;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders each cell with the renderer added for the class of its value (or of a superclass or
 * interface of it); the delegate renders the rest.
 */
public class ObjectTableCellRenderer extends DelegatingTableCellRenderer {

    private Map<Class<?>, TableCellRenderer> renderers = new LinkedHashMap<>();

    public ObjectTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
    }

    public void addRenderer(Class<?> valueClass, TableCellRenderer renderer) {
        renderers.put(valueClass, renderer);
    }

    public TableCellRenderer getRenderer(Object value) {
        TableCellRenderer r = value == null ? null : lookup(renderers, value.getClass());
        return r == null ? delegate : r;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        return getRenderer(value).getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    /**
     * The entry for the class itself, else for its nearest superclass, else for an interface it
     * implements.
     */
    public static <T> T lookup(Map<Class<?>, T> map, Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (map.containsKey(c))
                return map.get(c);
        }
        for (Map.Entry<Class<?>, T> e : map.entrySet()) {
            if (e.getKey().isAssignableFrom(clazz))
                return e.getValue();
        }
        return null;
    }
}
