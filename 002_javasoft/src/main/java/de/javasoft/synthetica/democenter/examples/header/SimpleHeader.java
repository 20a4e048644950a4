/*
 * Shows a window whose top edge holds a JXHeader with a title, a description and an icon loaded
 * through HiDpi. main installs the Synthetica look and feel on the event dispatch thread and only
 * then builds the frame, so the header is created under that look and feel.
 */
package de.javasoft.synthetica.democenter.examples.header;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXHeader;

/**
 * {@link JXHeader} demo
 */
public class SimpleHeader extends JFrame {
    
    public SimpleHeader() {
        super("Simple Header");
        
        Icon icon = HiDpi.createIcon(getClass(), "/de/javasoft/synthetica/democenter/examples/header/configure.png");

        JXHeader header = new JXHeader();
        header.setTitle    ("My Header Title");
        header.setDescription("Description area for the header description. " +
                              "You can put all additional, relevant informations " +
                              "to the description panel.");
        header.setIcon(icon);
        
        add(header, BorderLayout.NORTH);
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(400, 300));
        // setLocationRelativeTo(null) centres the frame using the size set just above, so it must
        // follow setSize.
        setLocationRelativeTo(null);
        setVisible(true);
    }

    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // If this call throws, the catch skips the constructor and no window appears.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleHeader();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
