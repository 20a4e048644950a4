/*
 * Shows one table whose header cells and body cells both get inner padding. The header renderer
 * builds a fresh JLabel on every call, with a right-hand grid line and padding, and copies font
 * and foreground from the table header, so the look-and-feel header painting is not used. The body
 * renderer is installed for the Object column class, which covers every column here. It keeps
 * DefaultTableCellRenderer's output, adds horizontal padding and, for unselected cells, gives odd
 * and even rows different backgrounds. A darker pair of colours is used when the default text
 * background is dark.
 */
package de.javasoft.synthetica.democenter.examples.tips.table;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Padding Example
 */
public class PaddingTableCellRenderer extends JFrame {

    Object[] columns = new Object[]{"Planet", "Temperatur", "Monde", "Ringe"};

    Object[][] data = {
        {"Merkur", "-170°C...+350°C", 0, 0},
        {"Venus", "+475°C", 0, 0},
        {"Erde", "+22°C", 1, 0},
        {"Mars", "-23°C", 2, 0},
        {"Jupiter", "-123°C", 16, 1},
        {"Saturn", "-18°C", 23, "---"},
        {"Uranus", "-218°C", 18, 10},
        {"Neptun", "-228°C", 8, 3},
        {"Neptun", "-230°C", 1, 0}
    };

    public PaddingTableCellRenderer() {
        super("PaddingTableCellRenderer");

        JTable table = new JTable(data, columns);

        //
        // HeaderRenderer with padding on each cell
        //
        table.getTableHeader().setDefaultRenderer(new DefaultTableCellRenderer() {
            // Ignores selection and focus; a new label per call means no state carries from one
            // header cell to the next, and a null column value would throw on toString.
            public Component getTableCellRendererComponent(JTable table, final Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                //plain label with grid line and padding:
                JComponent renderer = new JLabel(value.toString());
                // The outer 1-pixel matte border on the right draws the column separator, and the
                // inner empty border pads 5 above and below and 10 left and right; HiDpi scales
                // both.
                renderer.setBorder(new CompoundBorder(
                    HiDpi.createMatteBorder(0, 0, 0, 1, UIManager.getColor("Synthetica.tableHeader.gridColor")),
                    HiDpi.createEmptyBorder(5, 10, 5, 10))
                );
                renderer.setFont(table.getTableHeader().getFont());
                renderer.setForeground(table.getTableHeader().getForeground());
                return renderer;
            }
        });

        //
        // CellRenderer with padding on each cell
        //
        table.setDefaultRenderer(Object.class,
            new DefaultTableCellRenderer() {

                // super sets text, colours and a focus-dependent border on this shared label; the
                // border is then overwritten on every call.
                public Component getTableCellRendererComponent(
                    JTable table,
                    Object value,
                    boolean isSelected,
                    boolean hasFocus,
                    int row,
                    int column) {
                    //wrap default renderer and add padding:
                    JComponent renderer = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    renderer.setBorder(HiDpi.createEmptyBorder(0, 10, 0, 10));
                    // Selected cells keep the selection background set by super.
                    if (!isSelected) {
                        boolean isDarkSkin = SyntheticaAddonsUtilities.isDefaultTextBackgroundDark();
                        // row is the view index: rows 1, 3, 5 take the first colour pair, rows 0,
                        // 2, 4 the second, and within each pair the first colour is for dark
                        // skins.
                        if (row % 2 > 0) {
                            renderer.setBackground(isDarkSkin ? new Color(0x2C3747) : new Color(0xE0F0FF));
                        } else {
                            renderer.setBackground(isDarkSkin ? new Color(0x472c2c) : new Color(0xFFFFE0));
                        }
                    }
                    return renderer;
                }
            }
        );

        // The scroll pane supplies the header area, so the custom header renderer is only visible
        // through it.
        this.getContentPane().add(new JScrollPane(table));

        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setSize(HiDpi.scaleDimension(640, 480));
        this.setLocationRelativeTo(null);
        this.setVisible(true);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new PaddingTableCellRenderer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
