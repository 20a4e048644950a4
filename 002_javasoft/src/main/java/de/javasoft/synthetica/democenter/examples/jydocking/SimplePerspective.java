package de.javasoft.synthetica.democenter.examples.jydocking;

import de.javasoft.docking.JYDockingPort;
import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.controls.IPerspectiveFactory;
import de.javasoft.docking.controls.IPerspectiveManager;
import de.javasoft.docking.controls.Perspective;
import de.javasoft.docking.controls.PerspectiveManager;
import de.javasoft.docking.ui.controls.DefaultCloseAction;
import de.javasoft.docking.ui.controls.DefaultMinimizeAction;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

public class SimplePerspective extends JFrame {

	// Constants for documents and perspectives
    public static final String MAIN_VIEW = "main-view SimplePerspective";
    /**
     * The class-name suffix keeps these IDs distinct from the ones other demos register with the
     * static DockingManager, which looks dockables up by ID string.
     */
    public static final String EXPLORER_VIEW = "explorer-view SimplePerspective";
    public static final String INFO_VIEW = "info-view SimplePerspective";
    public static final String P1 = "Perspective1 SimplePerspective";
    public static final String P2 = "Perspective2 SimplePerspective";

    public SimplePerspective() {
        super("Simple Perspective Demo");
        add(createContentPane());

        IPerspectiveManager perspectiveManager = DockingManager.getPerspectiveManager();

        // The factory has to be set before restorePerspectives runs. Building it also creates and
        // registers the three views that both perspective builders later fetch by ID.
        perspectiveManager.setFactory(new MyPerspectiveFactory()); // set the persp. factory
        // P1 is the starting perspective, which is why selectP1 starts selected in addMenu. Change
        // both together.
        PerspectiveManager.setCurrentPerspectiveID(P1, true); // set the current persp. id
        // This runs after the factory and current ID are set. It is the only place the initially
        // empty root port gets views laid out.
        perspectiveManager.restorePerspectives(this, false); // restore all perspectives

        // Add cleanup stuff
        addWindowListener(new WindowAdapter() {
            // This fires only because the frame is disposed on close (DISPOSE_ON_CLOSE below).
            // With HIDE_ON_CLOSE this cleanup would never run.
            @Override
            public void windowClosed(WindowEvent e) {
                // Remove all perspectives
                DockingManager.removePerspective(P1);
                DockingManager.removePerspective(P2);

                // Unregister all views
                DockingManager.unregisterDockable(MAIN_VIEW);
                DockingManager.unregisterDockable(EXPLORER_VIEW);
                DockingManager.unregisterDockable(INFO_VIEW);
            }
        });

        addMenu();  // Add the perspective selector

        // Required for windowClosed to fire on a user close.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(640, 480));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Adds a menu to select between the perspectives
     */
    private void addMenu() {
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);

        // Add a new select action to select the first perspective
        JRadioButton selectP1 = new JRadioButton(new AbstractAction(P1) {

            public void actionPerformed(ActionEvent e) {
                // The P1 and P2 selectors pass different third arguments (false here, true for
                // P2).
                PerspectiveManager.loadPerspective(P1, SimplePerspective.this, false);
            }

        });
        selectP1.setOpaque(false);
        // Matches the current perspective ID set in the constructor.
        selectP1.setSelected(true);

        // Add a new select action to select the second perspective
        JRadioButton selectP2 = new JRadioButton(new AbstractAction(P2) {

            public void actionPerformed(ActionEvent e) {
                PerspectiveManager.loadPerspective(P2, SimplePerspective.this, true);
            }

        });
        selectP2.setOpaque(false);

        // Group the actions
        ButtonGroup group = new ButtonGroup();
        // The group keeps exactly one perspective selector checked.
        group.add(selectP1);
        group.add(selectP2);

        // add to the menu
        menuBar.add(selectP1);
        menuBar.add(selectP2);
    }

    /**
     * Creates the content panel. This is an empty panel with a JYDockingPort in the center.
     * 
     * @return the content panel
     */
    private JPanel createContentPane() {
        // No view is docked here directly; the perspective restore fills this port.
        JYDockingPort root = new JYDockingPort();

        JPanel contentPane = new JPanel(new BorderLayout(0, 0));
        contentPane.setBorder(HiDpi.createEmptyBorder(5, 5, 5, 5));

        contentPane.add(root, BorderLayout.CENTER);
        return contentPane;
    }

