/*
 * Lays out a JYPreferencesPanel with four icon tabs whose pages are plain labels, and below it a
 * right-aligned OK and Cancel button bar. Both buttons are PrefButtons, which give them a shared
 * minimum preferred width.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYPreferencesPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PreferencesPanelDemo extends JPanel {

    public PreferencesPanelDemo() {
        super();

        setLayout(new BorderLayout());

        JYPreferencesPanel prefPanel = new JYPreferencesPanel();
        String imageBasePath = "/resources/icons/large/";
        // Icons are loaded from the large-icon resource folder; each page is just a JLabel that
        // repeats the tab title.
        prefPanel.addTab("Display", HiDpi.createIcon(getClass(), imageBasePath + "display.png"), new JLabel("Display"));
        prefPanel.addTab("System", HiDpi.createIcon(getClass(), imageBasePath + "filesave.png"), new JLabel("System"));
        prefPanel.addTab("Printer", HiDpi.createIcon(getClass(), imageBasePath + "fileprint.png"), new JLabel("Printer"));
        prefPanel.addTab("User", HiDpi.createIcon(getClass(), imageBasePath + "user_male.png"), new JLabel("User"));

        add( prefPanel );

        JPanel buttonBar = new JPanel();
        buttonBar.setLayout(new BoxLayout(buttonBar, BoxLayout.LINE_AXIS ));
        buttonBar.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
        // The leading glue takes the spare width, which pushes both buttons to the right edge.
        buttonBar.add(Box.createHorizontalGlue());
        buttonBar.add(new PrefButton("OK", false));
        buttonBar.add(Box.createHorizontalStrut(HiDpi.scale(5)));
        buttonBar.add(new PrefButton("Cancel", true));
        add(buttonBar, BorderLayout.SOUTH);
    }

    /**
     * A JButton whose label comes from its action and whose preferred width has a lower limit.
     */
    private class PrefButton extends JButton {

        public PrefButton(String label, boolean esc) {
            super();
            setAction(new AbstractAction(label) {

                @Override
                public void actionPerformed(ActionEvent e) {
                }
            });
        }

        @Override
        public Dimension getPreferredSize() {
            // Width is the larger of HiDpi.scale(80) and the minimum width, and height stays at
            // its preferred value; if scale(80) is 80, a button with minimum width 50 gets 80,
            // while one with 95 keeps 95.
            return new Dimension(Math.max(HiDpi.scale(80), super.getMinimumSize().width), super.getPreferredSize().height);
        }
    }

}
