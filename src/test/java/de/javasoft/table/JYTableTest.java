/*
 * Tests JYTable through its demo, two example programs and small tables built in code. The checks
 * cover header layout hints, sub-header visibility, header-click sorting and its marker, the
 * filter row (pattern rules, comparisons, custom filter components) and which painters a theme
 * installs. Helpers start an example's main and poll showing windows for its table, find a
 * column's filter text field, read a column's values in view order, send mouse clicks to a header
 * cell and paint that cell into an image. Tests that build components set a look and feel first
 * and run their Swing work inside onEdt; windows are disposed after each test.
 */
package de.javasoft.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.javasoft.UiTestHelper.onEdt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import de.javasoft.UiTestHelper;
import de.javasoft.combobox.JYComboBox;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.demos.JYTableDemo;
import de.javasoft.syntheticaaddons.table.TableCellsTest;
import de.javasoft.synthetica.democenter.examples.jytable.CustomFilterComponent;
import de.javasoft.synthetica.democenter.examples.jytable.CustomTextFilter;
import de.javasoft.table.filter.IRowFilterModel;
import de.javasoft.table.filter.PatternRowFilterModel;
import de.javasoft.table.renderer.ITableHeaderCell.SortMarkerPosition;
import de.javasoft.table.sort.RowFilters.ComparisonTypeExt;
import de.javasoft.widgets.JYCheckBox;

class JYTableTest {

    /**
     * Class name of Synthetica's Standard look and feel, passed to UIManager.setLookAndFeel.
     */
    static final String STANDARD = "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel";

    @AfterEach
    void disposeWindows() throws Exception {
        // Without this, a window left by one test would still be in Window.getWindows, and
        // startExample in the next test could return that window's table.
        UiTestHelper.disposeWindows();
    }

