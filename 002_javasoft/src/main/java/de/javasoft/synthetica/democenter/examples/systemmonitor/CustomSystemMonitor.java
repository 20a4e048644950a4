/*
 * Opens a window holding one SystemMonitor that plots a custom Collector producing random
 * readings, and sets up that monitor's captions, colors, grid sizes and popup. The constructor
 * registers the collector under a string id. It then refers to it by that same id in addCaption,
 * setColor and setPopupMenuCaption, so all of these calls must use the same string. main sets the
 * look and feel on the event dispatch thread before the frame is built, so the frame's components
 * are created under it.
 */
package de.javasoft.synthetica.democenter.examples.systemmonitor;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SystemMonitor;
import de.javasoft.syntheticaaddons.systemmonitor.Collector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class CustomSystemMonitor extends JFrame {
    
    public CustomSystemMonitor() {
        super( "Custom SystemMonitor" );
        setLayout( new BorderLayout() );
        
        // The following code shows how to add custom collectors
        // 1) Create the monitor
        SystemMonitor monitor = new SystemMonitor();
        // 2) Add collector and caption
        String collectorId = "MyCustomCollectorID";
        // The collectorId string is the only link between this collector and the caption, color
        // and popup name configured below.
        monitor.addCollector(collectorId, 1000 , 100, new MyCollector() );
        // In the pattern, %{value}, %{maxValue} and %{percentValue} name the collector's readings,
        // each followed by a format suffix, and %% yields a literal percent sign.
        monitor.addCaption(collectorId, "Random value:", "%{value},.0f / %{maxValue},.0f / %{percentValue}.0f%%", false);
        // 3) Optionally set color
        monitor.setColor(collectorId, new Color( 0xFFFFD8 ) );
        // 4) Optionally change some settings        
        monitor.setRefreshTime(500);
        monitor.setGridSize(HiDpi.scale(12));
        monitor.setBackground(new Color( 0x002000 ) );
        monitor.setGridColor(new Color( 0x003300 ) );
        monitor.getCaptionPanel().setBackground( new Color( 0x001000 ) );
        // 5) Optionally change popup menu name
        monitor.setPopupMenuCaption(collectorId, "Random Collector");
        // 6) Optionally change popup menu size/grid size
        monitor.setPopupMonitorGridSize(HiDpi.scale(6));
        monitor.setPopupMonitorSize(HiDpi.scaleDimension(150, 80));        
        // 7) Optionally enable the popup menu
        monitor.setPopupEnabled(true);
        
        add( monitor );
        
        ( (JComponent)getContentPane() ).setBorder( 
                HiDpi.createEmptyBorder( 10, 10, 10, 10 ) );
        
        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        setSize( HiDpi.scaleDimension( 400, 300 ) );
        setLocationRelativeTo( null );
        setVisible(true);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater( new Runnable() {
            @Override
            public void run() {
                // If setting the look and feel throws, the stack trace is printed and no window
                // opens, because the constructor call comes after it in the same try.
                try {
                    UIManager.setLookAndFeel(
                        "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel" );
                    new CustomSystemMonitor();
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        } );
    }
    
    /**
     * Reports whole numbers as doubles, and the reported maximum is fixed at 99, so a reading such
     * as 42 always lies within 0 to 99.
     */
    private static class MyCollector implements Collector {    
        @Override public double getValue() {
            // A new Random is made on each call, and nextInt(100) returns 0 to 99 inclusive, so a
            // reading can never exceed getMaxValue.
            return new Random().nextInt( 100 );
        }
        @Override public double getMaxValue() {
            return 99;
        }    
    }
}
