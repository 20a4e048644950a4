/*
 * Shows how SyntheticaAddonsUtilities.createAlphaIcon derives translucent copies of the look and
 * feel's information icon. The top panel sits on yellow so the translucency is visible and holds
 * one label per opacity. The bottom panel compares an enabled button with a disabled one whose
 * disabled icon is a half-transparent copy.
 */
package de.javasoft.synthetica.democenter.examples.tips.imageprocessing;

import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class AlphaIcon extends JFrame {

    public AlphaIcon() {
        super("AlphaIcon");

        JPanel p1 = new JPanel();
        p1.setBackground(Color.YELLOW);
        Icon normalIcon = UIManager.getIcon("OptionPane.informationIcon");
        // Stepping down by 0.25 yields 1.00, 0.75, 0.50 and 0.25. The next value is exactly 0,
        // which fails the test, so four labels appear and none shows a fully invisible icon.
        for (float alpha = 1.0f; alpha > 0; alpha -= 0.25f) {
            JLabel b = new JLabel(String.format("Icon-Opacity: %.2f", alpha));
            b.setHorizontalTextPosition(SwingConstants.CENTER);
            b.setVerticalTextPosition(SwingConstants.BOTTOM);
            b.setIcon(SyntheticaAddonsUtilities.createAlphaIcon(normalIcon, alpha));
            p1.add(b);
        }
        getContentPane().add(p1);

        JPanel p2 = new JPanel();
        p2.add(new JButton("Enabled Button", normalIcon));
        JButton b2 = new JButton("Disabled Button", normalIcon);
        b2.setEnabled(false);
        // This replaces whatever disabled icon the look and feel would derive with a copy at alpha
        // 0.5.
        b2.setDisabledIcon(SyntheticaAddonsUtilities.createAlphaIcon(normalIcon, 0.5f));
        p2.add(b2);
        getContentPane().add(p2, BorderLayout.SOUTH);
        
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new AlphaIcon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
