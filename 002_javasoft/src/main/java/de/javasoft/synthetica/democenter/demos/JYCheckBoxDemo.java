/*
 * Shows one JYCheckBox and a read-only text area that the box's item listener fills with the
 * latest state change. All parts go into a GridBagLayout through one reused constraints object,
 * with gridy increased after each add.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYCheckBox;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.swingx.JXTitledSeparator;

/**
 * Demonstration for the {@link JYCheckBox} component
 */
public class JYCheckBoxDemo extends JPanel {

    public JYCheckBoxDemo() {
        setLayout(new BorderLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // The 20-unit top inset applies to the first two rows; from the text area on it is reduced
        // to 4.
        c.insets = HiDpi.scaleInsets(20, 4, 0, 4);

        final JPanel contentPane = new JPanel(new GridBagLayout());
        final JYCheckBox cb = new JYCheckBox("JYCheckBox");
        cb.setFocusPainted(false);
        contentPane.add(cb, c);
        c.gridy++;

        c.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(new JXTitledSeparator("CheckBox state"), c);
        c.gridy++;

        c.fill = GridBagConstraints.NONE;
        c.insets = HiDpi.scaleInsets(4, 4, 0, 4);
        final JTextArea ta = new JTextArea(3,28);
        ta.setEditable(false);
        ta.setFocusable(false);
        contentPane.add(new JScrollPane(ta), c);
        c.gridy++;

        // The last cell takes all extra vertical space, which keeps the rows above it packed at
        // the top.
        c.weighty = 1;
        c.fill = GridBagConstraints.VERTICAL;
        contentPane.add(Box.createVerticalBox(), c);

        add(contentPane);

        cb.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Shows the raw ItemEvent code (1 for SELECTED, 2 for DESELECTED), followed by the
                // box's own getState value.
                String s = e.getStateChange() + ", " + ((JYCheckBox)e.getSource()).getState();
                ta.setText(s);
            }
        });

    }
}
