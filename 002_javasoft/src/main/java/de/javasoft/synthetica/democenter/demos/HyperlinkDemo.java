/*
 * Stacks five JXHyperlink variants vertically: default, recoloured, bold, with a trailing icon,
 * and two-line HTML. All five links share the behaviour of HyperlinkAction, which marks the
 * clicked link and shows a message.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Demonstration for the {@link JXHyperlink} component
 */
public class HyperlinkDemo extends JPanel {

    public HyperlinkDemo() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        final JXHyperlink link1 = new JXHyperlink(new HyperlinkAction("Default Hyperlink"));
        link1.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        add(link1);

        final JXHyperlink link2 = new JXHyperlink(new HyperlinkAction("Colored Hyperlink"));
        link2.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        // The unclicked colour is used until HyperlinkAction calls setClicked(true); after that
        // the clicked colour is shown.
        link2.setUnclickedColor(Color.RED);
        link2.setClickedColor(Color.MAGENTA);
        add(link2);

        final JXHyperlink link3 = new JXHyperlink(new HyperlinkAction("Bold Hyperlink"));
        link3.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        link3.setFont(link3.getFont().deriveFont(Font.BOLD));
        add(link3);

        final Icon icon = HiDpi.createIcon(getClass(), "/resources/icons/link.png");
        final JXHyperlink link4 = new JXHyperlink(new HyperlinkAction("Hyperlink with trailing icon"));
        link4.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        link4.setIcon(icon);
        // LEADING places the text before the icon, so the icon trails the label.
        link4.setHorizontalTextPosition(SwingConstants.LEADING);
        add(link4);

        // The html prefix turns on Swing's HTML rendering, so the br tag breaks the label onto two
        // lines.
        final JXHyperlink link5 = new JXHyperlink(new HyperlinkAction("<html>HTML-MultiLine-<br>Hyperlink"));
        link5.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
        add(link5);

        setBorder(HiDpi.createEmptyBorder(20, 20, 20, 20));
    }

    /**
     * Action shared by all five links. Its handler casts the event source to JXHyperlink, which
     * holds because every instance here is attached to a JXHyperlink. It then marks that link as
     * clicked and shows a modal message with no parent component.
     */
    class HyperlinkAction extends AbstractAction {
        public HyperlinkAction(String text) {
            super(text);
        }

        public void actionPerformed(ActionEvent e) {
            final JXHyperlink link = (JXHyperlink)e.getSource();
            link.setClicked(true);
            JOptionPane.showMessageDialog(null, "Hyperlink pressed!");
        }
    }
}
