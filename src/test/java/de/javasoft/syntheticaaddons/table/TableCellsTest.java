/*
 * Starts the table examples through their main methods and the renderer/editor demo in a plain
 * frame, then edits cells the way a user would and checks what the model holds afterwards. A last
 * test exercises ObjectTableCellRenderer's lookup by value class without any window. The helpers
 * start, edit, type, typeAll, pick and clickEntry carry the shared steps: find the table, open an
 * editor, change its component, commit, then read the model. The default locale is US for the
 * whole class, so number texts such as 1,999.1234 are formatted and parsed predictably.
 */
package de.javasoft.syntheticaaddons.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.onEdt;

import de.javasoft.UiTestHelper;
import de.javasoft.combobox.JYComboBox;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.demos.TableRendererEditorDemo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The table examples started from their main and the renderer/editor demo, driven through their
 * tables; then the rules the cells rest on.
 */
public class TableCellsTest {

    /**
     * The default locale found before the class ran, restored once all tests are done.
     */
    static Locale locale;

    @BeforeAll
    static void usLocale() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterAll
    static void restoreLocale() {
        Locale.setDefault(locale);
    }

    @AfterEach
    void disposeWindows() throws Exception {
        UiTestHelper.disposeWindows();
    }

    /** Starts the example from its main and returns its table once it shows. */
    public static JTable start(String example) throws Exception {
        // main is invoked reflectively with an empty argument array; the cast to Object keeps the
        // array from being spread out as varargs.
        Class.forName("de.javasoft.synthetica.democenter.examples." + example).getMethod("main", String[].class).invoke(null,
                (Object) new String[0]);
        // Polls up to 100 times at 100 ms intervals, about ten seconds in all, for the first
        // showing window that contains a JTable; if none appears, the failure names the example.
        for (int i = 0; i < 100; i++) {
            JTable t = onEdt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                    .map(w -> SyntheticaLookAndFeel.findComponent(JTable.class, w)).filter(c -> c != null).findFirst().orElse(null));
            if (t != null)
                return t;
            Thread.sleep(100);
        }
        throw new AssertionError(example + " showed no table");
    }

    /** Edits the cell as a user would and returns the value the model holds afterwards. */
    public static Object edit(JTable table, int row, int column, Consumer<Component> action) throws Exception {
        return onEdt(() -> {
            assertTrue(table.editCellAt(row, column), "not editable: " + row + "," + column);
            action.accept(table.getEditorComponent());
            // The action may already have ended editing, for example through a list click that
            // commits. Otherwise stopping here commits, and when the editor rejected its text the
            // value read afterwards is the old one.
            if (table.isEditing())
                table.getCellEditor().stopCellEditing();
            return table.getValueAt(row, column);
        });
    }

    public static void type(Component c, String text) {
        (c instanceof JTextField ? (JTextField) c : SyntheticaLookAndFeel.findComponent(JTextField.class, (Container) c)).setText(text);
    }

    public static void typeAll(Component c, String... texts) {
        // Assumes the editor's i-th child is the i-th text field, for example width then height
        // for a Dimension.
        for (int i = 0; i < texts.length; i++)
            ((JTextField) ((Container) c).getComponent(i)).setText(texts[i]);
    }

    /** Opens the combo's popup and clicks the list entry equal to the item. */
    public static void pick(Component combo, Object item) {
        ((JYComboBox<?>) combo).showPopup();
        clickEntry(SyntheticaLookAndFeel.findComponent(JList.class, ((JYComboBox<?>) combo).getPopupComponent()), item);
    }

    public static void clickEntry(JList<?> list, Object entry) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            // Matches by equals, so a Color entry is found by its RGB value; an item that is not
            // in the list fails with the item as the message.
            if (list.getModel().getElementAt(i).equals(entry)) {
                Rectangle r = list.getCellBounds(i, i);
                list.setSelectedIndex(i);
                // Selects the index first, then sends a MOUSE_RELEASED 2 px inside the cell's
                // top-left corner as the click on the entry.
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 2, r.y + 2, 1, false));
                return;
            }
        }
        throw new AssertionError(entry);
    }

    @Test
    void allRenderersEditorsEditEachCellInItsClass() throws Exception {
        JTable table = start("table.AllTableCellRenderersEditors");
        // Preparing the renderer for every row of column 1 sends each value class through its
        // renderer once; a renderer that fails on its value fails the test here.
        onEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++)
                table.prepareRenderer(table.getCellRenderer(r, 1), r, 1);
            return null;
        });
        assertEquals("Edited", edit(table, 0, 1, c -> type(c, "Edited")));
        // doClick toggles the box, so the row must have held true before.
        assertEquals(Boolean.FALSE, edit(table, 1, 1, c -> ((JCheckBox) c).doClick()));
        assertEquals(42, edit(table, 2, 1, c -> type(c, "42")));
        // forty is no number, so the 42 stored by the line before stays; the two lines depend on
        // their order.
        assertEquals(42, edit(table, 2, 1, c -> type(c, "forty")));
        assertEquals(new Dimension(30, 40), edit(table, 3, 1, c -> typeAll(c, "30", "40")));
        // Likewise x is rejected, and the cell keeps 30 by 40.
        assertEquals(new Dimension(30, 40), edit(table, 3, 1, c -> typeAll(c, "30", "x")));
        // Row 6 holds a SpinnerNumberModel itself: editing changes that model in place, and the
        // cell keeps the same instance.
        Object spinner = onEdt(() -> table.getValueAt(6, 1));
        assertSame(spinner, edit(table, 6, 1, c -> SyntheticaLookAndFeel.findComponent(JSpinner.class, (Container) c).setValue(70)));
        assertEquals(70, ((SpinnerNumberModel) spinner).getValue());
        assertEquals(Color.BLUE, edit(table, 11, 1, c -> pick(c, Color.BLUE)));
        onEdt(() -> {
            // the URL and separator cells do not start editing, neither by mouse nor by key
            for (int r : new int[] { 4, 5 }) {
                // A double-click press inside the row at x = 5 stands for starting an edit by
                // mouse; the ActionEvent below stands for starting one by key.
                assertFalse(table.editCellAt(r, 1, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5,
                        table.getCellRect(r, 1, false).y + 2, 2, false)));
                table.changeSelection(r, 1, false, false);
                assertFalse(table.getCellEditor(r, 1).isCellEditable(new java.awt.event.ActionEvent(table, 0, "")));
            }
            return null;
        });
    }

    @Test
    void dataTypeCellsKeepTheClassOfTheirNumbers() throws Exception {
        JTable table = start("table.DataTypeCellRendererEditor");
        // The renderers format with US grouping, so the comma in 1,999.1234 comes from the locale
        // set before all tests.
        String floatText = onEdt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(2, 2), 2, 2)).getText());
        String doubleText = onEdt(() -> ((JLabel) table.prepareRenderer(table.getCellRenderer(3, 2), 3, 2)).getText());
        assertEquals("123.45", floatText);
        assertEquals("1,999.1234", doubleText);
        // assertEquals compares through Float.equals, so a value stored as a Double would fail
        // even if the number were the same.
        assertEquals(12.5f, edit(table, 2, 2, c -> type(c, "12.5")));
        assertEquals(0.125d, edit(table, 3, 2, c -> type(c, "0.125")));
        assertEquals(new Rectangle(1, 2, 3, 4), edit(table, 4, 2, c -> typeAll(c, "1", "2", "3", "4")));
    }

    @Test
    void simpleRendererEditorSharesTheComboModel() throws Exception {
        JTable table = start("table.SimpleTableCellRendererEditor");
        // Selecting index 1 in row 0 changes the model object that the cell holds; row 3 must hold
        // that same instance and show its second item.
        Object model = edit(table, 0, 7, c -> ((JYComboBox<?>) c).setSelectedIndex(1));
        onEdt(() -> {
            assertEquals("Item 2", ((ComboBoxModel<?>) table.getValueAt(3, 7)).getSelectedItem());
            assertSame(model, table.getValueAt(3, 7));
            return null;
        });
    }

    @Test
    void demoEditsFloatRectangleAndColour() throws Exception {
        UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
        JTable table = onEdt(() -> {
            TableRendererEditorDemo demo = new TableRendererEditorDemo();
            JFrame f = new JFrame();
            f.add(demo);
            f.pack();
            f.setVisible(true);
            return SyntheticaLookAndFeel.findComponent(JTable.class, demo);
        });
        // One step up from the stored value must still be a Float; it is compared with 2.123 at a
        // tolerance of 1e-4 to allow for float rounding.
        Object f = edit(table, 0, 1, c -> {
            JSpinner s = SyntheticaLookAndFeel.findComponent(JSpinner.class, (Container) c);
            s.setValue(s.getNextValue());
        });
        assertEquals(Float.class, f.getClass());
        assertEquals(2.123f, (Float) f, 1e-4);
        assertEquals(new Rectangle(5, 6, 7, 8), edit(table, 1, 2, c -> typeAll(c, "5", "6", "7", "8")));
        assertEquals(Color.GREEN, edit(table, 0, 6, c -> pick(c, Color.GREEN)));
        // the editor's popup opens with the cell's colour selected
        JList<?> list = onEdt(() -> {
            table.editCellAt(2, 6);
            JYComboBox<?> cb = (JYComboBox<?>) table.getEditorComponent();
            cb.showPopup();
            return SyntheticaLookAndFeel.findComponent(JList.class, cb.getPopupComponent());
        });
        onEdt(() -> {
            assertEquals(Color.BLUE, list.getSelectedValue());
            table.getCellEditor().cancelCellEditing();
            return null;
        });
    }

    /** At the demo's width in DemoCenter each number of a Rectangle cell shows whole. */
    @Test
    void demoRectangleCellsShowTheirFourNumbers() throws Exception {
        UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
        onEdt(() -> {
            TableRendererEditorDemo demo = new TableRendererEditorDemo();
            JFrame f = new JFrame();
            f.add(demo);
            f.setSize(600, 400);
            f.setVisible(true);
            f.validate();
            JTable table = SyntheticaLookAndFeel.findComponent(JTable.class, demo);
            // The renderer is not inside the table, so it gets the cell's size by hand and is laid
            // out before its labels are measured.
            Container cell = (Container) table.prepareRenderer(table.getCellRenderer(5, 2), 5, 2);
            cell.setSize(table.getCellRect(5, 2, false).getSize());
            cell.doLayout();
            assertEquals(4, cell.getComponentCount());
            for (Component c : cell.getComponents()) {
                JLabel label = (JLabel) c;
                // Each label's text width in its own font must not exceed the width that layout
                // gave it; the message is the text that did not fit.
                assertTrue(label.getFontMetrics(label.getFont()).stringWidth(label.getText()) <= label.getWidth(), label.getText());
            }
            return null;
        });
    }

    /** Slider cells hold no value text above the thumb, so the slider fits the row. */
    @Test
    void sliderCellsFitTheirRow() throws Exception {
        JTable table = start("table.AllTableCellRenderersEditors");
        onEdt(() -> {
            Component renderer = table.prepareRenderer(table.getCellRenderer(7, 1), 7, 1);
            Component editor = table.prepareEditor(table.getCellEditor(7, 1), 7, 1);
            for (Component c : new Component[] { renderer, editor }) {
                JSlider slider = SyntheticaLookAndFeel.findComponent(JSlider.class, (Container) c);
                // Both the rendering and the editing component of row 7 must hold a slider whose
                // preferred height is at most the row height.
                assertTrue(slider.getPreferredSize().height <= table.getRowHeight(7), String.valueOf(slider.getPreferredSize()));
            }
            return null;
        });
    }

    @Test
    void renderersAndEditorsAreChosenByValueClass() {
        DefaultTableCellRenderer delegate = new DefaultTableCellRenderer();
        ObjectTableCellRenderer renderer = new ObjectTableCellRenderer(delegate);
        SpinnerTableCellRenderer number = new SpinnerTableCellRenderer(delegate);
        CheckBoxTableCellRenderer combo = new CheckBoxTableCellRenderer(delegate);
        renderer.addRenderer(Number.class, number);
        renderer.addRenderer(ComboBoxModel.class, combo);
        // 1.5f is a Float and is found through its superclass Number; DefaultComboBoxModel is
        // found through the ComboBoxModel interface.
        assertSame(number, renderer.getRenderer(1.5f));
        assertSame(combo, renderer.getRenderer(new DefaultComboBoxModel<String>()));
        // Neither a String nor null has a registered class, so both fall back to the delegate.
        assertSame(delegate, renderer.getRenderer("text"));
        assertSame(delegate, renderer.getRenderer(null));
        // a wrapper built around a wrapper (after a look and feel change) wraps the table's own
        ObjectTableCellRenderer again = new ObjectTableCellRenderer(renderer);
        // The inner wrapper's registrations are not taken over: the outer wrapper hands the Float
        // to the innermost delegate.
        assertSame(delegate, again.getRenderer(1.5f));

    }
}
