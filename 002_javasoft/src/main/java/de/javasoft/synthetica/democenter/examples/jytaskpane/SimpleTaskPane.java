/*
 * Shows two task panes stacked in a scrollable column on the left of a white frame. The first is
 * marked special and holds three action entries, a spaced separator and a search field. The second
 * has no title of its own. Its header is replaced by a gray panel whose hyperlink flips the pane
 * between collapsed and expanded, and its content gets a white frame that is open at the top, plus
 * inner padding. The hyperlink's action captures the second pane, so the toggle acts on that pane
 * alone. main sets the look and feel on the event thread and prints any failure instead of
 * building the frame.
 */
package de.javasoft.synthetica.democenter.examples.jytaskpane;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.taskpane.JYTaskPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTaskPaneContainer;

public class SimpleTaskPane extends JFrame {
	
	public SimpleTaskPane() {
		super("Simple JYTaskPane");
		add(createTaskPaneContainer(), BorderLayout.WEST);	
		getContentPane().setBackground(Color.WHITE);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(640, 480));
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	private Component createTaskPaneContainer() {
		Icon icon = HiDpi.createIcon(this.getClass(), "/resources/icons/fileopen.png");
		JYTaskPane taskPane = new JYTaskPane("Special TaskPane", icon);
		
		// How a special pane differs in appearance is left to the look and feel.
		taskPane.setSpecial(true); 
		taskPane.setMnemonic(KeyEvent.VK_S);
		taskPane.add(createTaskPaneAction("Hyperlink Button 1", HiDpi.createIcon(this.getClass(), "/resources/icons/filenew.png")));
		taskPane.add(createTaskPaneAction("Hyperlink Button 2", icon));
		taskPane.add(createTaskPaneAction("Hyperlink Button 3", HiDpi.createIcon(this.getClass(), "/resources/icons/filesave.png")));
		taskPane.add(Box.createVerticalStrut(HiDpi.scale(5)));
		taskPane.add(new JSeparator());
		taskPane.add(Box.createVerticalStrut(HiDpi.scale(5)));
		taskPane.add(new JYSearchField(10));
		
		// Built without a title or icon; its header comes from the custom panel set below.
		JYTaskPane displayTaskPane = new JYTaskPane();
		
		Icon displayIcon = HiDpi.createIcon(this.getClass(), "/resources/icons/display.png");
		displayTaskPane.add(createTaskPaneAction("Hyperlink Button 1", displayIcon));
		displayTaskPane.add(createTaskPaneAction("Hyperlink Button 2", displayIcon));		
		displayTaskPane.add(Box.createVerticalStrut(HiDpi.scale(10)));
		displayTaskPane.add(new JButton("Reset Display Settings"));

		// Custom title panel with a hyperlink that toggles the task pane
		JPanel panel = new JPanel();
		JXHyperlink hyperlink= new JXHyperlink(new AbstractAction("Custom title panel") {
			public void actionPerformed(ActionEvent e) {
				// Each click inverts the current state, so two clicks return the pane to where it
				// started.
				displayTaskPane.setCollapsed(!displayTaskPane.isCollapsed());
			}
		});
        // Keeps the hyperlink's existing border on the outside and adds 3 pixels of padding inside
        // it.
        hyperlink.setBorder( new CompoundBorder( hyperlink.getBorder(), HiDpi.createEmptyBorder( 3, 3, 3, 3 ) ) );
        panel.add(hyperlink);
		panel.setBackground(new Color(0xd3d3d3));
        panel.setBorder(HiDpi.createLineBorder(Color.WHITE));
		
		// Replaces the pane's default header with the gray panel.
		displayTaskPane.setTitlePane(panel);
        
		// White frame below the title panel plus inner padding for the content
        CompoundBorder b = new CompoundBorder(HiDpi.createMatteBorder(0, 1, 1, 1, Color.WHITE), HiDpi.createEmptyBorder(10, 10, 10, 10));
        // A top width of 0 leaves no line between the title panel and the content. Left, right and
        // bottom get 1 pixel of white, then 10 pixels of padding all round.
        displayTaskPane.getContentPane().setBorder(b);
			
		JXTaskPaneContainer tpc = new JXTaskPaneContainer();
		// Panes stack in the order they are added, so the special pane is on top.
		tpc.add(taskPane);
		tpc.add(displayTaskPane);

		JScrollPane sc = new JScrollPane(tpc);
		sc.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
		return sc;
	}
	
	private Action createTaskPaneAction(String text, Icon icon) {
		return new AbstractAction(text, icon) {
			// Entries take their label and icon from this Action; the empty actionPerformed means
			// clicks have no effect.
			public void actionPerformed(ActionEvent e) {}
		};
	}
	
	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new SimpleTaskPane();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
