/*
 * Gives a JYTable a scroll pane whose layout stacks sub-headers between the column header and the
 * rows, taking their height from the viewport's top. The table's filter row is wrapped in its own
 * viewport and registered as the one sub-header. Two listeners keep it in step: the main
 * viewport's changes copy the horizontal scroll position to it, and the table's filterRowVisible
 * property shows or hides it and relays out. The layout must be installed before the sub-header is
 * registered on it.
 */
package de.javasoft.table;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A scroll pane for a {@link JYTable} that shows the table's filter row as a column sub-header
 * between the table header and the rows; it scrolls sideways with the table.
 */
public class JYTableScrollPane extends JScrollPane {

    public JYTableScrollPane(final JYTable table) {
        super(table);
        // the Synth style of the table's scroll pane is bound to this name
        setName("JYTableScrollPane");
        // The sub-header list lives on this layout, so it is set before the filter row is
        // registered.
        final JYTableScrollPaneLayout layout = new JYTableScrollPaneLayout();
        setLayout(layout);
        // A viewport of its own lets the filter row scroll sideways without moving vertically.
        final JViewport filterRow = new JViewport();
        filterRow.setOpaque(false);
        filterRow.setView(table.getFilterRowController().getFilterRow());
        filterRow.setVisible(table.isFilterRowVisible());
        layout.addColumnSubHeader(filterRow);
        // Registering the row with the layout places it, and adding it as a child makes it shown.
        add(filterRow);
        getViewport().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Only x is copied; y stays 0 so the filter row never scrolls vertically.
                filterRow.setViewPosition(new Point(getViewport().getViewPosition().x, 0));
            }
        });
        table.addPropertyChangeListener("filterRowVisible", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                filterRow.setVisible(table.isFilterRowVisible());
                // Revalidation makes the layout recount the visible sub-header heights.
                revalidate();
                repaint();
            }
        });
    }

    /**
     * The scroll pane layout with column sub-headers: each visible one is placed below the column
     * header, as wide as the viewport, which moves down by their height.
     */
    public static class JYTableScrollPaneLayout extends ScrollPaneLayout {

        /**
         * Sub-headers stack from the top in the order they were added.
         */
        private final List<JViewport> columnSubHeaders = new ArrayList<JViewport>();

        public void addColumnSubHeader(JViewport subHeader) {
            columnSubHeaders.add(subHeader);
        }

        public int getColumnSubHeaderCount() {
            return columnSubHeaders.size();
        }

        public JViewport getColumnSubHeader(int index) {
            return columnSubHeaders.get(index);
        }

        /**
         * Hidden sub-headers take no space; each visible one counts at its preferred height.
         */
        private int getSubHeadersHeight() {
            int height = 0;
            for (JViewport subHeader : columnSubHeaders)
                if (subHeader.isVisible())
                    height += subHeader.getPreferredSize().height;
            return height;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension size = super.preferredLayoutSize(parent);
            size.height += getSubHeadersHeight();
            return size;
        }

        @Override
        public void layoutContainer(Container parent) {
            // The base layout runs first, then the sub-headers are carved from the top of its
            // viewport bounds.
            super.layoutContainer(parent);
            int total = getSubHeadersHeight();
            // With no visible sub-header or no viewport, the base layout stands.
            if (total == 0 || viewport == null)
                return;
            Rectangle bounds = viewport.getBounds();
            int y = bounds.y;
            for (JViewport subHeader : columnSubHeaders) {
                if (subHeader.isVisible()) {
                    int h = subHeader.getPreferredSize().height;
                    // Each sub-header gets the viewport's x and width, so columns line up with the
                    // rows.
                    subHeader.setBounds(bounds.x, y, bounds.width, h);
                    y += h;
                }
            }
            // Example: a viewport 10 high with 25 of sub-headers shrinks to height 0, not below.
            total = Math.min(total, bounds.height);
            viewport.setBounds(bounds.x, bounds.y + total, bounds.width, bounds.height - total);
            if (vsb != null && vsb.isVisible()) {
                Rectangle r = vsb.getBounds();
                // The vertical scroll bar moves down by the same amount, so it starts level with
                // the rows.
                vsb.setBounds(r.x, r.y + total, r.width, Math.max(0, r.height - total));
            }
        }
    }
}
