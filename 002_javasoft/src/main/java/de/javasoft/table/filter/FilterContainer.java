package de.javasoft.table.filter;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A transparent container for the components of a column filter, with a small margin to the
 * cell's edges.
 */
public class FilterContainer extends JPanel {

    public FilterContainer() {
        super(new BorderLayout());
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    }
}
