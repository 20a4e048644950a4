/*
 * Draws a dock bar along one edge of a port, holding the labels of the views minimized onto it. A
 * bar on the left or right stacks its labels top to bottom, and each label there is painted
 * rotated by a quarter turn with its preferred size swapped. A press on a label calls
 * DockingManager.setMinimized to restore that view. All backgrounds come from the painter
 * registered as Synthetica.DockingPainter.
 */
package de.javasoft.docking.controls;

import de.javasoft.docking.JYDockingView;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The bar at one edge of a port (side is a SwingConstants edge) that holds the labels of the views
 * minimized to it.
 */
@SuppressWarnings("serial")
class Dockbar extends JPanel {

    private final int side;

    Dockbar(int side) {
        this.side = side;
        setLayout(new BoxLayout(this, vertical(side) ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    private static boolean vertical(int side) {
        return side == SwingConstants.LEFT || side == SwingConstants.RIGHT;
    }

    private static SyntheticaAddonsPainter painter() {
        return SyntheticaAddonsPainter.getInstance(null, SyntheticaAddonsPainter.class, "Synthetica.DockingPainter");
    }

    @Override
    protected void paintComponent(Graphics g) {
        painter().paintDockingDockbarBackground(this, new SyntheticaState(), g, 0, 0, getWidth(), getHeight(), side);
    }

    /**
     * Shows a minimized view's icon and tab text, turned by a quarter on the left and right bars.
     * A press restores the view.
     */
    static class Label extends JLabel {

        private final int side;
        /**
         * Set only around the call to super.paintComponent; at all other times getWidth and
         * getHeight report the real bounds, so layout is unaffected.
         */
        private boolean turned;

        Label(final JYDockingView view, final int side) {
            super(view.getTabText(), view.getIcon(), LEADING);
            this.side = side;
            setToolTipText(view.getTitle());
            setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
            addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    DockingManager.setMinimized(view, false, side);
                }
            });
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            // Width and height swap on the side bars, e.g. a label whose text needs 60×18 asks for
            // 18×60.
            return vertical(side) ? new Dimension(size.height, size.width) : size;
        }

        @Override
        public Dimension getMaximumSize() {
            // Keeps BoxLayout from stretching the labels across the bar.
            return getPreferredSize();
        }

        // While the label paints turned, its UI sees the unturned size.
        @Override
        public int getWidth() {
            return turned ? super.getHeight() : super.getWidth();
        }

        @Override
        public int getHeight() {
            return turned ? super.getWidth() : super.getHeight();
        }

        @Override
        protected void paintComponent(Graphics g) {
            // The background is drawn before the rotation, in the label's real bounds inset by one
            // pixel.
            painter().paintDockingDockbarLabelBackground(this, new SyntheticaState(), g, 1, 1, getWidth() - 2, getHeight() - 2, side);
            Graphics2D g2 = (Graphics2D) g.create();
            if (vertical(side)) {
                // Left reads upwards, right downwards.
                if (side == SwingConstants.LEFT) {
                    // Rotating by -90° about the origin would move the text above y=0, so
                    // translating by the height first brings it back into the label; on the right,
                    // the shift by the width does the same for +90°.
                    g2.translate(0, getHeight());
                    g2.rotate(-Math.PI / 2);
                } else {
                    g2.translate(getWidth(), 0);
                    g2.rotate(Math.PI / 2);
                }
                turned = true;
            }
            super.paintComponent(g2);
            turned = false;
            g2.dispose();
        }
    }
}
