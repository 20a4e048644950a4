/*
 * Starts the property table examples by name, and the property table demo in a frame of its own,
 * then edits single rows and checks two things: the value each edit returns, and the change it
 * makes to the label the table drives. The helpers work as a chain. A property key is resolved to
 * its row through the model, that row and column 1 go to the shared table-cell edit helper, and
 * the window's label is looked up for the assertions. Row lookup runs on the event thread through
 * onEdt, while each edit lambda acts on the editor component the helper passes in.
 */
package de.javasoft.propertytable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.onEdt;
import static de.javasoft.syntheticaaddons.table.TableCellsTest.start;
import static de.javasoft.syntheticaaddons.table.TableCellsTest.type;

import de.javasoft.UiTestHelper;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.propertytable.table.PropertyTableModel;
import de.javasoft.synthetica.democenter.demos.JYPropertyTableDemo;
import de.javasoft.syntheticaaddons.table.TableCellsTest;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The property table examples started from their main, and the demo panel, driven through their
 * tables.
 */
class PropertyTableTest {

    /**
     * Runs after every test, so frames opened by startExample or by the demo test do not linger
     * into the next test.
     */
    @AfterEach
    void disposeWindows() throws Exception {
        UiTestHelper.disposeWindows();
    }

    /**
     * Prefixes the name with the jypropertytable package segment before handing it to the shared
     * start helper; the cast means a name that starts anything but a property table fails with
     * ClassCastException.
     */
    static JYPropertyTable startExample(String name) throws Exception {
        return (JYPropertyTable) start("jypropertytable." + name);
    }

    /**
     * Linear scan over the model rows comparing each key's toString with the given text; the first
     * match wins, so with duplicate keys later rows are never reached. A key with no row fails the
     * test with an AssertionError carrying that key.
     */
    static int row(JYPropertyTable table, String key) {
        PropertyTableModel m = table.getModel();
        for (int r = 0; r < m.getRowCount(); r++) {
            if (key.equals(m.getPropertyKey(r).toString()))
                return r;
        }
        throw new AssertionError(key);
    }

    /**
     * Resolves the row on the event thread first, then edits column 1 of that row; the returned
     * object is what the shared edit helper yields after the action, which the tests treat as the
     * committed cell value.
     */
    static Object edit(JYPropertyTable table, String key, Consumer<Component> action) throws Exception {
        return TableCellsTest.edit(table, onEdt(() -> row(table, key)), 1, action);
    }

    /**
     * Searches the whole window that holds the table, not just the table's parent, so the label
     * may sit anywhere in that window.
     */
    static JLabel label(JYPropertyTable table) {
        return SyntheticaLookAndFeel.findComponent(JLabel.class, SwingUtilities.getWindowAncestor(table));
    }

    /**
     * Each listed example must show more than one row, every column 1 cell must prepare through
     * its own renderer without throwing, and the standard theme must be the active look and feel
     * afterwards.
     */
    @ParameterizedTest
    @ValueSource(strings = { "AlignmentValidator", "CustomComboBoxTableCellEditor", "GroupedPropertyTable", "PropertyRelatedRendererEditor",
            "SimpleJYPropertyTable" })
    void exampleShowsItsPropertiesWithRenderers(String example) throws Exception {
        JYPropertyTable table = startExample(example);
        onEdt(() -> {
            assertTrue(table.getRowCount() > 1);
            for (int r = 0; r < table.getRowCount(); r++)
                table.prepareRenderer(table.getCellRenderer(r, 1), r, 1);
            assertEquals("SyntheticaStandardLookAndFeel", UIManager.getLookAndFeel().getID());
            return null;
        });
    }

    @Test
    void simpleTableEditsChangeTheLabel() throws Exception {
        JYPropertyTable table = startExample("SimpleJYPropertyTable");
        JLabel label = onEdt(() -> label(table));
        // The typed text must reach the label's text, as asserted below.
        edit(table, "Text", c -> type(c, "Edited"));
        // Types 150 and then 60 into the size editor; the committed value must be a Dimension, and
        // the label's preferred size becomes 150 by 60.
        Object size = edit(table, "PreferredSize", c -> TableCellsTest.typeAll(c, "150", "60"));
        // The Visible editor is a button; one click turns the label's visible property to false,
        // which both the returned value and label.isVisible confirm.
        Object visible = edit(table, "Visible", c -> ((javax.swing.AbstractButton) c).doClick());
        onEdt(() -> {
            assertEquals("Edited", label.getText());
            assertEquals(Dimension.class, size.getClass());
            assertEquals(new Dimension(150, 60), label.getPreferredSize());
            assertEquals(Boolean.FALSE, visible);
            assertTrue(!label.isVisible());
            return null;
        });
    }