    /**
     * Runs main on the calling thread, then checks every 100 ms for up to 10 seconds whether a
     * showing window holds a JYTable. The first check only happens after the first sleep. The test
     * fails if no table appears before the deadline.
     */
    static JYTable startExample(Runnable main) throws Exception {
        main.run();
        long end = System.currentTimeMillis() + 10000;
        JYTable table = null;
        while (table == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // The component tree is searched on the EDT. Windows are scanned in Window.getWindows
            // order, so if two showing windows hold tables, the earlier one wins.
            table = onEdt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                    .map(w -> SyntheticaLookAndFeel.findComponent(JYTable.class, w)).filter(t -> t != null).findFirst().orElse(null));
        }
        assertTrue(table != null, "no table shown");
        return table;
    }

    /**
     * Goes from the filter row controller to this column's filter, then to its filtering
     * component, and returns the first JTextField inside that component, which is where the tests
     * type filter text.
     */
    static JTextField filterField(JYTable table, int column) {
        JComponent c = table.getFilterRowController().getColumnFilter(table.getColumnExt(column)).getFilteringComponent();
        return SyntheticaLookAndFeel.findComponent(JTextField.class, c);
    }

    /**
     * Reads the values row by row through the table's own getRowCount and getValueAt, so the list
     * shows what the table currently displays after sorting and filtering. For example, once Years
     * is sorted ascending it gives 2, 3, 5, 10, 20.
     */
    static List<Object> column(JYTable table, int column) {
        List<Object> values = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++)
            values.add(table.getValueAt(row, column));
        return values;
    }

    /**
     * Collects every component of the type under c and returns the first one that is either not a
     * button or is a button whose text equals text. For other types, such as JComboBox, the text
     * is ignored, which is why callers pass "" for them. If nothing matches, get throws and the
     * test fails.
     */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        List<T> all = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(type, c, all);
        return all.stream().filter(b -> !(b instanceof AbstractButton) || text.equals(((AbstractButton) b).getText())).findFirst().get();
    }

    /**
     * Five people with their years. Column 1 is declared as Integer, so the sort test expects
     * numeric order 2, 3, 5, 10, 20; string order would give 10, 2, 20, 3, 5.
     */
    static JYTable people() {
        Object[][] data = { { "Kathy", 5 }, { "John", 3 }, { "Sue", 2 }, { "Jane", 20 }, { "Joe", 10 } };
        return new JYTable(new DefaultTableModel(data, new Object[] { "Name", "Years" }) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column == 0 ? String.class : Integer.class;
            }
        });
    }

    @Test
    void demoControlsChangeTheTable() throws Exception {
        UIManager.setLookAndFeel(STANDARD);
        onEdt(() -> {
            JYTableDemo demo = new JYTableDemo();
            JYTable table = SyntheticaLookAndFeel.findComponent(JYTable.class, demo);
            JYTableHeader header = (JYTableHeader) table.getTableHeader();
            find(demo, AbstractButton.class, "TRAILING").doClick();
            find(demo, AbstractButton.class, "BOTTOM").doClick();
            // Because find ignores the text for combo boxes, this selects TOP in the first combo
            // box found in the demo.
            find(demo, JComboBox.class, "").setSelectedItem(SortMarkerPosition.TOP);
            assertEquals(javax.swing.SwingConstants.TRAILING, header.getCellLayoutHint().horizontalAlignment);
            assertEquals(javax.swing.SwingConstants.BOTTOM, header.getCellLayoutHint().verticalAlignment);
            assertEquals(SortMarkerPosition.TOP, header.getCellLayoutHint().sortMarkerPosition);

            // The column sub-headers belong to the layout of the scroll pane that encloses the
            // demo's table. Index 0 is the first sub-header, which the Visible button hides.
            JYTableScrollPane pane = (JYTableScrollPane) SwingUtilities.getAncestorOfClass(JYTableScrollPane.class, table);
            JYTableScrollPane.JYTableScrollPaneLayout layout = (JYTableScrollPane.JYTableScrollPaneLayout) pane.getLayout();
            assertTrue(layout.getColumnSubHeader(0).isVisible());
            find(demo, AbstractButton.class, "Visible").doClick();
            assertFalse(layout.getColumnSubHeader(0).isVisible());

            // After this click, typing in the field no longer filters on its own. Only the field's
            // action event, which is what Enter fires, applies "zzz". That leaves 0 of the demo's
            // 10000 rows.
            find(demo, AbstractButton.class, "Incremental").doClick();
            filterField(table, 0).setText("zzz");
            assertEquals(10000, table.getRowCount(), "a non-incremental filter waits for Enter");
            filterField(table, 0).postActionEvent();
            assertEquals(0, table.getRowCount());
            return null;
        });
    }

    /** The demo's Color column shows a colour combo box and edits a Color through its popup. */
    @Test
    void demoColorColumnShowsAndEditsColours() throws Exception {
        UIManager.setLookAndFeel(STANDARD);
        // The demo is shown in a frame because the colour edit goes through a popup, and a popup
        // needs an invoker that is on screen.
        JYTable table = onEdt(() -> {
            JYTableDemo demo = new JYTableDemo();
            JFrame frame = new JFrame();
            frame.add(demo);
            frame.pack();
            frame.setVisible(true);
            return SyntheticaLookAndFeel.findComponent(JYTable.class, demo);
        });
        // Column 5 is the Color column. The renderer component prepared for row 0 must contain a
        // JYComboBox.
        assertTrue(onEdt(() -> SyntheticaLookAndFeel.findComponent(JYComboBox.class,
                (Container) table.prepareRenderer(table.getCellRenderer(0, 5), 0, 5))) != null);
        Object value = TableCellsTest.edit(table, 0, 5, c -> TableCellsTest.pick(c, Color.BLUE));
        // The edited value must be exactly a Color. A subclass such as ColorUIResource would fail
        // this check.
        assertEquals(Color.class, value.getClass());
        assertEquals(Color.BLUE, value);
    }

    /** The demo's Boolean column filters by value: its cells show no text. */
    @Test
    void demoBooleanFilterMatchesTheValues() throws Exception {
        UIManager.setLookAndFeel(STANDARD);
        onEdt(() -> {
            JYTable table = SyntheticaLookAndFeel.findComponent(JYTable.class, new JYTableDemo());
            // Typing "true" or "false" keeps exactly 5000 of the demo's 10000 rows, and each kept
            // row holds that Boolean value, so the filter compares values rather than cell text.
            for (boolean value : new boolean[] { true, false }) {
                filterField(table, 1).setText(String.valueOf(value));
                assertEquals(5000, table.getRowCount());
                assertTrue(column(table, 1).stream().allMatch(v -> v.equals(value)));
            }
            // Clearing the text removes the column's filter and brings back all 10000 rows.
            filterField(table, 1).setText("");
            assertEquals(10000, table.getRowCount());
            return null;
        });
    }

    @Test
    void headerClickSortsAndShowsTheMarker() throws Exception {
        UIManager.setLookAndFeel(STANDARD);
        onEdt(() -> {
            JYTable table = people();
            // The frame is shown so the header has real bounds. With a zero-width header
            // rectangle, new BufferedImage in paintHeaderCell would throw.
            JFrame frame = new JFrame();
            frame.add(new JYTableScrollPane(table));
            frame.pack();
            frame.setVisible(true);
            // The cell is painted before any click so it can be compared with the ascending image
            // below.
            BufferedImage before = paintHeaderCell(table, 1);
            // The first click sorts ascending and the second sorts descending. Only the unsorted
            // and ascending images are compared.
            click(table, 1);
            assertEquals(Arrays.asList(2, 3, 5, 10, 20), column(table, 1));
            BufferedImage after = paintHeaderCell(table, 1);
            click(table, 1);
            assertEquals(Arrays.asList(20, 10, 5, 3, 2), column(table, 1));
            assertNotEquals(pixels(before), pixels(after), "the sorted cell shows a marker");
            return null;
        });
    }

    /**
     * Sends press, release and click for button 1, with click count 1, at 5,5 inside the column's
     * header rectangle. The events go straight to the header, so no real mouse is needed.
     */
    static void click(JYTable table, int column) {
        Rectangle r = table.getTableHeader().getHeaderRect(column);
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
            table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), id, System.currentTimeMillis(),
                    MouseEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
    }

    static BufferedImage paintHeaderCell(JYTable table, int column) {
        Rectangle r = table.getTableHeader().getHeaderRect(column);
        // Row -1 is the header row. The value is fixed to "Years", the title of column 1 in
        // people(), so the images before and after differ only by the sort state the renderer
        // reads from the table.
        Component c = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, "Years", false, false, -1, column);
        c.setSize(r.width, r.height);
        BufferedImage image = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_ARGB);
        c.paint(image.getGraphics());
        return image;
    }

    /**
     * Flattens the image column by column into ARGB ints so two images can be compared with
     * equals. Images of different sizes give lists of different lengths, which are also unequal.
     */
    static List<Integer> pixels(BufferedImage image) {
        List<Integer> result = new ArrayList<>();
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                result.add(image.getRGB(x, y));
        return result;
    }

    @Test
    void customTextFilterPresetAndCustomRule() throws Exception {
        // The example starts with a preset rule that hides people with fewer than 3 years, which
        // is why Sue is missing.
        JYTable table = startExample(() -> CustomTextFilter.main(new String[0]));
        onEdt(() -> {
            assertEquals(Arrays.asList("Kathy", "John", "Jane", "Joe", "Peter"), column(table, 0), "3 or more years");
            // The custom rule drops names beginning with "jo". John and Joe go although the text
            // is lower case, while the preset years rule stays in force.
            filterField(table, 0).setText("jo");
            assertEquals(Arrays.asList("Kathy", "Jane", "Peter"), column(table, 0), "not beginning with jo");
            return null;
        });
    }

    @Test
    void customFilterComponentFiltersByThreeStates() throws Exception {
        JYTable table = startExample(() -> CustomFilterComponent.main(new String[0]));
        onEdt(() -> {
            // Column 4's filtering component holds a three-state JYCheckBox. SELECTED and
            // DESELECTED each keep three of the six people, and HALF_SELECTED removes the filter.
            JYCheckBox box = SyntheticaLookAndFeel.findComponent(JYCheckBox.class,
                    table.getFilterRowController().getColumnFilter(table.getColumnExt(4)).getFilteringComponent());
            box.setState(JYCheckBox.State.SELECTED);
            assertEquals(Arrays.asList("John", "Joe", "Peter"), column(table, 0));
            box.setState(JYCheckBox.State.DESELECTED);
            assertEquals(Arrays.asList("Kathy", "Sue", "Jane"), column(table, 0));
            box.setState(JYCheckBox.State.HALF_SELECTED);
            assertEquals(6, table.getRowCount());

            // Column 5 holds times. "1:05" matches equal times only, and "< 1:00" switches to a
            // less-than comparison.
            filterField(table, 5).setText("1:05");
            assertEquals(Arrays.asList("Joe"), column(table, 0), "the formatter reads the time");
            filterField(table, 5).setText("< 1:00");
            assertEquals(Arrays.asList("Kathy", "Peter"), column(table, 0));
            return null;
        });
    }

    @Test
    void patternRulesIgnoreCaseAndClearingShowsAll() throws Exception {
        UIManager.setLookAndFeel(STANDARD);
        onEdt(() -> {
            JYTable table = people();
            // The model is fetched once. Later rule and value changes on it act on the same filter
            // that the text field feeds.
            IRowFilterModel<?> model = table.getFilterRowController().getColumnFilter(table.getColumnExt(0)).getRowFilterModel();
            // The default rule is contains. "J" keeps John, Jane and Joe, and Kathy and Sue have
            // no j.
            filterField(table, 0).setText("J");
            assertEquals(Arrays.asList("John", "Jane", "Joe"), column(table, 0), "contains");
            model.setMatchRule(PatternRowFilterModel.ENDS_WITH);
            filterField(table, 0).setText("E");
            // Upper-case "E" matches the lower-case endings of Jane, Joe and Sue. The list is
            // sorted so the check does not depend on row order.
            assertEquals(Arrays.asList("Jane", "Joe", "Sue"), sorted(column(table, 0)));
            model.setMatchRule(PatternRowFilterModel.STARTS_WITH);
            filterField(table, 0).setText("jo");
            assertEquals(Arrays.asList("John", "Joe"), column(table, 0));
            // Changing the rule re-applies the text already in the field ("jo") under EQUALS, so
            // no row is left.
            model.setMatchRule(PatternRowFilterModel.EQUALS);
            assertEquals(0, table.getRowCount(), "no name equals jo");
            model.setMatchValue("joe");
            assertEquals("joe", filterField(table, 0).getText(), "the field shows the model's value");
            assertEquals(Arrays.asList("Joe"), column(table, 0));
            model.setMatchRule(PatternRowFilterModel.REGEX);
            filterField(table, 0).setText("^(k|s)");
            assertEquals(Arrays.asList("Kathy", "Sue"), column(table, 0));
            filterField(table, 0).setText("x");
            assertEquals(0, table.getRowCount(), "a pattern that matches nothing");
            // The field's "clear-filter" action is called with a null event. It empties the text,
            // and with no text the filter shows all five rows.
            filterField(table, 0).getActionMap().get("clear-filter").actionPerformed(null);
            assertEquals("", filterField(table, 0).getText());
            assertEquals(5, table.getRowCount());
            return null;
        });
    }

    /**
     * Sorts the given list in place by natural order, using the null comparator, and returns the
     * same list. The elements must be mutually comparable, here Strings.
     */
    static List<Object> sorted(List<Object> values) {
        values.sort(null);
        return values;
    }

    @Test
    void comparisonsCombineWithPatterns() throws Exception {
        UIManager.setLookAndFeel(STANDARD);
        onEdt(() -> {
            JYTable table = people();
            IRowFilterModel<?> years = table.getFilterRowController().getColumnFilter(table.getColumnExt(1)).getRowFilterModel();
            filterField(table, 1).setText("5");
            // A bare number compares for equality: only Kathy has 5 years.
            assertEquals(Arrays.asList("Kathy"), column(table, 0), "equal by default");
            filterField(table, 1).setText(">= 5");
            assertEquals(ComparisonTypeExt.AFTER_EQUAL, years.getMatchRule());
            assertEquals(Arrays.asList("Kathy", "Jane", "Joe"), column(table, 0));
            // Inserting at offset 4, the end of ">= 5", gives ">= 5x". The text cannot be read,
            // and the previous filter stays.
            filterField(table, 1).getDocument().insertString(4, "x", null);
            assertEquals(Arrays.asList("Kathy", "Jane", "Joe"), column(table, 0), "invalid text keeps the filter");
            filterField(table, 1).setText("!=5");
            // "!=5" keeps every row except Kathy.
            assertEquals(Arrays.asList("John", "Sue", "Jane", "Joe"), column(table, 0));
            filterField(table, 0).setText("j");
            // Column 0's "j" and column 1's "!=5" apply together, so Sue, kept by the years
            // filter, is dropped by the name filter.
            assertEquals(Arrays.asList("John", "Jane", "Joe"), column(table, 0), "both filters at once");
            // Changing only the rule keeps the value 5, so the check becomes years < 5. Among John
            // 3, Jane 20 and Joe 10, only John is left.
            years.setMatchRule(ComparisonTypeExt.BEFORE);
            assertEquals(Arrays.asList("John"), column(table, 0));
            filterField(table, 1).setText("");
            assertEquals(Arrays.asList("John", "Jane", "Joe"), column(table, 0));
            return null;
        });
    }

    @Test
    void simple2DPaintsThroughItsTablePainters() throws Exception {
        UIManager.setLookAndFeel("de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel");
        onEdt(() -> {
            JYTable table = people();
            JYTableScrollPane pane = new JYTableScrollPane(table);
            // The counter is a one-element array because the anonymous class can only capture
            // effectively final locals.
            int[] reads = new int[1];
            JYTableScrollPane.JYTableScrollPaneLayout layout = new JYTableScrollPane.JYTableScrollPaneLayout() {
                @Override
                public int getColumnSubHeaderCount() {
                    reads[0]++;
                    return super.getColumnSubHeaderCount();
                }
            };
            // The pane's existing first sub-header is moved into the counting layout, so the
            // layout has a band to count.
            layout.addColumnSubHeader(((JYTableScrollPane.JYTableScrollPaneLayout) pane.getLayout()).getColumnSubHeader(0));
            pane.setLayout(layout);
            pane.setOpaque(true);
            pane.setSize(300, 200);
            pane.doLayout();
            pane.paint(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).getGraphics());
            // The count is read by doLayout or paint, and the assertion only needs at least one
            // read.
            assertTrue(reads[0] > 0, "Simple2D's scroll pane painter paints the sub-header bands");
            // Under this theme, the shared JYTablePainter instance is Simple2D's own subclass.
            assertInstanceOf(de.javasoft.synthetica.simple2d.addon.JYTablePainter.class, de.javasoft.table.ui.painter.JYTablePainter.getInstance());
            return null;
        });
    }
}
