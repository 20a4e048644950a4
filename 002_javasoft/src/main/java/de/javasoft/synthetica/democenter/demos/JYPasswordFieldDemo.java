/*
 * Reuses the text field demo with a JYPasswordField as the component shown: addComponents puts a
 * labelled password field in a centred flow panel and hands that field to the inherited options
 * panel on the east.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.textfield.JYPasswordField;
import de.javasoft.textfield.JYTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Demo class for {@link JYPasswordField}.
 */
public class JYPasswordFieldDemo extends JYTextFieldDemo{

    /**
     * Adds the components to the demo panel
     */
    @Override
    protected void addComponents() {
        // Gaps of 10 horizontally and 20 vertically are scaled by HiDpi.
        JPanel editPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, HiDpi.scale(10),HiDpi.scale(20)));
        JYPasswordField passwordField = new JYPasswordField("password",15);
        passwordField.setPromptStrategy(JYTextField.PromptStrategy.NO_TEXT);
        editPanel.add(new JLabel("JYPasswordField"));
        editPanel.add(passwordField);
        add(editPanel);
        // create options panel
        add(new OptionsPanel(passwordField),BorderLayout.EAST);
    }
}
