/*
 * A frame switches one docking port between two perspectives, P1 and P2, that place the same three
 * views in different positions, using radio buttons in its menu bar. The perspective factory
 * creates the views in its constructor, and its perspective builders fetch them from
 * DockingManager by ID. Loading P1 and restoring perspectives happen after the factory is set, and
 * closing the frame removes both perspectives and unregisters the views from the shared
 * DockingManager.
 */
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

public class PersistentPerspectives extends JFrame {

    /**
     * The view and perspective IDs all end in the class name.
     */
    public static final String MAIN_VIEW = "main-view PersistentPerspectives";
    public static final String EXPLORER_VIEW = "explorer-view PersistentPerspectives";
    public static final String INFO_VIEW = "info-view PersistentPerspectives";

    public static final String P1 = "Perspective1 PersistentPerspectives";
    public static final String P2 = "Perspective2 PersistentPerspectives";
    
    public PersistentPerspectives() {
        super("Persistent Perspective Demo");

        add(createContentPane());
        
        IPerspectiveManager manager = DockingManager.getPerspectiveManager();
        
        // The factory must be in place before P1 is loaded, because loading asks it for the
        // perspective.
        manager.setFactory(new MyPerspectiveFactory());
        PerspectiveManager.setCurrentPerspectiveID(P1, true);
        PerspectiveManager.loadPerspective(P1, this, true);
        manager.restorePerspectives(this, true);
        // Kept on, so that each frame stores its layout when it is closed.
        DockingManager.setAutoPersist(true);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // The removal and unregistering below drop this frame's perspectives and views
                // from the static DockingManager.
                DockingManager.removePerspective(P1);
                DockingManager.removePerspective(P2);
                DockingManager.unregisterDockable(MAIN_VIEW);
                DockingManager.unregisterDockable(EXPLORER_VIEW);
                DockingManager.unregisterDockable(INFO_VIEW);
            }
        });
        addMenu();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(640, 480));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void addMenu() {
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);
        
        JRadioButton radio1 = new JRadioButton(new AbstractAction(P1) {
            public void actionPerformed(ActionEvent e) {
                // Both buttons pass false, while the constructor loads P1 with true.
                PerspectiveManager.loadPerspective(P1, PersistentPerspectives.this, false);
            }
        });
        // Non-opaque, so the menu bar background shows behind the buttons.
        radio1.setOpaque(false);
        // Preselected to match P1, the perspective the constructor loads.
        radio1.setSelected(true);
        JRadioButton radio2 = new JRadioButton(new AbstractAction(P2) {
            public void actionPerformed(ActionEvent e) {
                PerspectiveManager.loadPerspective(P2, PersistentPerspectives.this, false);
            }
        });
        radio2.setOpaque(false);
        
        // The group keeps only one of the two buttons selected at a time.
        ButtonGroup group = new ButtonGroup();
        group.add(radio1);
        group.add(radio2);
        
        menuBar.add(radio1);
        menuBar.add(radio2);
    }

    private JPanel createContentPane() {
        JYDockingPort port = new JYDockingPort();

        JPanel contentPane = new JPanel(new BorderLayout(0, 0));
        contentPane.setBorder(HiDpi.createEmptyBorder(5, 5, 5, 5));
        contentPane.add(port, BorderLayout.CENTER);

        return contentPane;
    }

    public static JYDockingView createMainView(String key, String title, String tabText) {
        JYDockingView view = createView(key, title, tabText);
        // Only the main view gets its CENTER territory blocked; the other two views are built
        // without this call.
        view.setTerritoryBlocked("CENTER", true);
        return view;
    }

    public static JYDockingView createView(String key, String title, String tabText) {
        JYDockingView view = new JYDockingView(key, title, tabText);
        initView(view);

        return view;
    }
    
    private static void initView(JYDockingView view) {
        view.addAction(new DefaultMinimizeAction(view));
        view.addAction(new DefaultCloseAction(view));
        view.setContentPane(new JPanel(new BorderLayout()));
    }

    private static class MyPerspectiveFactory implements IPerspectiveFactory {
        public MyPerspectiveFactory() {
            // The returned views are discarded here; the perspective builders later look them up
            // through DockingManager by their IDs.
            createMainView(MAIN_VIEW, "MainTitle", "MainTabText");
            createView(EXPLORER_VIEW, "ExplorerTitle", "ExplorerTabText");
            createView(INFO_VIEW, "InfoTitle", "InfoTabText");
        }
        
        /**
         * Returns null for any ID other than P1 or P2.
         */
        public Perspective getPerspective(String ID) {
            if (P1.equals(ID)) {
                return createPerspective1(P1);
            } else if (P2.equals(ID)) {
                return createPerspective2(P2);
            }

            return null;
        }

        private Perspective createPerspective1(String pspID) {
            Perspective psp = new Perspective(pspID, "MyPerspective Name 1");
            // The cast holds because MAIN_VIEW is built by createMainView(), which returns a
            // JYDockingView.
            JYDockingView mainView = (JYDockingView)DockingManager.getDockable(MAIN_VIEW);
            psp.add(mainView);
            // In P1 the explorer sits NORTH (0.25f) and the info view EAST (0.3f) of the main
            // view; P2 below puts them SOUTH (0.5f) and WEST (0.2f).
            psp.add(DockingManager.getDockable(EXPLORER_VIEW), mainView, "NORTH", 0.25f);
            psp.add(DockingManager.getDockable(INFO_VIEW), mainView, "EAST", 0.3f);
            return psp;
        }
        private Perspective createPerspective2(String pspID) {
            Perspective psp = new Perspective(pspID, "MyPerspective Name 2");
            JYDockingView mainView = (JYDockingView)DockingManager.getDockable(MAIN_VIEW);
            psp.add(mainView);
            psp.add(DockingManager.getDockable(EXPLORER_VIEW), mainView, "SOUTH", 0.5f);
            psp.add(DockingManager.getDockable(INFO_VIEW), mainView, "WEST", 0.2f);
            return psp;
        }
    }
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new PersistentPerspectives();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