    @Test
    void alignmentValidatorRefusesOtherValues() throws Exception {
        JYPropertyTable table = startExample("AlignmentValidator");
        JLabel label = onEdt(() -> label(table));
        // Types the int value of SwingConstants.TOP; the assertion below shows the cell still
        // reports LEADING after this edit, as it does after the non-numeric text.
        Object refused = edit(table, "HorizontalAlignment", c -> type(c, "" + SwingConstants.TOP));
        Object text = edit(table, "HorizontalAlignment", c -> type(c, "abc"));
        onEdt(() -> {
            assertEquals(SwingConstants.LEADING, refused);
            assertEquals(SwingConstants.LEADING, text);
            return null;
        });
        // A value the validator accepts is committed both to the cell and to the label's
        // horizontal alignment.
        Object right = edit(table, "HorizontalAlignment", c -> type(c, "" + SwingConstants.RIGHT));
        onEdt(() -> {
            assertEquals(SwingConstants.RIGHT, right);
            assertEquals(SwingConstants.RIGHT, label.getHorizontalAlignment());
            return null;
        });
    }

    /**
     * Steps the spinner 30 times. Once getNextValue returns null at the model's upper bound, the
     * value is set to itself, so the loop never pushes past that bound. The edit must then return
     * Integer 100, keeping both the bound and the Integer class.
     */
    @Test
    void relatedSpinnerKeepsItsBoundsAndClass() throws Exception {
        JYPropertyTable table = startExample("PropertyRelatedRendererEditor");
        Object v = edit(table, "Integer C", c -> {
            JSpinner s = SyntheticaLookAndFeel.findComponent(JSpinner.class, (Container) c);
            for (int i = 0; i < 30; i++)
                s.setValue(s.getNextValue() == null ? s.getValue() : s.getNextValue());
        });
        onEdt(() -> {
            assertEquals(Integer.valueOf(100), v);
            return null;
        });
    }

    @Test
    void demoEditsChangeTheLabel() throws Exception {
        // The demo is built directly rather than through a main, so the test installs the standard
        // theme itself before creating any component.
        UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
        JYPropertyTable table = onEdt(() -> {
            JYPropertyTableDemo demo = new JYPropertyTableDemo();
            javax.swing.JFrame f = new javax.swing.JFrame();
            f.add(demo);
            f.pack();
            f.setVisible(true);
            return SyntheticaLookAndFeel.findComponent(JYPropertyTable.class, demo);
        });
        // The label is searched from the table's great-grandparent container, so it must lie
        // within that subtree of the demo.
        JLabel label = onEdt(() -> SyntheticaLookAndFeel.findComponent(JLabel.class, table.getParent().getParent().getParent()));
        // The BorderSize cell holds the SpinnerNumberModel itself, as the assertSame below checks;
        // setting the spinner to 5 must give the label a LineBorder of thickness 5.
        SpinnerNumberModel size = (SpinnerNumberModel) edit(table, "BorderSize", c -> {
            SyntheticaLookAndFeel.findComponent(JSpinner.class, (Container) c).setValue(5);
        });
        // setItem puts a Color into the combo editor; the edit returns that Color and the label's
        // foreground becomes red.
        Object color = edit(table, "Foreground", c -> ((de.javasoft.combobox.JYComboBox<?>) c).setItem(Color.RED));
        // Index 2 of the alignment combo must yield SwingConstants.RIGHT on the label, as asserted
        // below.
        edit(table, "HorizontalAlignment", c -> ((de.javasoft.combobox.JYComboBox<?>) c).setSelectedIndex(2));
        onEdt(() -> {
            assertSame(table.getModel().getPropertyValue(row(table, "BorderSize")), size);
            assertEquals(5, ((LineBorder) label.getBorder()).getThickness());
            assertEquals(Color.class, color.getClass());
            assertEquals(Color.RED, label.getForeground());
            assertEquals(SwingConstants.RIGHT, label.getHorizontalAlignment());
            return null;
        });
    }
}
