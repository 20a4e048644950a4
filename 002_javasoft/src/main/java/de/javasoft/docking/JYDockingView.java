package de.javasoft.docking;

import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.controls.IDockable;
import de.javasoft.docking.controls.Perspective;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A dockable view: a title bar with icon, title and action buttons above the content pane that
 * the client sets. Constructing a view registers it with the {@link DockingManager} under its id.
 */
@SuppressWarnings("serial")
public class JYDockingView extends JComponent implements IDockable {

    static {
        // The title bar of the view holding the focus is painted selected.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
                new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent e) {
                        repaintTitlebar(e.getOldValue());
                        repaintTitlebar(e.getNewValue());
                    }
                });
    }

    private final String id;
    private final String tabText;
    private final Set<String> blockedTerritories = new HashSet<String>();
    private final JLabel titleLabel = new JLabel();
    private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    private final JPanel titlebar = new JPanel(new BorderLayout()) {
        @Override
        protected void paintComponent(Graphics g) {
            SyntheticaState state = new SyntheticaState();
            Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
            if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, JYDockingView.this))
                state.setState(SyntheticaState.State.SELECTED);
            painter().paintDockingTitleBarBackground(this, state, g, 0, 0, getWidth(), getHeight());
        }
    };
    /**
     * Holds the client's content pane inside a one-pixel border that the painter draws.
     */
    private final JPanel contentFrame = new JPanel(new BorderLayout()) {
        @Override
        protected void paintComponent(Graphics g) {
            painter().paintDockingContentPaneBackground(this, new SyntheticaState(), g, 0, 0, getWidth(), getHeight());
        }
    };
    private Container contentPane;

    public JYDockingView(String id, String title, String tabText) {
        this.id = id;
        this.tabText = tabText;
        setLayout(new BorderLayout());
        titleLabel.setText(title);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        buttons.setOpaque(false);
        titlebar.setOpaque(false);
        titlebar.add(titleLabel, BorderLayout.CENTER);
        titlebar.add(buttons, BorderLayout.EAST);
        contentFrame.setOpaque(false);
        contentFrame.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        add(titlebar, BorderLayout.NORTH);
        add(contentFrame, BorderLayout.CENTER);
        DragHandler dragHandler = new DragHandler(this);
        titlebar.addMouseListener(dragHandler);
        titlebar.addMouseMotionListener(dragHandler);
        DockingManager.registerDockable(this);
    }

    private static SyntheticaAddonsPainter painter() {
        return SyntheticaAddonsPainter.getInstance(null, SyntheticaAddonsPainter.class, "Synthetica.DockingPainter");
    }

    private static void repaintTitlebar(Object focusOwner) {
        if (focusOwner instanceof Component) {
            JYDockingView view = (JYDockingView) SwingUtilities.getAncestorOfClass(JYDockingView.class, (Component) focusOwner);
            if (view != null)
                view.titlebar.repaint();
        }
    }

    public String getID() {
        return id;
    }

    public String getTabText() {
        return tabText;
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public Icon getIcon() {
        return titleLabel.getIcon();
    }

    public void setIcon(Icon icon) {
        titleLabel.setIcon(icon);
    }

    /**
     * Adds a title bar button for the action, after those added before.
     */
    public void addAction(final Action action) {
        JButton button = new JButton(action) {
            @Override
            public String getToolTipText() {
                // Read at show time, as actions that toggle change their description.
                return (String) action.getValue(Action.SHORT_DESCRIPTION);
            }
        };
        button.setFocusable(false);
        button.setContentAreaFilled(false);
        button.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        buttons.add(button);
        buttons.revalidate();
    }

    /**
     * The title bar's parent is this view.
     */
    public JComponent getTitlebar() {
        return titlebar;
    }

    public Container getContentPane() {
        return contentPane;
    }

    public void setContentPane(Container contentPane) {
        if (this.contentPane != null)
            contentFrame.remove(this.contentPane);
        this.contentPane = contentPane;
        contentFrame.add(contentPane, BorderLayout.CENTER);
        contentFrame.revalidate();
        contentFrame.repaint();
    }

    /**
     * Blocks or frees a territory ("CENTER", "WEST", ...) of this view for docking other views.
     */
    public void setTerritoryBlocked(String region, boolean blocked) {
        if (blocked)
            blockedTerritories.add(region);
        else
            blockedTerritories.remove(region);
    }

    public boolean isTerritoryBlocked(String region) {
        return blockedTerritories.contains(region);
    }

    /**
     * Docks the dockable at the region "WEST", "EAST", "NORTH" or "SOUTH" of this docked view, where
     * it takes ratio of the space, or stacks it with this view as a tab for "CENTER". Nothing happens
     * when the region is blocked.
     */
    public void dock(IDockable dockable, String region, float ratio) {
        if (!blockedTerritories.contains(region))
            DockingManager.dock(this, dockable, region, ratio);
    }

    /**
     * Adds the dockable to the perspective at region of this view, and docks it on the screen too
     * while the perspective is the current one.
     */
    public void dock(IDockable dockable, Perspective perspective, String region, float ratio) {
        if (perspective != null)
            perspective.add(dockable, this, region, ratio);
        if (perspective == null || perspective == DockingManager.getPerspectiveManager().getCurrentPerspective())
            dock(dockable, region, ratio);
    }
}
