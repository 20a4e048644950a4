/*
 * Opens a window with a SystemMonitor fed by four collectors from CollectorFactory: physical
 * memory, threads, heap memory and CPU usage. Each collector is registered under its CollectorID
 * string, and a caption is then attached by the same id. The id passed to addCaption must
 * therefore match one passed to addCollector. Two of the addCollector calls pass an extra number
 * and two use the shorter form. main installs the look and feel on the event dispatch thread
 * before the frame is built.
 */
package de.javasoft.synthetica.democenter.examples.systemmonitor;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SystemMonitor;
import de.javasoft.syntheticaaddons.systemmonitor.CollectorFactory;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class SimpleSystemMonitor extends JFrame {
    
    @SuppressWarnings("LeakingThisInConstructor")
    public SimpleSystemMonitor() {
        super( "Simple SystemMonitor" );
        setLayout( new BorderLayout() );
        
        // 1) Create the monitor
        SystemMonitor monitor = new SystemMonitor();
        // 2) Add different collectors        
        monitor.addCollector(CollectorFactory.CollectorID.PHYSICAL_MEMORY_USAGE.id, 
            CollectorFactory.getFactory().createCollector(
                CollectorFactory.CollectorID.PHYSICAL_MEMORY_USAGE.id) );
        // This overload takes an extra number, 750 here and 1000 for CPU usage below, while the
        // physical and heap memory collectors use the two-argument form.
        monitor.addCollector(CollectorFactory.CollectorID.THREADS.id, 750, 
            CollectorFactory.getFactory().createCollector(
                CollectorFactory.CollectorID.THREADS.id) );
        monitor.addCollector(CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id, 
            CollectorFactory.getFactory().createCollector(
                CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id) );
        monitor.addCollector(CollectorFactory.CollectorID.CPU_USAGE.id, 1000, 
            CollectorFactory.getFactory().createCollector(
                CollectorFactory.CollectorID.CPU_USAGE.id) );
        // 3) Add different captions        
        monitor.addCaption(CollectorFactory.CollectorID.CPU_USAGE.id, 
                "CPU Usage:", "%{percentValue}.0f%%", false);
        // Captions are attached in a different order from the collectors; each one is matched to
        // its collector only by the id string.
        monitor.addCaption(CollectorFactory.CollectorID.THREADS.id, 
                "Threads:", "%{value},.0f / %{maxValue},.0f (Peak)", false);
        monitor.addCaption(CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id, 
                "Heap Usage:", "%{value},.2fMB / %{maxValue},.2fMB / %{percentValue}.0f%%", false);
        // Only the OS-memory caption passes true as the last argument; the other three pass false.
        monitor.addCaption(CollectorFactory.CollectorID.PHYSICAL_MEMORY_USAGE.id, 
                "OS-Memory:", "%{value},.0fMB / %{maxValue},.0fMB", true);
        // 4) Optionally enable the popup menu
        monitor.setPopupEnabled(true);
        
        add( monitor );

        ( (JComponent)getContentPane() ).setBorder( 
                HiDpi.createEmptyBorder( 10, 10, 10, 10 ) );
        
        // Disposing on close releases this window without calling System.exit. The frame is then
        // sized, centered on screen by setLocationRelativeTo(null), and shown last, so it appears
        // with the monitor already in place.
        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        setSize( HiDpi.scaleDimension(400, 300) );
        setLocationRelativeTo( null );
        setVisible(true);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater( new Runnable() {
            @Override
            public void run() {
                // An exception from setLookAndFeel skips the constructor, so the stack trace is
                // printed and no frame is shown.
                try {
                    UIManager.setLookAndFeel(
                        "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel" );
                    new SimpleSystemMonitor();
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        } );
    }
}
