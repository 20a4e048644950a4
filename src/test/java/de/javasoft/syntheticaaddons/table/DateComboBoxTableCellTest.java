/*
 * Installs DateComboBoxTableCellRenderer and DateComboBoxTableCellEditor for the Date column of a
 * one-row table. It then edits that cell three times on the event dispatch thread: with
 * unparseable text, with typed text committed by an action event, and by committing a date in the
 * popup's month view. The US default locale makes the typed text parse, and a finally block
 * restores the previous default even when an assertion fails.
 */
package de.javasoft.syntheticaaddons.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import de.javasoft.syntheticaaddons.DateComboBox;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxMonthView;

/**
 * A date cell edited with the date combo box, as the table examples install it.
 */
class DateComboBoxTableCellTest {

    @Test
    void dateCellIsEditedByTypingOrPickingAndRefusesOtherText() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Date start = new GregorianCalendar(2025, Calendar.MARCH, 15).getTime();
                JTable table = new JTable(new DefaultTableModel(new Object[][] { { start, "text" } }, new Object[] { "Date", "Text" }) {
                    @Override
                    public Class<?> getColumnClass(int column) {
                        // Column 0 reports Date, so the table looks up the Date renderer and
                        // editor installed below, while column 1 keeps the String defaults.
                        return column == 0 ? Date.class : String.class;
                    }
                });
                table.setDefaultRenderer(Date.class, new DateComboBoxTableCellRenderer(table.getDefaultRenderer(Object.class)));
                // Each wrapper gets the table's Object default as its delegate.
                table.setDefaultEditor(Date.class, new DateComboBoxTableCellEditor(table.getDefaultEditor(Object.class), true, false));

                assertTrue(table.editCellAt(0, 0));
                DateComboBox combo = (DateComboBox) table.getEditorComponent();
                assertEquals(start, combo.getDateTime());
                JTextField field = (JTextField) combo.getEditor().getEditorComponent();
                field.setText("no date");
                // Text that is no date does not block stopping: editing ends, and the model keeps
                // the very same Date instance.
                assertTrue(table.getCellEditor().stopCellEditing());
                assertSame(start, table.getValueAt(0, 0));

                // The field and combo taken from the first edit are reused here and below, so the
                // editor must hand out the same component for every edit.
                table.editCellAt(0, 0);
                field.setText("Apr 12, 2025");
                field.postActionEvent();
                assertFalse(table.isEditing());
                assertEquals(new GregorianCalendar(2025, Calendar.APRIL, 12).getTime(), table.getValueAt(0, 0));
                // The stored value must be exactly a Date, not a subclass of it.
                assertEquals(Date.class, table.getValueAt(0, 0).getClass());

                table.editCellAt(0, 0);
                DateComboBoxMonthView view = combo.getPopup().getMonthView();
                view.setSelectionDate(new GregorianCalendar(2025, Calendar.MAY, 1).getTime());
                view.commitSelection();
                assertFalse(table.isEditing());
                assertEquals(new GregorianCalendar(2025, Calendar.MAY, 1).getTime(), table.getValueAt(0, 0));
            });
        } finally {
            Locale.setDefault(locale);
        }
    }
}
