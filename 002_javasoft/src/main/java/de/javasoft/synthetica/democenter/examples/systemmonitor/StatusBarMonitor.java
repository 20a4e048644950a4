/*
 * Shows a SystemMonitor as a small graph at the right end of a SwingX status bar along the bottom
 * of an otherwise empty frame. createStatusBar builds the bar from left to right: a Ready label,
 * an empty label that takes the spare width, then separators and labels with padded constraints,
 * and finally the monitor with heap and CPU collectors. The constructor places the returned bar in
 * the SOUTH region of the frame's content pane. main sets the look and feel on the event dispatch
 * thread before building the frame.
 */
package de.javasoft.synthetica.democenter.examples.systemmonitor;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SystemMonitor;
import de.javasoft.syntheticaaddons.systemmonitor.CollectorFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

public class StatusBarMonitor extends JFrame {
    
    public StatusBarMonitor() {
        super( "StatusBarMonitor" );
        add( createStatusBar(), BorderLayout.SOUTH );
        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        setSize( HiDpi.scaleDimension(400, 300) );
        setLocationRelativeTo( null );
        setVisible(true);
    }
    
    private JXStatusBar createStatusBar() {
        JXStatusBar statusBar = new JXStatusBar();
        // Automatic separators are switched off, so only the JSeparators added explicitly below
        // divide the items.
        statusBar.putClientProperty( BasicStatusBarUI.AUTO_ADD_SEPARATOR, Boolean.FALSE );
        statusBar.add( new JLabel( "Ready" ) );
        // FILL lets this empty label take up the leftover width, which pushes every item added
        // after it to the right edge of the bar.
        statusBar.add( new JLabel( "" ), JXStatusBar.Constraint.ResizeBehavior.FILL );
        // One constraint object is shared by the four items that follow, giving each 5 units of
        // space on the left and on the right (top and bottom 0), scaled through HiDpi.
        JXStatusBar.Constraint constraint = new JXStatusBar.Constraint( 
                HiDpi.scaleInsets(0, 5, 0, 5) );
        statusBar.add( new JSeparator(SwingConstants.VERTICAL), constraint );
        statusBar.add( new JLabel("INS"), constraint );
        statusBar.add( new JSeparator(SwingConstants.VERTICAL), constraint );
        statusBar.add( new JLabel("Monitor"), constraint );
        
        SystemMonitor systemMonitor = new SystemMonitor();
        // Keeps the graph narrow, at a preferred width of 40 units before scaling, so it fits in
        // the bar beside the labels.
        systemMonitor.setPreferredSize(HiDpi.scaleDimension(40, 0));
        systemMonitor.addCollector(CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id, 
            CollectorFactory.getFactory().createCollector(
                CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id) );
        systemMonitor.addCollector(CollectorFactory.CollectorID.CPU_USAGE.id, 
            CollectorFactory.getFactory().createCollector(
                CollectorFactory.CollectorID.CPU_USAGE.id) );
        // Both captions here pass true as the last argument, unlike the mixed settings in
        // SimpleSystemMonitor.
        systemMonitor.addCaption(CollectorFactory.CollectorID.CPU_USAGE.id, 
                "CPU Usage:", "%{percentValue}.0f%%", true);
        systemMonitor.addCaption(CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id, 
                "Heap Usage:", "%{value},.2fMB / %{maxValue},.2fMB", true);
        systemMonitor.setSpotlightEnabled(false);
        // The grid is 4 units before scaling, smaller than the 12 used in CustomSystemMonitor, to
        // match this much smaller monitor.
        systemMonitor.setGridSize(HiDpi.scale(4));
        // The border color is black with alpha 128 out of 255, so it is drawn about half
        // transparent.
        systemMonitor.setBorder(HiDpi.createLineBorder(new Color( 0, 0, 0, 128 )) );
        systemMonitor.setPopupEnabled(true);
        
        statusBar.add( systemMonitor );
        return statusBar;
    }

    public static void main(String[] args) {
        EventQueue.invokeLater( new Runnable() {
            @Override
            public void run() {
                // If the look and feel can't be set, the stack trace is printed and the frame is
                // never created.
                try {
                    UIManager.setLookAndFeel(
                        "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel" );
                    new StatusBarMonitor();
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        } );
    }
}
