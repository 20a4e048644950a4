/*
 * Shows four JXHyperlink variants in one padded panel: a plain one, one with red and magenta link
 * colours, a bold one and one with an icon after its text. Each link is driven by its own
 * HyperlinkAction, which marks the link that fired it as clicked. The constructor builds the
 * components, then packs the frame so its size follows the panel's preferred size.
 */
package de.javasoft.synthetica.democenter.examples.hyperlink;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXHyperlink;

/**
 * {@link JXHyperlink} demo
 */
public class SimpleHyperlink extends JFrame {

    public SimpleHyperlink() {
        super("Simple Hyperlink");
        
        JPanel panel = new JPanel();
        panel.setBorder(HiDpi.createEmptyBorder(20, 20, 20, 20));
        createAndAddComponents(panel);
        add(panel);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // pack sizes the frame from the panel's preferred size, so it must come after the panel is
        // added.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    
    private void createAndAddComponents(JPanel panel) {
        
        // regular hyperlink
        JXHyperlink hl = new JXHyperlink(new HyperlinkAction("Default Hyperlink"));
        hl.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        
        // colored hyperlink
        JXHyperlink hlColored = new JXHyperlink(new HyperlinkAction("Colored Hyperlink"));
        hlColored.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        // Red is shown until the link is marked clicked and magenta afterwards; HyperlinkAction
        // sets that mark.
        hlColored.setUnclickedColor(Color.RED);
        hlColored.setClickedColor(Color.MAGENTA);
        
        // bold hyperlink
        JXHyperlink hlBold = new JXHyperlink(new HyperlinkAction("Bold Hyperlink"));
        hlBold.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        Font f = hlBold.getFont();
        // deriveFont returns a new Font, so the result has to be set back on the link.
        f = f.deriveFont(Font.BOLD);
        hlBold.setFont(f);
        
        // Hyperlink with icon
        Icon icon = HiDpi.createIcon(getClass(), "/de/javasoft/synthetica/democenter/examples/hyperlink/link.png");
        
        JXHyperlink hlTrailingIcon = new JXHyperlink(new HyperlinkAction("Hyperlink with trailing icon"));
        hlTrailingIcon.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        hlTrailingIcon.setIcon(icon);
        // LEADING puts the text before the icon, so the icon trails the text.
        hlTrailingIcon.setHorizontalTextPosition(SwingConstants.LEADING);

        panel.add(hl);
        panel.add(hlColored);
        panel.add(hlBold);
        panel.add(hlTrailingIcon);
    }
    
    
    
    class HyperlinkAction extends AbstractAction {

        public HyperlinkAction(String name) {
            super(name);
        }

        /**
         * The cast holds because each HyperlinkAction in this class is attached to a JXHyperlink;
         * setClicked(true) switches that link to its clicked colour.
         */
        public void actionPerformed(ActionEvent e) {
            ((JXHyperlink) e.getSource()).setClicked(true);
        }
    }

    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleHyperlink();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
