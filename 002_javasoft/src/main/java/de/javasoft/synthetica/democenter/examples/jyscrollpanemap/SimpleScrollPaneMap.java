/*
 * Shows a gradient panel larger than the frame inside a scroll pane whose scroll bars are always
 * visible. A JYScrollPaneMap, tied to that same scroll pane, sits in the lower trailing corner.
 */
package de.javasoft.synthetica.democenter.examples.jyscrollpanemap;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYScrollPaneMap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * This example demonstrates the usage of a JYScrollPaneMap.
 */
public class SimpleScrollPaneMap extends JFrame {
    
    public SimpleScrollPaneMap() {
        super("Simple JYScrollPaneMap Demo");
        
        JPanel rootPanel = new JPanel(new BorderLayout()) {
            protected void paintComponent(Graphics g) {
                // Painting works on a copy of the graphics that is disposed afterwards, so the
                // gradient paint does not carry over into later painting with the original
                // graphics. The gradient runs diagonally from the top-left corner to the
                // bottom-right corner.
                Graphics2D g2D = (Graphics2D)g.create();
                g2D.setPaint(new GradientPaint(0,0,new Color(0x40FF40),
                        getWidth(),getHeight(),new Color(0xFF4040)));
                g2D.fillRect(0, 0, getWidth(), getHeight());
                g2D.dispose();
            }
        };
        // A preferred size of 1200x800, scaled, exceeds the 600x400 frame, so both directions need
        // scrolling.
        rootPanel.setPreferredSize(HiDpi.scaleDimension(1200,800));
        
        JScrollPane scrollPane = new JScrollPane();
        // Keeping both bars always visible keeps the lower trailing corner present, because
        // JScrollPane only shows that corner where both bars meet.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        
        // The map gets the scroll pane it represents and is then placed into that same pane's
        // corner.
        JYScrollPaneMap map = new JYScrollPaneMap(scrollPane);
        map.setToolTipText("Keep the mouse button pressed to display the map.");
        scrollPane.setCorner(JScrollPane.LOWER_TRAILING_CORNER, map);
        
        scrollPane.setViewportView(rootPanel);
        add(scrollPane);
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(600,400));
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel"); 
                    new SimpleScrollPaneMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
}
