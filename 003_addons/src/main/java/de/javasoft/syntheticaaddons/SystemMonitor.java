/*
 * Draws a scrolling line chart of sampled collector values and keeps their captions current. A
 * Swing timer, running only while the component is displayable, calls refresh every refresh time
 * (1000 ms by default). Refresh asks each Sampler to sample, rebuilds the caption labels and the
 * HTML tooltip, then repaints. Each sampler reads its collector only when most of its own interval
 * has passed, and keeps a bounded history of {time, value, maxValue}. The paint code turns that
 * history into one path per collector, placing a point gridSize pixels left for each second of its
 * age. Popup monitors are new SystemMonitors that hold the same Sampler objects, so they show the
 * same history.
 */
package de.javasoft.syntheticaaddons;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.systemmonitor.Collector;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * A live line chart of the values of its collectors, each in percent of its maximum, drawn over a
 * grid that scrolls by one grid cell per second. Captions of collectors show the current values in
 * the caption panel below the chart or, when added as tooltip captions, in the tooltip only. A
 * click opens a popup with one small monitor per collector when the popup is enabled.
 */
public class SystemMonitor extends JComponent {

    /**
     * Picked by the collector's position in the model and cycled with modulo, so the sixth
     * collector (index 5) gets the first colour again.
     */
    private static final Color[] LINE_COLORS = { new Color(0x4a90e2), new Color(0x50c050), new Color(0xe0a030),
            new Color(0xe05070), new Color(0xa070e0) };

    private final Model model = new Model();
    /**
     * Colours set with setColor; getColor prefers these over the computed ones.
     */
    private final Map<String, Color> colors = new HashMap<String, Color>();
    /**
     * Insertion order fixes the order of the tooltip lines; labels enter the caption panel in the
     * same order.
     */
    private final Map<String, Caption> captions = new LinkedHashMap<String, Caption>();
    private final Map<String, String> popupCaptions = new HashMap<String, String>();
    private final JComponent captionPanel;
    private final Timer timer;
    /**
     * Both the width of a grid cell and the pixels a line moves per second, so the grid and the
     * lines scroll together.
     */
    private int gridSize = HiDpi.scale(10);
    private Color gridColor = new Color(0x384048);
    private boolean spotlightEnabled = true;
    private boolean popupEnabled;
    private int popupGridSize = HiDpi.scale(5);
    private Dimension popupMonitorSize = HiDpi.scaleDimension(220, 80);

