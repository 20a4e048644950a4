/*
 * Stacks three JYButtons vertically, each with its own icon: one with Rotation.NONE, one with
 * Rotation.LEFT and one with Rotation.RIGHT, separated by unscaled 10-pixel struts. main sets the
 * Synthetica look and feel on the event dispatch thread before the frame is built.
 */
package de.javasoft.synthetica.democenter.examples.jybutton;

import de.javasoft.button.JYButton;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.IRotatableComponent;

import java.awt.EventQueue;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * {@link JYButton} demo
 */
public class SimpleJYButton extends JFrame {
    
    public SimpleJYButton() {
        super("Simple JYButton Demo");
        
        JPanel panel = new JPanel();
        // PAGE_AXIS lays the buttons out top to bottom in the order they are added.
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
        
        // JYButton with no rotation
        JYButton b0 = new JYButton("Regular");
        b0.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/tip.png"));
        b0.setRotation(IRotatableComponent.Rotation.NONE);
        panel.add(b0);
        
        panel.add(Box.createVerticalStrut(10));

        
        // JYButton with rotation left
        JYButton b1 = new JYButton("Rotation.LEFT");
        b1.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/wizard.png"));
        b1.setRotation(IRotatableComponent.Rotation.LEFT);
        panel.add(b1);

        panel.add(Box.createVerticalStrut(10));
        
        // JYButton with rotation right
        JYButton b2 = new JYButton("Rotation.RIGHT");
        b2.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/clock.png"));
        b2.setRotation(IRotatableComponent.Rotation.RIGHT);
        panel.add(b2);
        
        

        add(panel);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // A fixed base size is used instead of pack, so the frame does not follow the buttons'
        // preferred sizes.
        setSize(HiDpi.scaleDimension(600, 400));
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Set before the constructor runs so the buttons are created under this look
                    // and feel; on failure the frame is never built.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleJYButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
}
