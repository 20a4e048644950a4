/*
 * Builds a frame with a scrollable column holding one task pane on its left, and a plain button in
 * the main area that gets focus once the frame is shown. createTaskPaneContainer fills the pane
 * with three action entries, a spaced separator and a selected check box. It then reworks the
 * pane's header: insertComponentAt adds a leading gap, a search field and a trailing gap as new
 * grid columns, and the header's own button is removed. These header edits rely on the title pane
 * using GridBagLayout with every part in row 0. main sets the look and feel on the event thread;
 * if that throws, the trace is printed and no frame is built.
 */
package de.javasoft.synthetica.democenter.examples.jytaskpane;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.taskpane.JYTaskPane;
import de.javasoft.widgets.JYCheckBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTaskPaneContainer;

public class CustomTaskPane extends JFrame {

	public CustomTaskPane() {
		super("Custom JYTaskPane");
		
		Component tpc=createTaskPaneContainer();
		add(tpc, BorderLayout.WEST);
		
		// For demo purpose, we also add a button to the main panel.
		JPanel mainPanel=new JPanel();
		mainPanel.add(new JButton("Button"));
		add(mainPanel);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Logical 640 by 480, scaled by HiDpi for high-resolution displays.
		setSize(HiDpi.scaleDimension(640, 480));
		setLocationRelativeTo(null);
		// Shown before the focus request below, since a component that is not yet showing cannot
		// take focus.
		setVisible(true);
		
		// Finally, we request focus on the button of the main panel.
		mainPanel.getComponent(0).requestFocus();
	}

	private Component createTaskPaneContainer() {
		
		Icon icon=HiDpi.createIcon(this.getClass(), "/resources/icons/fileopen.png");
		JYTaskPane taskPane=new JYTaskPane("Custom TaskPane", icon);
		
		taskPane.setMnemonic(KeyEvent.VK_S);
		taskPane.add(createTaskPaneAction("Hyperlink Button 1", HiDpi.createIcon(this.getClass(), "/resources/icons/filenew.png")));
		// Reuses the header icon for the second entry.
		taskPane.add(createTaskPaneAction("Hyperlink Button 2", icon));
		taskPane.add(createTaskPaneAction("Hyperlink Button 3", HiDpi.createIcon(this.getClass(), "/resources/icons/filesave.png")));
		taskPane.add(Box.createVerticalStrut(HiDpi.scale(5)));
		taskPane.add(new JSeparator());
		taskPane.add(Box.createVerticalStrut(HiDpi.scale(5)));
		taskPane.add(new JYCheckBox("JYCheckBox component", true));
		
		JComponent headComp = taskPane.getTitlePane();
		
		// Add a leading gap and a search field with a trailing gap to the task pane's header
		insertComponentAt(0, Box.createHorizontalStrut(HiDpi.scale(10)),headComp);
		// Column 3 already counts the strut inserted at 0. If the header held parts in columns 0,
		// 1 and 2, they now sit at 1, 2 and 3, so the field takes 3 and pushes the last part to 4.
		// The strut at 4 then pushes that part to 5, leaving gap, part, part, field, gap, part.
		insertComponentAt(3, new JYSearchField(10), headComp);
		insertComponentAt(4, Box.createHorizontalStrut(HiDpi.scale(10)), headComp);

		//and finally remove default expand button
		headComp.remove(SyntheticaLookAndFeel.findComponent(JButton.class, headComp));
		
		JXTaskPaneContainer tpc = new JXTaskPaneContainer();
		tpc.add(taskPane);

		JScrollPane sc = new JScrollPane(tpc);
		// Removes the scroll pane's default border so the column sits flush with the frame edge.
		sc.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
		return sc;
	}
	
	// Shifts all components at or right of column x by one and adds comp in column x
	private void insertComponentAt(int x,Component comp, Container c){
		// Throws ClassCastException if the container uses any other layout.
		GridBagLayout gridbag=(GridBagLayout)c.getLayout();
		for(int i=0;i<c.getComponentCount();i++){
			Component cmp=c.getComponent(i);
			// GridBagLayout hands back a copy of the constraints, so the changed gridx only takes
			// effect through setConstraints.
			GridBagConstraints gbc = gridbag.getConstraints(cmp);
			if(gbc.gridx>=x){
				gbc.gridx++;
				gridbag.setConstraints(cmp, gbc);
			}
		}
		// Added after the shift loop so the new component itself is not moved. Zero weights and
		// NONE fill keep it at its preferred size in row 0.
		c.add(comp, new GridBagConstraints(x, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, HiDpi.scaleInsets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Each entry takes its label and icon from this Action; actionPerformed has no body, so
	 * clicking an entry does nothing.
	 */
	private Action createTaskPaneAction(String text, Icon icon) {
		return new AbstractAction(text, icon) {
			@Override
			public void actionPerformed(ActionEvent e) {
				//your action mapping goes here
			}
		};
	}

	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new CustomTaskPane();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
