package de.javasoft.docking.controls;

import de.javasoft.docking.JYDockingPort;
import de.javasoft.docking.JYDockingView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Registers the dockables by id and lays them out. The centre of a port's BorderLayout holds its
 * root occupant: a view, or a tree of split panes and tab stacks whose leaves are views. Dock bars
 * at the port's edges hold the minimized views, and a floating view has a window of its own.
 */
public class DockingManager {

    private static final String CENTER = "CENTER";
    private static final String PLACE = "JYDocking.place";
    private static final String MAXIMIZED = "JYDocking.maximized";
    private static final Map<String, IDockable> dockables = new HashMap<String, IDockable>();
    private static IDockableFactory dockableFactory;
    private static boolean floatingEnabled = true;

    /**
     * Where a view left its port's tree: at region of anchor, taking ratio of the space, or as the
     * root when anchor is null. While the view is minimized it has a dock bar label, while it
     * floats a window.
     */
    private static class Place {
        JYDockingPort port;
        Component anchor;
        String region = "EAST";
        float ratio = 0.5f;
        int side;
        Component label;
        Window window;
    }

    /**
     * Splits a place; the first component takes location of the space once the pane has a size
     * and shows both sides.
     */
    @SuppressWarnings("serial")
    private static class Split extends JSplitPane {
        private double location;
        private int dividerSize;

        Split(int orientation, double location) {
            super(orientation);
            this.location = location;
            setResizeWeight(location);
        }

        @Override
        public void updateUI() {
            super.updateUI();
            setBorder(null);
        }

        @Override
        public void doLayout() {
            super.doLayout();
            if (location >= 0 && space() > 0 && getLeftComponent().isVisible() && getRightComponent().isVisible()) {
                // Laid out once more: a first layout after a change of components sizes them as preferred.
                setDividerLocation(location);
                location = -1;
                super.doLayout();
            }
        }

        /**
         * The first component's share of the space.
         */
        float firstShare() {
            if (location >= 0 || space() <= 0)
                return location >= 0 ? (float) location : 0.5f;
            return (float) getDividerLocation() / space();
        }

        private int space() {
            return (getOrientation() == HORIZONTAL_SPLIT ? getWidth() : getHeight()) - getDividerSize();
        }

        /**
         * Hides or shows the other side than c with the divider, which keeps its proportional
         * location.
         */
        void showSibling(Component c, boolean visible) {
            if (!visible) {
                if (location < 0)
                    location = (double) getDividerLocation() / space();
                dividerSize = getDividerSize();
            }
            setDividerSize(visible ? dividerSize : 0);
            (getLeftComponent() == c ? getRightComponent() : getLeftComponent()).setVisible(visible);
        }
    }

    /**
     * A view built later with the same id replaces the registered one.
     */
    public static void registerDockable(IDockable dockable) {
        dockables.put(dockable.getID(), dockable);
    }

    public static void unregisterDockable(String id) {
        dockables.remove(id);
    }

    /**
     * Returns null for an unknown id.
     */
    public static IDockable getDockable(String id) {
        return dockables.get(id);
    }

    /**
     * A copy: unregistering while going through it is allowed.
     */
    public static List<String> getDockableIDs() {
        return new ArrayList<String>(dockables.keySet());
    }

    public static void setDockableFactory(IDockableFactory factory) {
        dockableFactory = factory;
    }

    public static IDockableFactory getDockableFactory() {
        return dockableFactory;
    }

    /**
     * The registered dockable of that id, else the one the dockable factory makes; null when
     * neither has one.
     */
    static IDockable findDockable(String id) {
        IDockable dockable = getDockable(id);
        if (dockable == null && dockableFactory != null)
            dockable = dockableFactory.getDockable(id);
        return dockable;
    }

    public static IPerspectiveManager getPerspectiveManager() {
        return PerspectiveManager.INSTANCE;
    }

    public static void removePerspective(String id) {
        Perspective perspective = PerspectiveManager.INSTANCE.getPerspective(id, false);
        if (perspective != null)
            PerspectiveManager.INSTANCE.removePerspective(perspective);
    }

    /**
     * See {@link IPerspectiveManager#setAutoPersist}.
     */
    public static void setAutoPersist(boolean autoPersist) {
        PerspectiveManager.INSTANCE.setAutoPersist(autoPersist);
    }

    /**
     * While disabled, views do not float.
     */
    public static void setFloatingEnabled(boolean enabled) {
        floatingEnabled = enabled;
    }

    public static boolean isFloatingEnabled() {
        return floatingEnabled;
    }

