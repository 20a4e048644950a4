package de.javasoft.combobox.table;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.syntheticaaddons.table.DelegatingTableCellEditor;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;

/**
 * Edits a cell in a combo box. A ComboBoxModel cell becomes the combo's model and is edited in
 * place (it is the editor's value); any other value becomes the combo's item. Choosing an item, or
 * Enter in an editable combo, ends editing.
 */
public class JYComboBoxTableCellEditor extends DelegatingTableCellEditor {

    /** The {@link JYComboBox}. */
    protected JComponent editorComponent;
    private ComboBoxModel<?> cellModel;
    private boolean updating;

    public JYComboBoxTableCellEditor(TableCellEditor delegate, boolean editable, boolean popupResizable) {
        super(delegate);
        JYComboBox<?> cb = createEditorComponent();
        editorComponent = cb;
        cb.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        cb.setEditable(editable);
        cb.setPopupResizable(popupResizable);
        cb.addActionListener(e -> {
            if (!updating && !cb.isPopupVisible())
                stopCellEditing();
        });
        cb.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                SwingUtilities.invokeLater(() -> {
                    if (editorComponent.getParent() instanceof JTable)
                        stopCellEditing();
                });
            }

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public JYComboBox createEditorComponent() {
        return new JYComboBox<>();
    }

    protected JYComboBox<?> getComboBox() {
        return (JYComboBox<?>) editorComponent;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        return true;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        updating = true;
        try {
            if (value instanceof ComboBoxModel) {
                cellModel = (ComboBoxModel<?>) value;
                ((JYComboBox) getComboBox()).setModel(cellModel);
            } else {
                cellModel = null;
                getComboBox().setItem(value);
            }
        } finally {
            updating = false;
        }
        return editorComponent;
    }

    @Override
    public Object getCellEditorValue() {
        return cellModel != null ? cellModel : getComboBox().getSelectedItem();
    }

    @Override
    public boolean stopCellEditing() {
        JYComboBox<?> cb = getComboBox();
        if (cb.isEditable()) {
            updating = true;
            try {
                cb.setItem(cb.getEditor().getItem());
            } finally {
                updating = false;
            }
        }
        return super.stopCellEditing();
    }
}
