package de.javasoft.synthetica.democenter.examples.statusbar;

import de.javasoft.docking.JYDockingPort;
import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.ui.controls.DefaultCloseAction;
import de.javasoft.docking.ui.controls.DefaultMinimizeAction;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

/**
 * This example shows how to use the StatusBar component of SwingX in conjunction
 * with the docking framework of Synthetica. The StatusBar component is displayed at
 * the bottom of the window, the rest of the window is occupied by docking views.
 * A background thread fills the progress bar of the status bar.
 */
public class DockingStatusBar extends JFrame {	
	
	/**
	 * Range 0 to 20. The background thread adds 1 every 250 ms, so the bar fills in about 5
	 * seconds.
	 */
	private JProgressBar progressBar = new JProgressBar(0, 20);
	
	public DockingStatusBar() {
		super("StatusBar Docking Demo");		
		
		this.progressBar.setName("StatusProgressBar");
		
		this.add(createContentPane());
					
		JXStatusBar statusBar = createStatusBar();
		this.getContentPane().add(statusBar, BorderLayout.SOUTH);
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(640, 480));
		setLocationRelativeTo(null);				
		// The frame is shown before the filling thread starts, so the first updates are not posted
		// before the window appears.
		setVisible(true);
		
		new Thread() {
			private int i = 0;

			public void run() {
				// Post-increment: the body runs for i = 1 to 20, and the check fails once i has
				// reached 20.
				while (i++ < progressBar.getMaximum()) {
					// The value is set on the event thread, because Swing components are changed
					// only there; it is taken here, so each update shows its own step.
					final int value = i;
					EventQueue.invokeLater(new Runnable() {
						public void run() {
							progressBar.setValue(value);
						}
					});
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {
					}
				}
				// This reset is queued after all the updates of the loop, so the event queue runs
				// it last and the bar ends at 0.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						progressBar.setValue(0);
					}
				});
			}
		}.start();
	}
	
    private JXStatusBar createStatusBar() {
    	JXStatusBar statusBar = 	new JXStatusBar();
    	// Automatic separators are turned off because the separators are added explicitly below.
    	statusBar.putClientProperty(BasicStatusBarUI.AUTO_ADD_SEPARATOR, Boolean.FALSE);  	
    	// first statusbar entry: a status label
    	statusBar.add(new JLabel("Ready"));
    	
    	// an example for another label with "stretch" behaviour - fill all
    	// available space not needed by other entries
    	statusBar.add(new JLabel(""), JXStatusBar.Constraint.ResizeBehavior.FILL);
    	
    	// One constraint object is shared by the separators and labels, giving each 5 scaled
    	// pixels of space on the left and right.
    	JXStatusBar.Constraint constr = new JXStatusBar.Constraint(HiDpi.scaleInsets(0, 5, 0, 5));
    	
    	// example for a separator with layout insets
    	JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
    	statusBar.add(separator, constr);
    	// another label
    	JLabel insertLabel = new JLabel("INS");
    	statusBar.add(insertLabel, constr);
    	statusBar.add(new JSeparator(SwingConstants.VERTICAL), constr);
    	JLabel statusLabel = new JLabel("Load");
    	statusBar.add(statusLabel, constr);
    	
    	// Added without a constraint, unlike the entries above, so it gets no extra insets.
    	statusBar.add(progressBar);

    	// register the status bar at the root pane for Synthetica
    	getRootPane().putClientProperty("Synthetica.statusBar", statusBar);	
    
     	return statusBar;
    }
    	
	
	private JPanel createContentPane() {
		// Only the main view is created through createMainView, so only it has its CENTER
		// territory blocked.
		JYDockingView mainView = createMainView("mainViewName", "MainTitle", "MainTabText");
		JYDockingView explorerView = createView("explorerViewName", "ExplorerTitle", "ExplorerTabText");
		JYDockingView infoView = createView("infoViewName", "InfoTitle", "InfoTabText");
		JYDockingPort dockingPort = new JYDockingPort();
		dockingPort.dock(mainView);
		// WEST and SOUTH are placed relative to mainView, which is already docked into the port at
		// this point.
		mainView.dock(explorerView, "WEST", 0.3f);
		mainView.dock(infoView, "SOUTH", 0.3f);
				
		JPanel contentPane = new JPanel(new BorderLayout(0, 0));
		contentPane.setBorder(HiDpi.createEmptyBorder(5, 5, 5, 5));
		contentPane.add(dockingPort, BorderLayout.CENTER);
		
		return contentPane;
	}
	
	public static JYDockingView createMainView(String id, String title, String tabText) {
		JYDockingView view = createView(id, title, tabText);
		view.setTerritoryBlocked("CENTER", true);
		return view;
	}

	public static JYDockingView createView(String id, String title, String tabText) {
		JYDockingView view = new JYDockingView(id, title, tabText);
		initView(view);
		return view;
	}

	/**
	 * Every view gets a minimize action, a close action and an empty BorderLayout panel as its
	 * content.
	 */
	private static void initView(JYDockingView view) {
		view.addAction(new DefaultMinimizeAction(view));
		view.addAction(new DefaultCloseAction(view));
		view.setContentPane(new JPanel(new BorderLayout()));
	}
	
	public static void main(String[] args){
		EventQueue.invokeLater(new Runnable(){
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
		            new DockingStatusBar();		            
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		    }
		});
	}
	
}