    /**
     * Makes the dockable the port's root occupant.
     */
    public static void dock(JYDockingPort port, IDockable dockable) {
        JYDockingView view = (JYDockingView) dockable;
        leave(view);
        restoreMaximized(port);
        Component root = root(port);
        if (root != null)
            port.remove(root);
        port.add(view, BorderLayout.CENTER);
        port.revalidate();
        port.repaint();
    }

    /**
     * Docks the dockable at region "WEST", "EAST", "NORTH" or "SOUTH" of the docked target, taking
     * ratio of the space, or stacks both as tabs for "CENTER".
     */
    public static void dock(IDockable target, IDockable dockable, String region, float ratio) {
        JYDockingPort port = portOf((Component) target);
        if (target == dockable || port == null)
            return;
        restoreMaximized(port);
        JYDockingView view = (JYDockingView) dockable;
        leave(view);
        place((Component) target, view, region, ratio);
    }

    public static void undock(String id) {
        IDockable dockable = getDockable(id);
        if (dockable != null)
            undock(dockable);
    }

    /**
     * Takes the dockable off the screen; it stays registered.
     */
    public static void undock(IDockable dockable) {
        leave((JYDockingView) dockable);
    }

    /**
     * True while the dockable is in a port, maximized or not, or floats.
     */
    public static boolean isDocked(IDockable dockable) {
        return portOf((Component) dockable) != null || isFloating(dockable);
    }

    public static boolean isMinimized(IDockable dockable) {
        Place place = place(dockable);
        return place != null && place.label != null;
    }

    public static boolean isFloating(IDockable dockable) {
        Place place = place(dockable);
        return place != null && place.window != null;
    }

    public static boolean isMaximized(IDockable dockable) {
        JYDockingPort port = portOf((Component) dockable);
        return port != null && port.getClientProperty(MAXIMIZED) == dockable;
    }

    /**
     * Lets a docked view fill its port by hiding everything that shares the splits above it, or
     * shows those again.
     */
    public static void setMaximized(IDockable dockable, boolean maximized) {
        JYDockingPort port = portOf((Component) dockable);
        if (port == null || maximized == isMaximized(dockable))
            return;
        restoreMaximized(port);
        if (maximized) {
            showSiblings((Component) dockable, false);
            port.putClientProperty(MAXIMIZED, dockable);
        }
    }

    /**
     * Moves the view to the dock bar at side of its port (a SwingConstants TOP, LEFT, BOTTOM or
     * RIGHT; any other value picks the edge nearest to the view), or back to its place. A press on
     * its dock bar label restores it.
     */
    public static void setMinimized(IDockable dockable, boolean minimized, int side) {
        JYDockingView view = (JYDockingView) dockable;
        if (minimized == isMinimized(view))
            return;
        if (!minimized) {
            restore(view, leave(view));
            return;
        }
        Place place = place(view);
        JYDockingPort port = place != null ? place.port : portOf(view);
        if (port == null)
            return;
        if (side < SwingConstants.TOP || side > SwingConstants.RIGHT)
            side = nearestEdge(port, view);
        place = leave(view);
        String position = side == SwingConstants.TOP ? BorderLayout.NORTH : side == SwingConstants.LEFT ? BorderLayout.WEST
                : side == SwingConstants.BOTTOM ? BorderLayout.SOUTH : BorderLayout.EAST;
        Component bar = ((BorderLayout) port.getLayout()).getLayoutComponent(position);
        if (bar == null) {
            bar = new Dockbar(side);
            port.add(bar, position);
        }
        place.side = side;
        place.label = new Dockbar.Label(view, side);
        ((Container) bar).add(place.label);
        port.revalidate();
        port.repaint();
        view.putClientProperty(PLACE, place);
    }

