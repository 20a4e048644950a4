/*
 * Shows a scroll pane with a JYScrollPaneMap in its corner and a zoomable gradient panel as the
 * view. A slider in the north changes the panel's zoom. The slider listener updates the label,
 * sets the zoom, which only changes the panel's preferred size, and revalidates the viewport so
 * the scroll bars and map follow the new size. The panel must exist before the slider panel is
 * built, because the slider's start value comes from the panel.
 */
package de.javasoft.synthetica.democenter.examples.jyscrollpanemap;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYScrollPaneMap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This example demonstrates the usage of a JYScrollPaneMap in a zoomable scroll pane.
 */
public class ZoomableScrollPaneMap extends JFrame {
    /**
     * This field is shared by the constructor, `createSliderPanel` and the slider listener.
     */
    private ZoomablePanel zoomablePanel;
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel"); 
                    new ZoomableScrollPaneMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    public ZoomableScrollPaneMap() {
        super("Zoomable JYScrollPaneMap Demo");
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        
        JYScrollPaneMap map = new JYScrollPaneMap(scrollPane);
        map.setToolTipText("Keep the mouse button pressed to display the map.");
        scrollPane.setCorner(JScrollPane.LOWER_TRAILING_CORNER, map);
        
        // Starting at 300% gives a preferred size of 4800x1800 at scale 1 (1600*3 by 600*3).
        zoomablePanel = new ZoomablePanel(300);
        scrollPane.setViewportView(zoomablePanel);
        add(scrollPane);
        // This call must follow the assignment above, because `createSliderPanel` reads
        // `zoomablePanel.getZoom()`.
        add(createSliderPanel(), BorderLayout.NORTH);
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(800,600));
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    private JComponent createSliderPanel(){
        JComponent panel = new JPanel(new BorderLayout());
        int zoom = zoomablePanel.getZoom();
        final JLabel label = new JLabel("<html>Zoom %<br>"+zoom+"%");
        panel.add(label, BorderLayout.LINE_START);
        // The slider covers 100% to 4000%, starting at the panel's current zoom.
        JSlider slider = new JSlider(100, 4000, zoom);
        // With snapping and a minor spacing of 100 counted from the minimum 100, values land on
        // 100, 200, 300 and so on.
        slider.setSnapToTicks(true);
        slider.setMinorTickSpacing(100);
        slider.setMajorTickSpacing(400);
        // Labels start at 100 and repeat every 400, giving 100, 500, 900 and so on up to 3700.
        slider.setLabelTable(slider.createStandardLabels(400,100));
        slider.setPaintLabels(true);
        slider.setPaintTicks(true);
        slider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider)evt.getSource();
                label.setText("<html>Zoom %<br>"+slider.getValue()+"%");
                // `setZoom` only changes the preferred size, so the parent viewport is revalidated
                // next to make the scroll pane lay out against the new size.
                zoomablePanel.setZoom(slider.getValue());
                ((JViewport)zoomablePanel.getParent()).revalidate();
            }
        });
        panel.add(slider);
        return panel;
    }
    
    private static class ZoomablePanel extends JPanel {
        /**
         * This is the zoom percentage, where 100 means the base size below.
         */
        private int zoom = 100;
        /**
         * This is the base size at 100%, scaled for HiDpi.
         */
        private int width = HiDpi.scale(1600), height = HiDpi.scale(600);
        
        /**
         * Calling `setZoom` here gives the panel a preferred size from the start.
         */
        public ZoomablePanel(int initZoomInPercent){
            setLayout(new BorderLayout());
            setZoom(initZoomInPercent);
        }
        
        private void setZoom(int zoomInPercent) {
            zoom = zoomInPercent;
            // The size scales linearly with the zoom; for example, a width of 1600 at 250% gives
            // 4000.
            int w = (int)(width*zoomInPercent/100f);
            int h = (int)(height*zoomInPercent/100f);
            setPreferredSize(new Dimension(w, h));
        }
        
        private int getZoom() {
            return zoom;
        }
        
        @Override
        protected void paintComponent(Graphics g) {
            // The ratio is the "Synthetica.previewImageRatio" client property, defaulting to 1,
            // times zoom/100, so at 300% with the default the ratio is 3.
            float ratio = SyntheticaLookAndFeel.getClientProperty("Synthetica.previewImageRatio", this, 1f)*zoom/100f;
            Graphics2D g2D = (Graphics2D)g;
            g2D.setPaint(new GradientPaint(0,0,new Color(0x40FF40),
                    getWidth(),getHeight(),new Color(0xFF4040)));
            g2D.fillRect(0, 0, getWidth(), getHeight());
            // At ratio 3 and scale 1 on a 4800x1800 panel, x=300, y=900-600=300, w=4800-600=4200
            // and h=1200. The ellipse therefore spans x 300..4500, an equal 300 inset on each
            // side, and is vertically centered.
            float x = HiDpi.scale(100)*ratio;
            float y = getHeight()/2-HiDpi.scale(200)*ratio;
            float w = getWidth()-HiDpi.scale(200)*ratio;
            float h = HiDpi.scale(400)*ratio;
            // The second gradient ends at (w, h), which are the ellipse's width and height used as
            // an end point rather than its bottom-right corner.
            g2D.setPaint(new GradientPaint(x,y,new Color(0x40FFFF),
                    w,h,new Color(0xFFFF40)));
            g2D.fill(new Ellipse2D.Float(x, y, w,h));
        }
    }
    
}
