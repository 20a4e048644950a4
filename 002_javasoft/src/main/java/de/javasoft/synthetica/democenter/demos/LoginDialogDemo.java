/*
 * Shows a single button that opens a SwingX login dialog wrapped around a new JXLoginPane.
 */
package de.javasoft.synthetica.democenter.demos;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXLoginPane;
import org.jdesktop.swingx.JXLoginPane.JXLoginDialog;

public class LoginDialogDemo extends JPanel {

    public LoginDialogDemo() {
        super();
        JButton b = new JButton(new AbstractAction("Open Login Dialog") {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Casting null to Frame selects the constructor that takes an owner frame, here
                // with no owner window.
                JXLoginDialog dlg = new JXLoginDialog((Frame)null, new JXLoginPane());
                dlg.setVisible(true);
            }
        });
        add(b);
    }

}
