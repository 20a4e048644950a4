package de.javasoft.synthetica.democenter.examples.jydocking;

import de.javasoft.docking.JYDockingPort;
import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.ui.controls.DefaultCloseAction;
import de.javasoft.docking.ui.controls.DefaultMinimizeAction;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

/**
 * A simple example showing the usage of a JXStatusBar as content of a frame.
 */
public class StatusBarDemo extends JFrame {

    /**
     * The suffix keeps these IDs apart from the ones other demos register with the static
     * DockingManager.
     */
    public static final String MAIN_VIEW      = "mainView-StatusBarDemo";
    public static final String EXPLORER_VIEW  = "explorerView-StatusBarDemo";
    public static final String INFO_VIEW      = "infoView-StatusBarDemo";

    public StatusBarDemo() {
        super("Docking StatusBar Demo");

        add(createContentPane(), BorderLayout.CENTER);
        add(createToolBar(), BorderLayout.NORTH);
        add(createStatusBar(), BorderLayout.SOUTH);

        // Add cleanup stuff
        addWindowListener(new WindowAdapter() {
            // This runs only because of DISPOSE_ON_CLOSE below. Hiding the frame would skip the
            // unregistering.
            @Override
            public void windowClosed(WindowEvent e) {
                // Unregister all views
                DockingManager.unregisterDockable(MAIN_VIEW);
                DockingManager.unregisterDockable(EXPLORER_VIEW);
                DockingManager.unregisterDockable(INFO_VIEW);
            }
        });

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(640, 480));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Creates an example tool bar.
     * @return an example toolbar
     */
    private JToolBar createToolBar() {
        JToolBar toolbar = new JToolBar();
        JButton button = new JButton("ToolBar Button");
        // Clicking the button does not take keyboard focus away from the docked views.
        button.setFocusable(false);
        toolbar.add(button);
        return toolbar;
    }
    
    /**
     * Creates a status bar.
     * @return the created status bar
     */
    private JXStatusBar createStatusBar() {
        JXStatusBar statusBar = new JXStatusBar();
        // Separators are added explicitly below, so the automatic ones are switched off to avoid
        // doubling them.
        statusBar.putClientProperty(BasicStatusBarUI.AUTO_ADD_SEPARATOR, Boolean.FALSE);
        JLabel statusLabel = new JLabel("Ready");
        statusBar.add(statusLabel);

        // This empty label fills the spare width, pushing the following items to the right edge.
        statusLabel = new JLabel("");
        statusBar.add(statusLabel, JXStatusBar.Constraint.ResizeBehavior.FILL);

        // Every item after the filler shares this single constraint, with 5 px left and right
        // insets scaled for HiDPI.
        JXStatusBar.Constraint c = new JXStatusBar.Constraint(HiDpi.scaleInsets(0,5,0,5));
        JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
        statusBar.add(separator, c);

        statusLabel = new JLabel("INS");
        statusBar.add(statusLabel, c);

        separator = new JSeparator(SwingConstants.VERTICAL);
        statusBar.add(separator, c);

        statusLabel = new JLabel("Load");
        statusBar.add(statusLabel, c);

        JProgressBar progressBar = new JProgressBar();
        progressBar.setName("StatusProgressBar");
        // The progress bar takes no constraint, so it uses the status bar's default layout.
        statusBar.add(progressBar);

        // Add status bar
        getRootPane().putClientProperty("Synthetica.statusBar", statusBar);

        return statusBar;
    }

    /**
     * Creates the content panel. The panel consist of 3 docking views docked
     * together. The main docking port is the center component.
     * 
     * @return the content panel
     */
    private JPanel createContentPane() {
        JYDockingView mainDocument = createMainView(MAIN_VIEW, "MainTitle", "MainTabText");
        JYDockingView explorerDocument = createView(EXPLORER_VIEW, "ExplorerTitle", "ExplorerTabText");
        JYDockingView infoDocument = createView(INFO_VIEW, "InfoTitle", "InfoTabText");

        JYDockingPort root = new JYDockingPort();

        // The main view must be in the port before the other views dock relative to it.
        root.dock(mainDocument);
        // The explorer goes west of the main view and the info view goes south of it.
        mainDocument.dock(explorerDocument, "WEST", 0.3f);
        mainDocument.dock(infoDocument, "SOUTH", 0.3f);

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
        view.addAction(new DefaultMinimizeAction(view));
        view.addAction(new DefaultCloseAction(view));
        view.setContentPane(new JPanel(new BorderLayout()));
    }

    /**
     * Main entry
     * @param args arguments
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new StatusBarDemo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


}
