/*
 * A frame docks three views in one docking port, the main view at the root with the two others
 * docked WEST and SOUTH of it at 0.3f each. Each view has a close action and a minimize action
 * with a different SwingConstants side: RIGHT, LEFT or BOTTOM. Closing the frame unregisters the
 * three keys from the shared DockingManager.
 */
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

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class MinimizeActionDemo extends JFrame {

    public MinimizeActionDemo() {
        super("MinimizeActionDemo");

        add(createViewport(), BorderLayout.CENTER);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // These strings must match the keys given to the views in createViewport().
                DockingManager.unregisterDockable("mainView");
                DockingManager.unregisterDockable("view2");
                DockingManager.unregisterDockable("view3");
            }
        });

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(640, 480));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private JYDockingPort createViewport() {

        // the second argument of DefaultMinimizeAction selects the side the view is minimized to
        JYDockingView mainView = new JYDockingView("mainView", "MainView_right", "MainView_right");
        mainView.addAction(new DefaultMinimizeAction(mainView, SwingConstants.RIGHT));
        mainView.addAction(new DefaultCloseAction(mainView));
        
        JYDockingView view2 = new JYDockingView("view2", "View2_left", "View2_left");
        view2.addAction(new DefaultMinimizeAction(view2, SwingConstants.LEFT));
        view2.addAction(new DefaultCloseAction(view2));
        
        JYDockingView view3 = new JYDockingView("view3", "View3_bottom", "View3_bottom");
        view3.addAction(new DefaultMinimizeAction(view3, SwingConstants.BOTTOM));
        view3.addAction(new DefaultCloseAction(view3));

        JYDockingPort port = new JYDockingPort();
        // The main view must sit in the port before the other two can be docked relative to it.
        port.dock(mainView);
        mainView.dock(view2, "WEST", 0.3f);
        mainView.dock(view3, "SOUTH", 0.3f);

        return port;
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Setting the look and feel before the frame is built lets all its components
                    // use it.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new MinimizeActionDemo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
