/*
 * Builds a demo panel with a button that opens an ExtendedFileChooser and a read-only field that
 * shows the canonical path of the chosen file. The button's action writes into the field captured
 * from the constructor. An IOException while resolving the path is shown through DetailsDialog,
 * and the field is left unchanged.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DetailsDialog;
import de.javasoft.syntheticaaddons.ExtendedFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

/**
 * Demonstration for the {@link ExtendedFileChooser} component
 */
public class FileChooserDemo extends JPanel {

    public FileChooserDemo() {
        final JTextField textField = new JTextField(30);
        textField.setAlignmentX(Component.CENTER_ALIGNMENT);
        textField.setEditable(false);

        final JPanel textFieldPanel = new JPanel(new BorderLayout());
        textFieldPanel.setBorder(new TitledBorder("Selected File"));
        textFieldPanel.add(textField);

        final JButton openBtn = new JButton(new AbstractAction("Open ExtendedFileChooser") {
            public void actionPerformed(ActionEvent e) {
                // The event source is the button itself; it serves as the dialog parent and, on
                // error, as the starting point for finding the owning window.
                final Component parent = (Component)e.getSource();
                // A fresh chooser is created on every click, so this code keeps no chooser state
                // between openings.
                final ExtendedFileChooser fc = new ExtendedFileChooser();
                final int result = fc.showOpenDialog(parent);
                // Cancelling or closing the dialog leaves the field unchanged; only an approved
                // choice is read.
                if (result == ExtendedFileChooser.APPROVE_OPTION) {
                    try {
                        final File file = fc.getSelectedFile();
                        textField.setText(file.getCanonicalPath());
                        // Moving the caret to 0 shows the start of a path that is longer than the
                        // 30 visible columns.
                        textField.setCaretPosition(0);
                    } catch (IOException ex) {
                        final Window w = SwingUtilities.getWindowAncestor(parent);
                        DetailsDialog.showDialog(w, null, null, ex);
                    }
                }

            }
        });
        openBtn.setAlignmentX(Component.CENTER_ALIGNMENT);

        final JPanel result = new JPanel();
        // The line border is the outer part and is drawn first, with the 10-unit empty border as
        // padding inside it.
        result.setBorder(new CompoundBorder(HiDpi.createLineBorder(new Color(0x40000000, true)),
                                            HiDpi.createEmptyBorder(10, 10, 10, 10)));
        result.setLayout(new BoxLayout(result, BoxLayout.PAGE_AXIS));
        result.add(Box.createVerticalStrut(HiDpi.scale(10)));
        result.add(openBtn);
        result.add(Box.createVerticalStrut(HiDpi.scale(10)));
        result.add(textFieldPanel);

        add(result);

    }
}
