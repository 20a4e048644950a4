/*
 * Shows a JXHeader with a title and a long description, placed in the NORTH slot of a BorderLayout
 * so that it spans the top edge.
 */
package de.javasoft.synthetica.democenter.demos;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.jdesktop.swingx.JXHeader;

public class HeaderDemo extends JPanel {

    public HeaderDemo() {
        setLayout(new BorderLayout());
        add(new JXHeader("Header Title", "Description area for the header description. You can put all additional, " +
                                         "relevant informations to the description panel."), BorderLayout.NORTH);
    }
}
