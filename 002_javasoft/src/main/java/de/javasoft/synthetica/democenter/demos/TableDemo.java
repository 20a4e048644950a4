/*
 * Shows a fixed table of planets in a SwingX JXTable with column control, rollover and alternating
 * row stripes. The stripe colors depend on whether the default text background is dark. The table
 * sits in a scroll pane whose border comes from the current look and feel.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class TableDemo extends JPanel{
    /**
     * Values in each row follow the order of columns. In the Rings column Saturn holds the string
     * "---" while every other row holds an integer, so that column mixes types.
     */
    private Object[][] data = {
        {"Mercury", "-170°C...+350°C", 0,  0},
        {"Venus",   "+475°C",          0,  0},
        {"Earth",   "+22°C",           1,  0},
        {"Mars",    "-23°C",           2,  0},
        {"Jupiter", "-123°C",         16,  1},
        {"Saturn",  "-18°C",          23,  "---"},
        {"Uranus",  "-218°C",         18, 10},
        {"Neptune", "-228°C",         13,  3},
        {"Pluto",   "-230°C",          3,  0}
    };
    private Object[] columns = {"Planet", "Temperature", "Moons","Rings"};
    
    public TableDemo(){
        super();
        
        setLayout(new BorderLayout());
        
        JXTable table = new JXTable(data, columns);
        table.setColumnControlVisible(true);
        // The first argument is the base row color and the second the alternate row color; each is
        // picked by the same dark-background check.
        Highlighter hl = HighlighterFactory.createAlternateStriping(
                SyntheticaAddonsUtilities.isDefaultTextBackgroundDark()?UIManager.getColor("Panel.background"):Color.WHITE,
                SyntheticaAddonsUtilities.isDefaultTextBackgroundDark()?new Color(0x2c3747):new Color(0xf7f7f9));
        table.setHighlighters(hl);
        table.setRolloverEnabled(true);
        
        add(new JScrollPane(table){
            // The border is reapplied on every updateUI, so it follows a look-and-feel switch.
            public void updateUI(){
                super.updateUI();
                setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
            }
        });
        
        setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
    }
}
