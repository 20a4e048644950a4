package de.javasoft.syntheticaaddons.systemmonitor;

/**
 * Delivers the current value of a quantity that a SystemMonitor charts, and its maximum.
 */
public interface Collector {

    double getValue();

    double getMaxValue();
}
