/*
 * Displays planet data in a SwingX JXTable built directly from arrays, with a column-control
 * button and alternating row stripes. The stripe colours are chosen once, by whether the default
 * text background is dark. main sets the Synthetica look and feel on the event dispatch thread and
 * then opens the frame.
 */
package de.javasoft.synthetica.democenter.examples.table;

import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;

import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class SimpleTable extends JFrame {
    
    public SimpleTable() {
        super("Simple JXTable");
        createAndAddComponents(getContentPane());
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // pack sizes the frame to the table's preferred size, since no explicit size is set.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    private void createAndAddComponents(Container container) {
        // The Rings column holds Integers except for Saturn, whose entry is the String "---".
        Object[][] data = {
                {"Mercury","-170°C...+350°C",0, 0},
                {"Venus",  "+475°C",0, 0},
                {"Earth",  "+22°C", 1, 0},
                {"Mars",   "-23°C", 2, 0},
                {"Jupiter","-123°C", 16, 1},
                {"Saturn", "-18°C", 23, "---"},
                {"Uranus", "-218°C", 18, 10},
                {"Neptune","-228°C", 13, 3},
                {"Pluto",  "-230°C", 3, 0}
        };
        Object[] headers = {
                "Planet",
                "Temperature",
                "Moons",
                "Rings"
        };
        
        JXTable table = new JXTable(data, headers);
        table.setColumnControlVisible(true);
        // On a light background the stripes alternate between white and 0xF7F7F9; on a dark one,
        // between the panel background and 0x2C3747.
        Highlighter highlighter = HighlighterFactory.createAlternateStriping(
                SyntheticaAddonsUtilities.isDefaultTextBackgroundDark() ? UIManager.getColor("Panel.background") : Color.WHITE, SyntheticaAddonsUtilities.isDefaultTextBackgroundDark() ? new Color(0x2C3747) : new Color(0xF7F7F9));
        table.setHighlighters(highlighter);
        // The scroll pane re-applies the table border after each look-and-feel update, because
        // super.updateUI replaces it.
        container.add(new JScrollPane(table) {
            @Override
            public void updateUI() {
                super.updateUI();
                setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
            }
        });
    }
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleTable();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
}
