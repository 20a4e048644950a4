/*
 * Maps a collector id string to a Collector whose two suppliers read the JVM's management beans on
 * every call. Memory values come out in MB, thread values as counts, and CPU load in percent. The
 * one shared factory instance also holds the last CPU reading, which every CPU collector reuses.
 */
package de.javasoft.syntheticaaddons.systemmonitor;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.ThreadMXBean;
import java.util.function.DoubleSupplier;

import com.sun.management.OperatingSystemMXBean;

/**
 * Creates the collectors for this machine's values. Memory is given in MB, CPU usage in percent.
 */
public class CollectorFactory {

    /**
     * createCollector compares these id strings, not the constants, against the string it is
     * given.
     */
    public enum CollectorID {
        PHYSICAL_MEMORY_USAGE("physicalMemoryUsage"), HEAP_MEMORY_USAGE("heapMemoryUsage"), THREADS("threads"),
        CPU_USAGE("cpuUsage");

        public final String id;

        CollectorID(String id) {
            this.id = id;
        }
    }

    /**
     * There is a single instance, so cpuTime and cpuLoad are shared by every CPU collector made
     * through getFactory.
     */
    private static final CollectorFactory FACTORY = new CollectorFactory();
    /**
     * A double, so long byte counts divide into fractional MB; for example, 1572864 bytes gives
     * 1.5.
     */
    private static final double MB = 1024 * 1024;

    private long cpuTime;
    private double cpuLoad;

    public static CollectorFactory getFactory() {
        return FACTORY;
    }

    /**
     * A null or unknown id throws. The beans are fetched on each call, and the returned lambdas
     * capture them.
     */
    public Collector createCollector(String id) {
        OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        MemoryMXBean memory = ManagementFactory.getMemoryMXBean();
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        if (CollectorID.PHYSICAL_MEMORY_USAGE.id.equals(id))
            return collector(() -> (os.getTotalMemorySize() - os.getFreeMemorySize()) / MB, () -> os.getTotalMemorySize() / MB);
        if (CollectorID.HEAP_MEMORY_USAGE.id.equals(id))
            return collector(() -> memory.getHeapMemoryUsage().getUsed() / MB, () -> {
                MemoryUsage usage = memory.getHeapMemoryUsage();
                // getMax is -1 when the heap has no defined maximum, so the committed size serves
                // as the maximum then.
                return (usage.getMax() < 0 ? usage.getCommitted() : usage.getMax()) / MB;
            });
        if (CollectorID.THREADS.id.equals(id))
            return collector(threads::getThreadCount, threads::getPeakThreadCount);
        if (CollectorID.CPU_USAGE.id.equals(id))
            return collector(() -> getCpuLoad(os), () -> 100);
        throw new IllegalArgumentException("Unknown collector id: " + id);
    }

    /**
     * The load is measured since the previous query by any collector, so a query closer than half a
     * second to it gets the last value.
     */
    private synchronized double getCpuLoad(OperatingSystemMXBean os) {
        long now = System.currentTimeMillis();
        // cpuTime starts at 0, so the first query always measures. Queries at 1000 ms and 1300 ms
        // return the same value, and one at 1600 ms measures again.
        if (now - cpuTime >= 500) {
            cpuTime = now;
            // negative while no value is available yet
            cpuLoad = Math.max(0, os.getCpuLoad()) * 100;
        }
        return cpuLoad;
    }

    private static Collector collector(final DoubleSupplier value, final DoubleSupplier maxValue) {
        // Nothing is cached here; each getter calls its supplier anew.
        return new Collector() {
            public double getValue() {
                return value.getAsDouble();
            }

            public double getMaxValue() {
                return maxValue.getAsDouble();
            }
        };
    }
}
