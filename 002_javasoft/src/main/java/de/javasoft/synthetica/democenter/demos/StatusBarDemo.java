/*
 * Builds a demo panel with a status bar docked at the bottom of a bordered panel. Under
 * Synthetica, that panel's border is painted by the root pane of a hidden frame, so the panel
 * looks like a window frame. Before Synthetica paints, both the status bar's paintComponent and
 * the border's paintBorder store the status bar in a root pane client property under sBarKey. A
 * background thread updates the date label about once per second, but only while the panel sits at
 * least three levels deep in a component hierarchy.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaRootPaneUI;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

public class StatusBarDemo extends JPanel{
    /**
     * Client property key that tells a root pane which status bar it holds; both painting paths in
     * this class write it before Synthetica painting runs.
     */
    private static final String sBarKey = "Synthetica.statusBar";
    private JLabel              dateLabel;
    private JXStatusBar         sBar;

    public StatusBarDemo(){
        super();
        dateLabel = new JLabel();
        
        // While it paints, this subclass swaps itself into its root pane's sBarKey property and
        // then restores the previous value. Code that reads the property outside painting
        // therefore sees it unchanged.
        sBar = new JXStatusBar(){
            protected void paintComponent(Graphics g){
                JRootPane rootPane = getRootPane();
                Object oldSBar = rootPane.getClientProperty(sBarKey);
                rootPane.putClientProperty(sBarKey, sBar);
                super.paintComponent(g);
                rootPane.putClientProperty(sBarKey, oldSBar);
            }
        };
        // Separators are added explicitly below with their own insets, so the automatic separators
        // are switched off.
        sBar.putClientProperty(BasicStatusBarUI.AUTO_ADD_SEPARATOR, Boolean.FALSE);
        sBar.add(new JLabel("StatusBar Demo"));
        // This empty label uses FILL, so it takes the spare width and pushes the later items to
        // the right end of the bar.
        sBar.add(new JLabel(""), JXStatusBar.Constraint.ResizeBehavior.FILL);
        // One constraint with left and right insets of 5, scaled for HiDPI, is shared by both
        // separators.
        JXStatusBar.Constraint c = new JXStatusBar.Constraint(HiDpi.scaleInsets(0, 5, 0, 5));
        sBar.add(new JSeparator(SwingConstants.VERTICAL), c);
        sBar.add(new JLabel("INS"));
        sBar.add(new JSeparator(SwingConstants.VERTICAL), c);
        sBar.add(dateLabel);
        

        // These keys end with the border class name, which is the same string the dummy frame
        // returns from getName below.
        UIManager.put("Synthetica.window.opaque."+SyntheticaFrameBorder.class.getName(), true);
        UIManager.put("Synthetica.window.shape."+SyntheticaFrameBorder.class.getName(), "");
        // updateUI runs again on each look-and-feel change, so the border is chosen afresh each
        // time: the frame border under Synthetica, a dark gray line otherwise.
        JPanel sbPanel = new JPanel(new BorderLayout()){
            @Override
            public void updateUI(){
                super.updateUI();
                if(UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel){
                    setBorder(new SyntheticaFrameBorder());
                }else{
                    setBorder(HiDpi.createLineBorder(Color.DARK_GRAY));
                }
            }
        };
        sbPanel.setPreferredSize(HiDpi.scaleDimension(400, 200));
        sbPanel.add(sBar, BorderLayout.SOUTH);
        
        add(sbPanel);
        new Thread(){
            public void run(){
                // The 250 ms delay comes before the first walk up three parents; the clock stops
                // once one of them is missing.
                try{sleep(250);}catch(InterruptedException ex){}
                while(getParent() != null && getParent().getParent() != null && getParent().getParent().getParent() != null){
                    // Each pass posts the label update to the event dispatch thread, because Swing
                    // components are changed there, and then sleeps for about a second.
                    EventQueue.invokeLater(new Runnable(){
                        public void run(){
                            // A new formatter is created on every tick, so no formatter instance
                            // is shared between threads.
                            dateLabel.setText(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date()));
                        }
                    });
                    try{sleep(1000);}catch(InterruptedException ex){}
                }
            }
        }.start();
    }

    /**
     * Border that paints the Synthetica window frame border of an internal
     * dummy JFrame around the status bar panel.
     */
    private class SyntheticaFrameBorder extends AbstractBorder implements UIResource{
        
        /**
         * This frame is never shown; it exists only so its root pane supplies the Synthetica
         * window border. isActive always returns true, so the root pane always sees an active
         * window.
         */
        private JFrame             frame = new JFrame(){
            public boolean isActive(){
                return true;
            }
            //fake name to get the synthetica rootpane border for windows
            public String getName(){
                return SyntheticaFrameBorder.class.getName();
            };
        };
        
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height){
            JRootPane rootPane = frame.getRootPane();
            // Gives the dummy root pane this demo's status bar, so border painting that reads
            // sBarKey finds it. Unlike in paintComponent, the value is left set after painting.
            rootPane.putClientProperty(sBarKey, sBar);
            // For an evaluation copy the painted height grows by 16, so the border extends 16
            // pixels below the component's height; otherwise the padding is 0.
            int padTop = (SyntheticaRootPaneUI.isEvalCopy())?16:0;
            rootPane.getBorder().paintBorder(rootPane, g, x, y, width, height+padTop);
        }
        
        @Override
        public boolean isBorderOpaque(){
            return false;
        }
        
        @Override
        public Insets getBorderInsets(Component c){
            // Prefers the border size key and falls back to the border insets key; whichever is
            // found is scaled for HiDPI.
            Insets i = (Insets)UIManager.get("Synthetica.rootPane.border.size");
            if(i == null) i = (Insets)UIManager.get("Synthetica.rootPane.border.insets");
            return HiDpi.scaleInsets(i);
        }
    }

}
