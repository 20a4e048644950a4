/*
 * Lets a docked view be dragged by its title bar and dropped onto another docked view in the same
 * root pane. mousePressed records the start point only for a left-button press on a view inside a
 * port. Once the pointer has moved past the threshold, mouseDragged finds the view under the
 * pointer, works out the territory with getTerritory and shows a translucent indicator in the
 * layered pane's drag layer. mouseReleased removes the indicator and docks the view at that
 * territory with a ratio of 0.5. The start, target and region fields carry the state from press to
 * release.
 */
package de.javasoft.docking;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Drags a docked view by its title bar onto a territory of another view in the same window: the
 * middle of the target stacks both as tabs, a border region docks the view at that side, taking
 * half of the space. While dragging, the territory is shown; a blocked one takes no drop.
 */
class DragHandler extends MouseAdapter {

    /**
     * Pixels the pointer must move from the press before a drag starts; once the indicator exists,
     * this check no longer applies.
     */
    private static final int THRESHOLD = 5;

    private final JYDockingView view;
    private Point start;
    private JYDockingView target;
    private String region;
    private JComponent indicator;

    DragHandler(JYDockingView view) {
        this.view = view;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        start = SwingUtilities.isLeftMouseButton(e) && SwingUtilities.getAncestorOfClass(JYDockingPort.class, view) != null ? e.getPoint() : null;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (start == null || indicator == null && start.distance(e.getPoint()) < THRESHOLD)
            return;
        JRootPane rootPane = SwingUtilities.getRootPane(view);
        Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), rootPane.getContentPane());
        Component c = SwingUtilities.getDeepestComponentAt(rootPane.getContentPane(), p.x, p.y);
        // A tab stack is not a view itself, so the view in the selected tab stands for it.
        if (c instanceof JTabbedPane)
            c = ((JTabbedPane) c).getSelectedComponent();
        target = c == null ? null : c instanceof JYDockingView ? (JYDockingView) c
                : (JYDockingView) SwingUtilities.getAncestorOfClass(JYDockingView.class, c);
        region = null;
        // Dropping on itself, on nothing, or on a view outside any port gives no region; a blocked
        // territory gives none too, and the indicator then shows an empty rectangle.
        if (target != null && target != view && SwingUtilities.getAncestorOfClass(JYDockingPort.class, target) != null) {
            region = getTerritory(target, SwingUtilities.convertPoint(rootPane.getContentPane(), p, target));
            if (target.isTerritoryBlocked(region))
                region = null;
        }
        showIndicator(rootPane);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (indicator != null) {
            Container parent = indicator.getParent();
            parent.remove(indicator);
            parent.repaint();
            indicator = null;
            if (region != null)
                target.dock(view, region, 0.5f);
        }
        start = null;
        target = null;
        region = null;
    }

    /**
     * "CENTER" for the middle half of the target in both directions, else the side of the
     * nearest border.
     */
    static String getTerritory(Component target, Point p) {
        // Example: p=(90,40) in a 200×100 target gives x=0.45 and y=0.4, inside the middle band,
        // so CENTER; p=(10,50) gives x=0.05, the smallest distance to a border, so WEST.
        float x = (float) p.x / target.getWidth();
        float y = (float) p.y / target.getHeight();
        if (x > 0.25f && x < 0.75f && y > 0.25f && y < 0.75f)
            return "CENTER";
        float min = Math.min(Math.min(x, 1 - x), Math.min(y, 1 - y));
        // Ties are settled in the order WEST, EAST, NORTH, SOUTH.
        return min == x ? "WEST" : min == 1 - x ? "EAST" : min == y ? "NORTH" : "SOUTH";
    }

    @SuppressWarnings("serial")
    private void showIndicator(JRootPane rootPane) {
        if (indicator == null) {
            indicator = new JComponent() {
                @Override
                protected void paintComponent(Graphics g) {
                    Color color = UIManager.getColor("List.selectionBackground");
                    if (color == null)
                        color = Color.BLUE;
                    g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 80));
                    g.fillRect(0, 0, getWidth(), getHeight());
                    g.setColor(color);
                    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
                }
            };
            rootPane.getLayeredPane().add(indicator, JLayeredPane.DRAG_LAYER);
        }
        Rectangle r = new Rectangle();
        if (region != null) {
            int w = target.getWidth();
            int h = target.getHeight();
            // The indicator covers the half of the target on that side, or the whole target for
            // CENTER; w - w / 2 keeps odd sizes fully covered, e.g. w=201 splits into 100 and 101.
            r = region.equals("WEST") ? new Rectangle(0, 0, w / 2, h) : region.equals("EAST") ? new Rectangle(w / 2, 0, w - w / 2, h)
                    : region.equals("NORTH") ? new Rectangle(0, 0, w, h / 2) : region.equals("SOUTH") ? new Rectangle(0, h / 2, w, h - h / 2)
                    : new Rectangle(0, 0, w, h);
            r = SwingUtilities.convertRectangle(target, r, rootPane.getLayeredPane());
        }
        indicator.setBounds(r);
        rootPane.getLayeredPane().repaint();
    }
}
