/*
 * A Swing frame hosts a docking port whose layout comes from one perspective, which a perspective
 * factory builds from views that a dockable factory creates on demand. The constructor builds the
 * content panel, installs the root port, registers both factories with the static DockingManager
 * and restores the perspective. A row of buttons then loads, saves, resets or clears that layout,
 * or adds a numbered view beside the main view. Clearing matches dockable and perspective IDs
 * against the class's simple name, and the static counter numbers the added views across all
 * instances.
 */
package de.javasoft.synthetica.democenter.examples.jydocking;

import de.javasoft.docking.JYDockingPort;
import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.controls.IDockable;
import de.javasoft.docking.controls.IDockableFactory;
import de.javasoft.docking.controls.IPerspectiveFactory;
import de.javasoft.docking.controls.IPerspectiveManager;
import de.javasoft.docking.controls.Perspective;
import de.javasoft.docking.controls.PerspectiveManager;
import de.javasoft.docking.ui.controls.DefaultCloseAction;
import de.javasoft.docking.ui.controls.DefaultFloatAction;
import de.javasoft.docking.ui.controls.DefaultMaximizeAction;
import de.javasoft.docking.ui.controls.DefaultMinimizeAction;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;

/**
 * Example on how to add dockables dynamically to an existing perspective.
 * 
 * @see #addView()
 */
public class DynamicDockablesDemo extends JFrame {

    /**
     * Appending the Class object adds "class " and the fully qualified name, so the ID contains
     * the simple name that clear() matches on.
     */
    private static final String PERSPECTIVE_ID = "MyPerspective-ID "+DynamicDockablesDemo.class;
    
    /**
     * The three view IDs embed the class in the same way, so clear() undocks and unregisters them
     * too.
     */
    public static final String MAIN_VIEW = "main-view-ID "+DynamicDockablesDemo.class;
    public static final String EXPLORER_VIEW = "explorer-view-ID "+DynamicDockablesDemo.class;
    public static final String INFO_VIEW = "info-view-ID "+DynamicDockablesDemo.class;

    /**
     * Static, so it is shared by every frame of this demo; it only grows, which keeps each added
     * view's number distinct.
     */
    private static int counter = 0;

    /**
     * Replaced on every createContentPanel() call; installRootDockingPort() adds the port to
     * whichever panel is current, so it must run after that call.
     */
    private JPanel contentPanel;

