/*
 * Lays out six system monitor widgets in a grid of two rows and three columns, with 10-pixel gaps
 * scaled for HiDPI. The first monitor combines collectors for physical memory, heap, threads and
 * CPU, each with a caption, and enables a popup. The next four each show one of those same
 * collector kinds on its own. The last is fed by a custom collector that returns random values,
 * registered through the monitor's model and given its own color.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.SystemMonitor;
import de.javasoft.syntheticaaddons.systemmonitor.Collector;
import de.javasoft.syntheticaaddons.systemmonitor.CollectorFactory;
import de.javasoft.syntheticaaddons.systemmonitor.CollectorFactory.CollectorID;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Random;

import javax.swing.JPanel;

public class SystemMonitorDemo extends JPanel{

    public SystemMonitorDemo(){
        setLayout(new GridLayout(2, 3, HiDpi.scale(10).intValue(), HiDpi.scale(10).intValue()));

        SystemMonitor monitor1 = new SystemMonitor();
        // Collectors are registered and captioned under the id of their CollectorID, and the same
        // id links each collector to its caption.
        monitor1.addCollector(CollectorID.PHYSICAL_MEMORY_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorID.PHYSICAL_MEMORY_USAGE.id));
        monitor1.addCollector(CollectorID.HEAP_MEMORY_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorID.HEAP_MEMORY_USAGE.id));
        monitor1.addCollector(CollectorID.THREADS.id, CollectorFactory.getFactory().createCollector(CollectorID.THREADS.id));
        monitor1.addCollector(CollectorID.CPU_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorID.CPU_USAGE.id));
        // Each caption pairs a label with a pattern that refers to value, maxValue or
        // percentValue. The single-collector monitors below reuse the same label and pattern pairs
        // and differ only in the final flag, which is true here and false there.
        monitor1.addCaption(CollectorID.CPU_USAGE.id, "CPU Usage:", "%{percentValue}.0f%%", true);
        monitor1.addCaption(CollectorID.THREADS.id, "Threads:", "%{value},.0f / %{maxValue},.0f (Peak)", true);
        monitor1.addCaption(CollectorID.HEAP_MEMORY_USAGE.id, "Heap Usage:", "%{value},.2fMB / %{maxValue},.2fMB", true);
        monitor1.addCaption(CollectorID.PHYSICAL_MEMORY_USAGE.id, "OS-Memory:", "%{value},.0fMB / %{maxValue},.0fMB", true);
        // Only the combined monitor enables the popup.
        monitor1.setPopupEnabled(true);
        add(monitor1);

        SystemMonitor monitor2 = new SystemMonitor();
        monitor2.addCollector(CollectorID.CPU_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorID.CPU_USAGE.id));
        monitor2.addCaption(CollectorID.CPU_USAGE.id, "CPU Usage:", "%{percentValue}.0f%%", false);
        add(monitor2);

        SystemMonitor monitor3 = new SystemMonitor();
        monitor3.addCollector(CollectorID.THREADS.id, CollectorFactory.getFactory().createCollector(CollectorID.THREADS.id));
        monitor3.addCaption(CollectorID.THREADS.id, "Threads:", "%{value},.0f / %{maxValue},.0f (Peak)", false);
        add(monitor3);

        SystemMonitor monitor4 = new SystemMonitor();
        monitor4.addCollector(CollectorID.HEAP_MEMORY_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorID.HEAP_MEMORY_USAGE.id));
        monitor4.addCaption(CollectorID.HEAP_MEMORY_USAGE.id, "Heap Usage:", "%{value},.2fMB / %{maxValue},.2fMB", false);
        add(monitor4);

        SystemMonitor monitor5 = new SystemMonitor();
        monitor5.addCollector(CollectorID.PHYSICAL_MEMORY_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorID.PHYSICAL_MEMORY_USAGE.id));
        monitor5.addCaption(CollectorID.PHYSICAL_MEMORY_USAGE.id, "OS-Memory:", "%{value},.0fMB / %{maxValue},.0fMB", false);
        add(monitor5);

        SystemMonitor monitor6 = new SystemMonitor();
        String id = "RANDOM";
        // This collector is added through the model with its own inline Collector instead of one
        // from the factory, along with the extra arguments 400 and 250.
        monitor6.getModel().addCollector(id, 400, 250, new Collector(){
            public double getValue(){
                // nextInt(10) yields an integer from 0 to 9, so the value never exceeds the
                // maximum of 9 returned below. A new Random is created on every call.
                return new Random().nextInt(10);
            }
            public double getMaxValue(){
                return 9;
            }
        });
        monitor6.addCaption(id, "Random:", "%{value},.0f / %{maxValue},.0f", false);
        // Only this monitor sets an explicit color, applied to its collector's id.
        monitor6.setColor(id, new Color(0xf0f0a0));
        add(monitor6);

        setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
    }
}