    /**
     * Creates a new "main" document (other views cannot be docked into its center)
     * @param documentID the documentID
     * @param title the document's title
     * @param tabText the document's tab text.
     * @return the created document
     */
    public static JYDockingView createMainView(String documentID, String title, String tabText) {
        JYDockingView mainView = createView(documentID, title, tabText);
        // Disallow the docking to the center
        mainView.setTerritoryBlocked("CENTER", true);
        return mainView;
    }

    /**
     * Creates a new document
     * @param documentID the documentID
     * @param title the document's title
     * @param tabText the document's tab text.
     * @return the created document
     */
    public static JYDockingView createView(String documentID, String title, String tabText) {
        JYDockingView view = new JYDockingView(documentID, title, tabText);
        initView(view);
        return view;
    }

    /**
     * Initalises the given view. Adds a minimize and close action to the view and sets the
     * content
     * @param view the view to init
     */
    private static void initView(JYDockingView view) {
        // Adds the minimize action before the close action, so the two actions always appear in
        // that order.
        view.addAction(new DefaultMinimizeAction(view));
        view.addAction(new DefaultCloseAction(view));
        view.setContentPane(new JPanel(new BorderLayout()));
    }

    /**
     * This factory creates perspectives. It is used
     * in {@link PerspectiveManager} to create perspectives lazy.
     */
    private static class MyPerspectiveFactory implements IPerspectiveFactory {

        /**
         * The returned views are discarded and only reachable later through
         * DockingManager.getDockable. They must exist before getPerspective is called.
         */
        public MyPerspectiveFactory() {
            createMainView(MAIN_VIEW, "MainTitle", "MainTabText");
            createView(EXPLORER_VIEW, "ExplorerTitle", "ExplorerTabText");
            createView(INFO_VIEW, "InfoTitle", "InfoTabText");
        }

        /**
         * Returns null for any ID other than P1 or P2.
         */
        public Perspective getPerspective(String perspectiveID) {
            if (P1.equals(perspectiveID)) {
                return createPerspective1(perspectiveID);
            } else if (P2.equals(perspectiveID)) {
                return createPerspective2(perspectiveID);
            } else {
                return null;
            }
        }

        /**
         * Creates a new perspective:
         * The main view is added first, then the explorer view is placed west
         * and the info view east of it.
         * 
         * @param perspectiveID the ID of the perspective
         * @return a new perspective which can be restored
         */
        private Perspective createPerspective1(String perspectiveID) {
            Perspective p = new Perspective(perspectiveID, "MyPerspective Name 1");
            // The cast holds because MAIN_VIEW is always created through createMainView.
            JYDockingView mainDocument = (JYDockingView) DockingManager.getDockable(MAIN_VIEW);
            p.add(mainDocument);
            // Side views are placed relative to mainDocument, so it must be added to the
            // perspective first.
            p.add(DockingManager.getDockable(EXPLORER_VIEW), mainDocument, "WEST", 0.3f);
            p.add(DockingManager.getDockable(INFO_VIEW), mainDocument, "EAST", 0.3f);
            return p;
        }

        /**
         * Creates a new perspective:
         * The main view is added first, then the explorer view is placed south
         * and the info view east of it.
         * 
         * @param perspectiveID the ID of the perspective
         * @return a new perspective which can be restored
         */
        private Perspective createPerspective2(String perspectiveID) {
            Perspective p = new Perspective(perspectiveID, "MyPerspective Name 2");
            JYDockingView mainDocument = (JYDockingView) DockingManager.getDockable(MAIN_VIEW);
            p.add(mainDocument);
            p.add(DockingManager.getDockable(EXPLORER_VIEW), mainDocument, "SOUTH", 0.5f);
            p.add(DockingManager.getDockable(INFO_VIEW), mainDocument, "EAST", 0.3f);
            return p;
        }

    }

    /**
     * Main entry
     * @param args arguments
     */
    public static void main(String[] args) {
        // Creates the frame on the Swing event thread.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    // The look and feel is set before the frame exists so that its components use
                    // it. If this throws, no frame is created and only the stack trace is printed.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimplePerspective();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


}