    /**
     * The order matters: the panel must exist before the port is added to it, and both factories
     * must be set before the perspective is restored.
     */
    public DynamicDockablesDemo() {
        add(createContentPanel());
        installRootDockingPort();
        // Called with false here, while the Load button calls restorePerspectives with true.
        initializeDockingFramework(false);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // With DISPOSE_ON_CLOSE this fires after the frame is disposed, and it drops this
                // demo's entries from the shared DockingManager state.
                clear();
            }
        });

        setTitle(getClass().getSimpleName());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(640, 480));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private JPanel createContentPanel() {
        contentPanel = new JPanel(new BorderLayout(0, 0));
        contentPanel.setBorder(HiDpi.createEmptyBorder(5, 5, 5, 5));
        contentPanel.add(createButtonPanel(), BorderLayout.SOUTH);

        return contentPanel;
    }

    private void installRootDockingPort() {
        contentPanel.add(new JYDockingPort(), BorderLayout.CENTER);
    }

    /**
     * Everything set here is global DockingManager state; the persistence key becomes
     * "DynamicDockablesDemo.xml", which savePerspective() reuses.
     */
    private void initializeDockingFramework(boolean loadPerspectives) {
        DockingManager.setDockableFactory(new DockableFactory());
        DockingManager.setFloatingEnabled(true);

        IPerspectiveManager manager = DockingManager.getPerspectiveManager();
        manager.setFactory(new MyPerspectiveFactory());
        manager.setPersistenceKey(this.getClass().getSimpleName()+".xml");
        // The current perspective ID is set before restoring, so the restore call has an ID to ask
        // the factory for.
        PerspectiveManager.setCurrentPerspectiveID(PERSPECTIVE_ID, true);
        manager.restorePerspectives(this, loadPerspectives);
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(new JButton(new AbstractAction("Load") {
            @Override
            public void actionPerformed(ActionEvent e) {
                loadPerspective();
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction("Save") {
            @Override
            public void actionPerformed(ActionEvent e) {
                savePerspective();
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction("Reset") {
            @Override
            public void actionPerformed(ActionEvent e) {
                resetPerspective();
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction("Clear") {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearContent();
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction("Add View") {
            @Override
            public void actionPerformed(ActionEvent e) {
                addView();
            }
        }));

        return buttonPanel;
    }

    private void savePerspective() {
        IPerspectiveManager manager = DockingManager.getPerspectiveManager();
        try {
            // Stores under the key set at start-up; a failed write is only printed and the layout
            // on screen stays unchanged.
            manager.storePerspectives(this, manager.getPersistenceKey());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private void loadPerspective() {
        // clearContent() leaves a fresh panel that holds only the buttons, so a new root port must
        // be installed before the restore can place views.
        clearContent();
        installRootDockingPort();
        DockingManager.getPerspectiveManager().restorePerspectives(this, true);
    }

    private void resetPerspective() {
        clearContent();
        installRootDockingPort();
        // clear() reset the current ID to null and removed the perspective, so the ID is set again
        // before it is loaded.
        PerspectiveManager.setCurrentPerspectiveID(PERSPECTIVE_ID, true);
        PerspectiveManager.loadPerspective(PERSPECTIVE_ID, this, true);
    }

    private void clearContent() {
        // Removing the old panel, clearing the docking state and adding a new panel happen on a
        // realized frame, so revalidate and repaint are needed to show the change.
        getContentPane().removeAll();
        clear();
        getContentPane().add(createContentPanel());
        getRootPane().revalidate();
        getRootPane().repaint();
    }

    private void clear() {
        // Every demo ID contains this name, for example "main-view-ID class
        // ...DynamicDockablesDemo".
        String prefix = this.getClass().getSimpleName();

        // Views are undocked before their perspective is removed and before they are unregistered
        // below.
        for (String key : DockingManager.getDockableIDs()) {
            if (key.contains(prefix))
                DockingManager.undock(key);
        }

        IPerspectiveManager manager = DockingManager.getPerspectiveManager();
        for (Perspective perspective : manager.getPerspectives()) {
            if (perspective.getID().contains(prefix))
                manager.removePerspective(perspective);
        }
        // Leaves no current perspective until Load or Reset sets one again.
        PerspectiveManager.setCurrentPerspectiveID(null, true);

        // Unregister all dockables with the current prefix as key to ensure that new view have a new instance
        for (String key : DockingManager.getDockableIDs()) {
            if (key.contains(prefix))
                DockingManager.unregisterDockable(key);
        }
    }

    /**
     * Adds a new dockable to the current perspective.
     * 
     * In this example the dockable won't have the same key as those created by default: Therefore we have to manually create
     * it. To create a new dockable the "getDockable" method of the dockable factory should be used. I.e.
     * "DockingManager.getDockableFactory().getDockable(key)" and a corresponding "createMyDockable(String key)" method should
     * be added to the dockable factory creating the dockables. If no dockable wit the given key is registered new should be
     * created in the "createMyDockable(String key)" method and be registered in the DockingManager.
     * 
     * To add a dockable to the current perspective it needs to be docked within a predefined root element. However the
     * desired position may be influenced by any criteria. In this example we use a parent with the key MAIN_VIEW if present.
     */
    private void addView() {
        // Raises counter until no registered ID contains its digits; for example, from 0 it tries
        // 1, and if an ID such as "New 1" is registered it moves on to 2 and checks again. The
        // test is a substring match, so "1" also matches "New 10".
        boolean contains = false;
        do {
            counter++;
            contains = false;

            for (String key : DockingManager.getDockableIDs()) {
                if (contains = key.contains(Integer.valueOf(counter).toString()))
                    break;
            }
        } while (contains);

        // No branch of the factory matches "New n", so its else branch builds a view whose key,
        // title and tab text are all that string.
        IDockable dockable = DockingManager.getDockableFactory().getDockable("New " + counter);

        IDockable parent = DockingManager.getDockable(MAIN_VIEW);
        // Without a MAIN_VIEW dockable the new view is created but not docked anywhere.
        if (parent != null)
            parent.dock(dockable, DockingManager.getPerspectiveManager().getCurrentPerspective(), "CENTER", 0.5f);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // The look and feel is set on the event thread before the frame is built, so
                    // every component picks it up.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");

                    new DynamicDockablesDemo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Simple factory method implementation supporting session persistence
     */
    private static class MyPerspectiveFactory implements IPerspectiveFactory {

        /**
         * Any ID other than PERSPECTIVE_ID yields null.
         */
        public Perspective getPerspective(String id) {
            if (PERSPECTIVE_ID.equals(id)) {
                return createPerspective(PERSPECTIVE_ID);
            }

            return null;
        }

        /**
         * Creates and initializes a new perspective and restores it in the root panel
         */
        private Perspective createPerspective(String id) {
            // The main view is the root; the info and explorer views are placed SOUTH and WEST of
            // it with split values 0.75f and 0.3f.
            Perspective perspective = new Perspective(id, "MyPerspective");
            IDockableFactory dockableFactory = DockingManager.getDockableFactory();

            IDockable mainDockable = dockableFactory.getDockable(MAIN_VIEW);
            perspective.add(mainDockable);
            perspective.add(dockableFactory.getDockable(INFO_VIEW), mainDockable, "SOUTH", 0.75f);
            perspective.add(dockableFactory.getDockable(EXPLORER_VIEW), mainDockable, "WEST", 0.3f);

            return perspective;
        }
    }

    /**
     * Simple factory method implementation supporting session persistence
     */
    private static class DockableFactory implements IDockableFactory {
        public IDockable getDockable(String id) {
            // A registered dockable is returned as is, so repeated calls with one ID reuse the
            // same instance until it is unregistered.
            IDockable dockable = DockingManager.getDockable(id);
            if (dockable != null)
                return dockable;

            if (id.equals(MAIN_VIEW)) {
                dockable = createView(MAIN_VIEW, "MainTitle", "MainTabText");
            } else if (id.equals(EXPLORER_VIEW)) {
                dockable = createView(EXPLORER_VIEW, "ExplorerTitle", "ExplorerTabText");
            } else if (id.equals(INFO_VIEW)) {
                dockable = createView(INFO_VIEW, "InfoTitle", "InfoTabText");
            } else {
                // Unknown IDs, such as the "New n" keys from addView(), get a view that uses the
                // ID for its key, title and tab text.
                dockable = createView(id, id, id);
            }

            return dockable;
        }

        public JYDockingView createView(String key, String title, String tabText) {
            JYDockingView view = new JYDockingView(key, title, tabText);
            initView(view);

            return view;
        }

        private void initView(JYDockingView view) {
            // Each view gets minimize, maximize, float and close actions in that order, and its
            // own scrollable JTree as content.
            view.addAction(new DefaultMinimizeAction(view));
            view.addAction(new DefaultMaximizeAction(view));
            view.addAction(new DefaultFloatAction(view));
            view.addAction(new DefaultCloseAction(view));
            view.setContentPane(createDockableContent());
        }

        private Container createDockableContent() {
            JScrollPane scrollPanel = new JScrollPane(new JTree());
            // Each call builds a new scroll pane and tree, so no two views share content.
            scrollPanel.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
            return scrollPanel;
        }
    }
}