    /**
     * Puts a showing view into a window of its own at the same screen bounds, or back to its
     * place. Closing the window puts it back too.
     */
    public static void setFloating(IDockable dockable, boolean floating) {
        final JYDockingView view = (JYDockingView) dockable;
        if (floating == isFloating(view))
            return;
        if (!floating) {
            restore(view, leave(view));
            return;
        }
        if (!view.isShowing() || !floatingEnabled)
            return;
        Window owner = SwingUtilities.getWindowAncestor(view);
        Rectangle bounds = new Rectangle(view.getLocationOnScreen(), view.getSize());
        Place place = leave(view);
        JDialog window = new JDialog(owner, view.getTitle());
        window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                setFloating(view, false);
            }
        });
        window.add(view);
        // Packed first so that the insets of the decoration are known.
        window.pack();
        Insets insets = window.getInsets();
        window.setBounds(bounds.x - insets.left, bounds.y - insets.top,
                bounds.width + insets.left + insets.right, bounds.height + insets.top + insets.bottom);
        place.window = window;
        view.putClientProperty(PLACE, place);
        window.setVisible(true);
    }

    /**
     * The outermost port in the window, or null.
     */
    static JYDockingPort findPort(Window window) {
        LinkedList<Component> queue = new LinkedList<Component>();
        queue.add(window);
        while (!queue.isEmpty()) {
            Component c = queue.removeFirst();
            if (c instanceof JYDockingPort)
                return (JYDockingPort) c;
            if (c instanceof Container) {
                for (Component child : ((Container) c).getComponents())
                    queue.add(child);
            }
        }
        return null;
    }

    /**
     * Takes every dockable of the port off the screen, the minimized and floating ones too.
     */
    static void clear(JYDockingPort port) {
        for (IDockable dockable : new ArrayList<IDockable>(dockables.values())) {
            Place place = place(dockable);
            if (portOf((Component) dockable) == port || place != null && place.port == port)
                undock(dockable);
        }
        restoreMaximized(port);
        Component root = root(port);
        if (root != null)
            port.remove(root);
        port.revalidate();
        port.repaint();
    }

    /**
     * Adds the steps that rebuild the port's layout to the perspective: the first view of a split
     * or tab stack comes before those placed relative to it, the minimized views come last.
     */
    static void addLayout(JYDockingPort port, Perspective perspective) {
        restoreMaximized(port);
        Component root = root(port);
        if (root != null) {
            perspective.add(firstView(root));
            addLayout(root, perspective);
        }
        for (IDockable dockable : new ArrayList<IDockable>(dockables.values())) {
            Place place = place(dockable);
            if (place != null && place.port == port && place.label != null)
                perspective.addMinimized(dockable, place.side);
        }
    }

    private static void addLayout(Component c, Perspective perspective) {
        if (c instanceof JTabbedPane) {
            JTabbedPane tabs = (JTabbedPane) c;
            for (int i = 1; i < tabs.getTabCount(); i++)
                perspective.add((IDockable) tabs.getComponentAt(i), (IDockable) tabs.getComponentAt(0), CENTER, 0.5f);
        } else if (c instanceof Split) {
            Split split = (Split) c;
            boolean horizontal = split.getOrientation() == JSplitPane.HORIZONTAL_SPLIT;
            perspective.add(firstView(split.getRightComponent()), firstView(split.getLeftComponent()),
                    horizontal ? "EAST" : "SOUTH", 1 - split.firstShare());
            addLayout(split.getLeftComponent(), perspective);
            addLayout(split.getRightComponent(), perspective);
        }
    }

    private static IDockable firstView(Component c) {
        while (!(c instanceof JYDockingView))
            c = c instanceof Split ? ((Split) c).getLeftComponent() : ((JTabbedPane) c).getComponentAt(0);
        return (IDockable) c;
    }

    /**
     * Replaces the port's layout with the perspective's. A dockable is taken from the registry or
     * made by the dockable factory; a step whose dockables neither knows is left out.
     */
    static void lay(JYDockingPort port, Perspective perspective) {
        clear(port);
        IDockable root = null;
        for (Perspective.Entry entry : perspective.entries) {
            IDockable dockable = findDockable(entry.id);
            if (dockable == null)
                continue;
            if (entry.side != 0) {
                if (root != null) {
                    dock(root, dockable, "EAST", 0.25f);
                    setMinimized(dockable, true, entry.side);
                }
            } else if (entry.relativeTo == null) {
                dock(port, dockable);
                root = dockable;
            } else {
                IDockable relativeTo = findDockable(entry.relativeTo);
                if (relativeTo != null)
                    dock(relativeTo, dockable, entry.region, entry.ratio);
            }
        }
    }

    private static Place place(IDockable dockable) {
        return (Place) ((JComponent) dockable).getClientProperty(PLACE);
    }

    private static JYDockingPort portOf(Component c) {
        return (JYDockingPort) SwingUtilities.getAncestorOfClass(JYDockingPort.class, c);
    }

    private static Component root(JYDockingPort port) {
        return ((BorderLayout) port.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }

    /**
     * The nearer of the two port edges along the view's longer side.
     */
    private static int nearestEdge(JYDockingPort port, JYDockingView view) {
        Rectangle r = SwingUtilities.convertRectangle(view.getParent(), view.getBounds(), port);
        if (r.width > r.height)
            return r.y >= port.getHeight() - r.y - r.height ? SwingConstants.BOTTOM : SwingConstants.TOP;
        return r.x > port.getWidth() - r.x - r.width ? SwingConstants.RIGHT : SwingConstants.LEFT;
    }

    private static void restoreMaximized(JYDockingPort port) {
        Component maximized = (Component) port.getClientProperty(MAXIMIZED);
        if (maximized != null) {
            port.putClientProperty(MAXIMIZED, null);
            showSiblings(maximized, true);
        }
    }

    private static void showSiblings(Component c, boolean visible) {
        for (; !(c.getParent() instanceof JYDockingPort); c = c.getParent()) {
            if (c.getParent() instanceof Split)
                ((Split) c.getParent()).showSibling(c, visible);
        }
        ((JComponent) c.getParent()).revalidate();
        c.getParent().repaint();
    }

    /**
     * Takes the view off the screen and returns where it was in its port's tree, or null when it
     * was in none.
     */
    private static Place leave(JYDockingView view) {
        Place place = place(view);
        if (place != null) {
            view.putClientProperty(PLACE, null);
            if (place.label != null) {
                Container bar = place.label.getParent();
                bar.remove(place.label);
                if (bar.getComponentCount() == 0)
                    place.port.remove(bar);
                place.port.revalidate();
                place.port.repaint();
                place.label = null;
            }
            if (place.window != null) {
                place.window.dispose();
                place.window = null;
            }
            return place;
        }
        JYDockingPort port = portOf(view);
        if (port == null)
            return null;
        restoreMaximized(port);
        place = new Place();
        place.port = port;
        Container parent = view.getParent();
        if (parent instanceof JTabbedPane) {
            JTabbedPane tabs = (JTabbedPane) parent;
            tabs.remove(view);
            place.anchor = tabs.getComponentAt(0);
            place.region = CENTER;
            if (tabs.getTabCount() == 1)
                replace(tabs, place.anchor);
        } else if (parent instanceof Split) {
            Split split = (Split) parent;
            boolean first = split.getLeftComponent() == view;
            boolean horizontal = split.getOrientation() == JSplitPane.HORIZONTAL_SPLIT;
            if (split.space() > 0)
                place.ratio = (float) (horizontal ? view.getWidth() : view.getHeight()) / split.space();
            place.anchor = first ? split.getRightComponent() : split.getLeftComponent();
            place.region = horizontal ? (first ? "WEST" : "EAST") : (first ? "NORTH" : "SOUTH");
            split.remove(view);
            replace(split, place.anchor);
        } else {
            port.remove(view);
            port.revalidate();
            port.repaint();
        }
        return place;
    }

    /**
     * Docks the view back at its place, or beside the port's root when the anchor has gone.
     */
    private static void restore(JYDockingView view, Place place) {
        restoreMaximized(place.port);
        Component root = root(place.port);
        if (place.anchor != null && SwingUtilities.isDescendingFrom(place.anchor, place.port)) {
            place(place.anchor, view, place.region, place.ratio);
        } else if (root == null) {
            place.port.add(view, BorderLayout.CENTER);
            place.port.revalidate();
            place.port.repaint();
        } else {
            place(root, view, CENTER.equals(place.region) ? "EAST" : place.region, place.ratio);
        }
    }

    private static void place(Component target, JYDockingView view, String region, float ratio) {
        if (target.getParent() instanceof JTabbedPane)
            target = target.getParent();
        if (CENTER.equals(region)) {
            JTabbedPane tabs;
            if (target instanceof JTabbedPane) {
                tabs = (JTabbedPane) target;
            } else {
                tabs = new JTabbedPane();
                replace(target, tabs);
                addTab(tabs, (JYDockingView) target);
            }
            addTab(tabs, view);
            tabs.setSelectedComponent(view);
        } else {
            boolean first = region.equals("WEST") || region.equals("NORTH");
            boolean horizontal = region.equals("WEST") || region.equals("EAST");
            Split split = new Split(horizontal ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT, first ? ratio : 1 - ratio);
            replace(target, split);
            split.setLeftComponent(first ? view : target);
            split.setRightComponent(first ? target : view);
        }
    }

    private static void addTab(JTabbedPane tabs, JYDockingView view) {
        tabs.addTab(view.getTabText(), view.getIcon(), view);
    }

    /**
     * Puts neu where old is: on old's side of a split or in the port's centre.
     */
    private static void replace(Component old, Component neu) {
        Container parent = old.getParent();
        // The splits keep their shares, applied at the next layout in the new sizes.
        if (neu instanceof Split)
            ((Split) neu).location = ((Split) neu).firstShare();
        if (parent instanceof Split) {
            Split split = (Split) parent;
            float share = split.firstShare();
            if (split.getLeftComponent() == old)
                split.setLeftComponent(neu);
            else
                split.setRightComponent(neu);
            split.location = share;
        } else {
            parent.remove(old);
            parent.add(neu, BorderLayout.CENTER);
        }
        ((JComponent) parent).revalidate();
        parent.repaint();
    }
}