    public SystemMonitor() {
        setLayout(new BorderLayout());
        // Dark by default, so that light line colours stay visible
        setBackground(new Color(0x1c2024));
        setOpaque(true);
        // A bare JComponent paints no background of its own, so this one fills itself with its
        // background colour.
        captionPanel = new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }
        };
        captionPanel.setLayout(new GridLayout(0, 1));
        captionPanel.setBackground(new Color(0x14181c));
        captionPanel.setBorder(HiDpi.createEmptyBorder(2, 4, 2, 4));
        // Stays hidden until the first non-tooltip caption is added; paintComponent subtracts its
        // height only while it is visible.
        captionPanel.setVisible(false);
        add(captionPanel, BorderLayout.SOUTH);
        timer = new Timer(1000, e -> refresh());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // A new popup is built on each press, so settings changed since the last press
                // apply.
                if (popupEnabled)
                    createPopup().show(SystemMonitor.this, e.getX(), e.getY());
            }
        });
    }

    public Model getModel() {
        return model;
    }

    public void addCollector(String id, Collector collector) {
        // With the defaults, 100 values at one per second span 100 seconds, which at the default
        // grid size of 10 is 1000 pixels of chart.
        model.addCollector(id, 1000, 100, collector);
    }

    /**
     * Samples the collector every interval milliseconds.
     */
    public void addCollector(String id, int interval, Collector collector) {
        model.addCollector(id, interval, 100, collector);
    }

    /**
     * Samples the collector every interval milliseconds and keeps the last historySize values.
     */
    public void addCollector(String id, int interval, int historySize, Collector collector) {
        // A repeated id replaces the sampler but, since the map is a LinkedHashMap, keeps its
        // place and so its colour.
        model.addCollector(id, interval, historySize, collector);
    }

    /**
     * Adds a caption for the collector id. The format holds %{value}, %{maxValue} and
     * %{percentValue}, each followed by the rest of a Formatter conversion such as ",.2f". A
     * tooltip caption appears in the tooltip only, others in the caption panel too.
     */
    public void addCaption(String id, String label, String format, boolean tooltip) {
        Caption caption = new Caption(label, format);
        // Tooltip captions get no label; refreshCaptions and setColor skip the label when it is
        // null.
        if (!tooltip) {
            caption.label = new JLabel();
            // The colour comes from the id's current position among the collectors; for an id with
            // no collector yet that position is the number of collectors.
            caption.label.setForeground(getColor(id));
            captionPanel.add(caption.label);
            captionPanel.setVisible(true);
        }
        captions.put(id, caption);
        // Shows the text at once instead of after the next tick, but only if the id already has a
        // collector.
        refreshCaptions();
    }

    public void setColor(String id, Color color) {
        colors.put(id, color);
        Caption caption = captions.get(id);
        if (caption != null && caption.label != null)
            caption.label.setForeground(color);
        repaint();
    }

    public void setRefreshTime(int refreshTime) {
        timer.setDelay(refreshTime);
        // Setting the initial delay too makes a restarted timer wait the same time before its
        // first tick.
        timer.setInitialDelay(refreshTime);
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
        repaint();
    }

    public void setGridColor(Color gridColor) {
        this.gridColor = gridColor;
        repaint();
    }

    public JComponent getCaptionPanel() {
        return captionPanel;
    }

    public void setSpotlightEnabled(boolean spotlightEnabled) {
        this.spotlightEnabled = spotlightEnabled;
        repaint();
    }

    public void setPopupEnabled(boolean popupEnabled) {
        this.popupEnabled = popupEnabled;
    }

    public void setPopupMenuCaption(String id, String caption) {
        popupCaptions.put(id, caption);
    }

    public void setPopupMonitorGridSize(int popupGridSize) {
        this.popupGridSize = popupGridSize;
    }

    public void setPopupMonitorSize(Dimension popupMonitorSize) {
        this.popupMonitorSize = popupMonitorSize;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        timer.start();
    }

    @Override
    public void removeNotify() {
        timer.stop();
        super.removeNotify();
    }

    private void refresh() {
        // One timestamp for all samplers of this tick.
        long now = System.currentTimeMillis();
        for (Sampler sampler : model.samplers.values())
            sampler.sample(now);
        refreshCaptions();
        repaint();
    }

    private void refreshCaptions() {
        StringBuilder tip = new StringBuilder();
        for (Map.Entry<String, Caption> e : captions.entrySet()) {
            Sampler sampler = model.samplers.get(e.getKey());
            if (sampler == null)
                continue;
            Caption caption = e.getValue();
            String text = caption.text + " " + format(caption.format, sampler.value, sampler.maxValue);
            if (caption.label != null)
                caption.label.setText(text);
            // Two captions give, for example, "<html>CPU: 12.0<br>Memory: 40.0"; only the first
            // line carries the <html> prefix.
            tip.append(tip.length() == 0 ? "<html>" : "<br>").append(text);
        }
        // Null removes the tooltip when no caption has a collector.
        setToolTipText(tip.length() == 0 ? null : tip.toString());
    }

    static String format(String format, double value, double maxValue) {
        // The placeholders become indexed arguments: "%{percentValue}.1f%%" becomes "%3$.1f%%",
        // which for value 30 and maximum 120 gives "25.0%". All three arguments are doubles, so
        // the conversions must be floating ones such as f or e; a d conversion throws.
        String f = format.replace("%{value}", "%1$").replace("%{maxValue}", "%2$").replace("%{percentValue}", "%3$");
        // A maximum of 0 or less gives 0 percent instead of Infinity or NaN.
        return String.format(f, value, maxValue, maxValue > 0 ? value / maxValue * 100 : 0);
    }

    private Color getColor(String id) {
        Color color = colors.get(id);
        if (color != null)
            return color;
        int i = 0;
        // Position of id in the model's insertion order; only the first collector can take the
        // theme's accent colour.
        for (String key : model.samplers.keySet()) {
            if (key.equals(id))
                break;
            i++;
        }
        Color accent = UIManager.getColor("Synthetica.color.accent");
        // A plain copy, because labels ignore a UIResource foreground
        if (i == 0 && accent != null)
            return new Color(accent.getRGB(), true);
        return LINE_COLORS[i % LINE_COLORS.length];
    }

    @Override
    protected void paintComponent(Graphics g) {
        Insets in = getInsets();
        int x = in.left, y = in.top;
        int w = getWidth() - in.left - in.right;
        // The caption panel sits at the bottom of this same component, so the chart height leaves
        // it out.
        int h = getHeight() - in.top - in.bottom - (captionPanel.isVisible() ? captionPanel.getHeight() : 0);
        Graphics2D g2 = (Graphics2D) g.create();
        // The clip stops path segments from old points left of the chart from drawing over the
        // insets.
        g2.clipRect(x, y, w, h);
        g2.setColor(getBackground());
        g2.fillRect(x, y, w, h);
        long now = System.currentTimeMillis();
        if (gridSize > 0) {
            g2.setColor(gridColor);
            // Offset in pixels within the current cell: with gridSize 10 and now ending in 1250
            // ms, 12500 / 1000 % 10 is 2, so the first line sits 2 pixels left of the right edge
            // and moves a pixel every 100 ms.
            for (int gx = x + w - 1 - (int) (now * gridSize / 1000 % gridSize); gx >= x; gx -= gridSize)
                g2.drawLine(gx, y, gx, y + h);
            for (int gy = y + h - 1; gy >= y; gy -= gridSize)
                g2.drawLine(x, gy, x + w, gy);
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(HiDpi.getScale() * 1.5f));
        for (Map.Entry<String, Sampler> e : model.samplers.entrySet()) {
            Path2D.Double path = new Path2D.Double();
            double px = 0, py = 0;
            for (double[] s : e.getValue().history) {
                // A sample 2000 ms old with gridSize 10 lies 20 pixels left of the right edge; the
                // max with 1 keeps lines moving when the grid is off.
                px = x + w - 1 - (now - s[0]) * Math.max(gridSize, 1) / 1000d;
                // The fraction is clamped to 0..1: value 50 of 200 with h 101 puts the point 75
                // pixels above the chart top, a quarter of the way up.
                py = y + h - 1 - (h - 1) * (s[2] > 0 ? Math.min(1, Math.max(0, s[1] / s[2])) : 0);
                if (path.getCurrentPoint() == null)
                    path.moveTo(px, py);
                else
                    path.lineTo(px, py);
            }
            // A history size of 0 or less leaves nothing to draw.
            if (path.getCurrentPoint() == null)
                continue;
            // The last value is carried flat to the right edge, where the spotlight then marks the
            // current value.
            px = x + w - 1;
            path.lineTo(px, py);
            Color color = getColor(e.getKey());
            if (spotlightEnabled) {
                // The radius is at least 4 pixels; the gradient runs from the colour at alpha 160
                // to the same RGB at alpha 0.
                float r = Math.max(4, gridSize);
                Color glow = new Color(color.getRed(), color.getGreen(), color.getBlue(), 160);
                g2.setPaint(new RadialGradientPaint((float) px, (float) py, r, new float[] { 0, 1 },
                        new Color[] { glow, new Color(glow.getRGB() & 0xffffff, true) }));
                g2.fill(new Ellipse2D.Double(px - r, py - r, 2 * r, 2 * r));
            }
            g2.setColor(color);
            g2.draw(path);
        }
        g2.dispose();
    }

    private JPopupMenu createPopup() {
        JPopupMenu popup = new JPopupMenu();
        for (Map.Entry<String, Sampler> e : model.samplers.entrySet()) {
            String id = e.getKey();
            SystemMonitor monitor = new SystemMonitor();
            // The popup monitor shares this Sampler; its own timer also calls sample, but the
            // interval check skips calls too soon after the last sample.
            monitor.model.samplers.put(id, e.getValue());
            monitor.setColor(id, getColor(id));
            Caption caption = captions.get(id);
            if (caption != null)
                monitor.addCaption(id, caption.text, caption.format, false);
            monitor.setRefreshTime(timer.getDelay());
            monitor.setGridSize(popupGridSize);
            monitor.setGridColor(gridColor);
            monitor.setSpotlightEnabled(spotlightEnabled);
            monitor.setBackground(getBackground());
            monitor.captionPanel.setBackground(captionPanel.getBackground());
            monitor.setPreferredSize(popupMonitorSize);
            String title = popupCaptions.get(id);
            if (title == null)
                title = caption != null ? caption.text.replaceFirst(":$", "") : id;
            JPanel panel = new JPanel(new BorderLayout(0, HiDpi.scale(2)));
            panel.setOpaque(false);
            panel.setBorder(HiDpi.createEmptyBorder(4, 6, 4, 6));
            panel.add(new JLabel(title), BorderLayout.NORTH);
            panel.add(monitor);
            popup.add(panel);
        }
        return popup;
    }

    /**
     * The collectors of a monitor, each sampled at its own interval.
     */
    public static class Model {

        /**
         * Insertion order fixes each collector's colour index and its drawing order, later paths
         * over earlier ones.
         */
        private final Map<String, Sampler> samplers = new LinkedHashMap<String, Sampler>();

        public void addCollector(String id, int interval, int historySize, Collector collector) {
            samplers.put(id, new Sampler(collector, interval, historySize));
        }
    }

    private static class Sampler {

        final Collector collector;
        final int interval;
        final int historySize;
        // Entries are {time, value, maxValue}, the oldest first
        final ArrayDeque<double[]> history = new ArrayDeque<double[]>();
        long time;
        double value;
        double maxValue;

        Sampler(Collector collector, int interval, int historySize) {
            this.collector = collector;
            this.interval = interval;
            this.historySize = historySize;
            // Sampling at once gives the chart a first point; the empty-history test in sample
            // makes this call always read the collector.
            sample(System.currentTimeMillis());
        }

        void sample(long now) {
            // A tenth of the interval is allowed for the timer's jitter
            if (!history.isEmpty() && now - time < interval * 9 / 10)
                return;
            time = now;
            value = collector.getValue();
            maxValue = collector.getMaxValue();
            history.addLast(new double[] { now, value, maxValue });
            // Drops the oldest entries to keep at most historySize.
            while (history.size() > historySize)
                history.removeFirst();
        }
    }

    private static class Caption {

        final String text;
        final String format;
        JLabel label;

        Caption(String text, String format) {
            this.text = text;
            this.format = format;
        }
    }
}
