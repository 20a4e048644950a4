package de.javasoft.synthetica.democenter.examples.statusbar;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

/**
 * This example shows how to use the StatusBar component of SwingX with Synthetica.
 */
public class SimpleStatusBar extends JFrame {	
	
	/**
	 * Only the status bar is added, so the rest of the window stays empty.
	 */
	public SimpleStatusBar() {
		super("Simple StatusBar");
					
		JXStatusBar statusBar = createStatusBar();
		add(statusBar, BorderLayout.SOUTH);
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(640, 480));
		setLocationRelativeTo(null);				
		setVisible(true);
	}
	
    private JXStatusBar createStatusBar() {
    	JXStatusBar statusBar = 	new JXStatusBar();
    	// Automatic separators are turned off because explicit JSeparator entries are added below.
    	statusBar.putClientProperty(BasicStatusBarUI.AUTO_ADD_SEPARATOR, Boolean.FALSE);  	
    	// first statusbar entry: a status label
    	statusBar.add(new JLabel("Ready"));
    	
    	// an example for another label with "stretch" behaviour - fill all
    	// available space not needed by other entries
    	statusBar.add(new JLabel(""), JXStatusBar.Constraint.ResizeBehavior.FILL);
    	
    	// This one constraint is reused for both separators and both labels, giving each 5 scaled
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
    	
    	// Default range 0 to 100. Nothing in this example changes its value, so it stays at 0.
    	JProgressBar pb = new JProgressBar();
    	// Same name as the progress bar in DockingStatusBar.
    	pb.setName("StatusProgressBar");
    	statusBar.add(pb);

    	// register the status bar at the root pane for Synthetica
    	getRootPane().putClientProperty("Synthetica.statusBar", statusBar);	
    
     	return statusBar;
    }
    
	
	public static void main(String[] args){
		EventQueue.invokeLater(new Runnable(){
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
		            new SimpleStatusBar();		            
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		    }
		});
	}
	
}
