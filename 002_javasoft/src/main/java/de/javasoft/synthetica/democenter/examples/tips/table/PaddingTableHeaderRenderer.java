/*
 * Pads the table's header cells while keeping the look-and-feel's own header painting. The
 * header's existing default renderer is captured first, and a wrapper is installed that delegates
 * each call to it. The wrapper then sets an empty padding border on the returned label. In view
 * column 1 it also adds an up-arrow icon placed after the text.
 */
package de.javasoft.synthetica.democenter.examples.tips.table;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Component;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Padding Example
 */
public class PaddingTableHeaderRenderer extends JFrame {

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
        {"Pluto", "-230°C", 1, 0}
    };

    public PaddingTableHeaderRenderer() {
        super("PaddingTableHeaderRenderer");

        JTable table = new JTable(data, columns);

        //
        // HeaderRenderer with padding on each cell
        //
        final TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
        // The original renderer is read before this call replaces it; reading it afterwards would
        // make the wrapper delegate to itself.
        table.getTableHeader().setDefaultRenderer(new DefaultTableCellRenderer() {

            public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
                //wrap original renderer and add padding:
                JLabel rendererComp = (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The cast expects the look-and-feel's header renderer to return a JLabel, and the
                // padding replaces whatever border it set: 5 above and below, 10 left and right,
                // HiDpi-scaled.
                rendererComp.setBorder(HiDpi.createEmptyBorder(5, 10, 5, 10));
                // column is a view index, so the icon follows position 1 (initially "Temperatur")
                // if columns are dragged.
                if (column == 1) {
                    rendererComp.setIcon(SyntheticaLookAndFeel.loadIcon("Synthetica.arrow.up"));
                    // LEADING puts the text before the icon, leaving the arrow on the trailing
                    // side.
                    rendererComp.setHorizontalTextPosition(JLabel.LEADING);
                } else {
                    // The delegate may hand back the same label for every column, so the icon set
                    // for column 1 is cleared for all others.
                    rendererComp.setIcon(null);
                }
                return rendererComp;
            }
        });

        this.getContentPane().add(new JScrollPane(table));

        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setSize(HiDpi.scaleDimension(640, 480));
        this.setLocationRelativeTo(null);
        this.setVisible(true);
    }

    /**
     * A failure while setting the look-and-feel skips building the frame and only prints the stack
     * trace.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new PaddingTableHeaderRenderer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
