/*
 * Checks that a SystemMonitor caption fills its format with a collector's value, maximum and
 * percentage, and that each factory collector reads values from this machine within its range. The
 * heap collector's maximum is checked against the JVM's maximum memory in megabytes, and the
 * thread collector must count a thread that the test starts and keeps alive.
 */
package de.javasoft.syntheticaaddons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import de.javasoft.syntheticaaddons.systemmonitor.Collector;
import de.javasoft.syntheticaaddons.systemmonitor.CollectorFactory;
import de.javasoft.syntheticaaddons.systemmonitor.CollectorFactory.CollectorID;

class SystemMonitorTest {

    @Test
    void captionShowsTheFormattedValues() {
        // US formatting gives a comma between thousands and a point before decimals; the previous
        // locale is restored in the finally block.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            SystemMonitor monitor = new SystemMonitor();
            monitor.addCollector("fixed", new Collector() {
                public double getValue() {
                    return 1234.5;
                }

                public double getMaxValue() {
                    return 2048;
                }
            });
            // 1234.5 of 2048 is about 60.28 percent, shown with no decimals as 60; "%%" prints a
            // single percent sign.
            monitor.addCaption("fixed", "Heap Usage:", "%{value},.2fMB / %{maxValue},.2fMB / %{percentValue}.0f%%", false);
            // The caption is the first label in the caption panel, with its title followed by a
            // space.
            assertEquals("Heap Usage: 1,234.50MB / 2,048.00MB / 60%", ((JLabel) monitor.getCaptionPanel().getComponent(0)).getText());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    void collectorsReadThisMachine() throws Exception {
        // Each collector needs a positive maximum and a value between 0 and that maximum.
        for (CollectorID id : CollectorID.values()) {
            Collector c = CollectorFactory.getFactory().createCollector(id.id);
            assertTrue(c.getMaxValue() > 0 && c.getValue() >= 0 && c.getValue() <= c.getMaxValue(), id + " out of range");
        }
        Collector heap = CollectorFactory.getFactory().createCollector(CollectorID.HEAP_MEMORY_USAGE.id);
        // Heap is counted in megabytes of 1,048,576 bytes, allowing 10 percent of the reported
        // maximum.
        assertEquals(Runtime.getRuntime().maxMemory() / 1048576d, heap.getMaxValue(), heap.getMaxValue() / 10, "heap in MB");
        Collector threads = CollectorFactory.getFactory().createCollector(CollectorID.THREADS.id);
        double before = threads.getValue();
        // The latch keeps the new thread waiting, so it is still alive when the count is read.
        CountDownLatch done = new CountDownLatch(1);
        Thread thread = new Thread(() -> {
            try {
                done.await();
            } catch (InterruptedException e) {
            }
        });
        thread.start();
        try {
            assertTrue(threads.getValue() > before, "a started thread is counted");
        } finally {
            // Releasing and joining in finally ends the thread even if the check fails.
            done.countDown();
            thread.join();
        }
    }
}
