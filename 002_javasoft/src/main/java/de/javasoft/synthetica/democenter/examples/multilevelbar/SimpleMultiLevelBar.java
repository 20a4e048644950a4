package de.javasoft.synthetica.democenter.examples.multilevelbar;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.MultiLevelBar;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * The MultiLevelBar is a progress bar which can display the status of
 * multiple levels at once.
 * 
 * The following demonstrates how to create a simple MultiLevelBar:
 * 
 * <pre>
 * MultiLevelBar bar = new MultiLevelBar("Foobar", 
 * 		"/de/javasoft/synthetica/democenter/examples/multilevelbar/multiLevelGray.png", 
 *  	this.getClass(), 
 *  	new Insets(3, 3, 3, 3),
 *  	100, true); 
 *  bar.addBar(
 *  	"level1", 
 *  	"/de/javasoft/synthetica/democenter/examples/multilevelbar/multiLevelRed.png", 
 *  	this.getClass(), 
 *  	new Insets(3, 3, 3, 3), 
 *  	50);
 * </pre>
 * 
 * Each level is shown by an image (here a red colored rectangle) on top of
 * a gray background image, and the bar shows a text ("Foobar").<br/>
 * The first bar shows a single level.<br/>
 * The second bar shows two levels and demonstrates how to use 
 * {@link MultiLevelBar#setValue(String, int)} to set the value for an identified level.<br/>
 * The third bar shows three levels with its label aligned to the bottom right using 
 * {@link MultiLevelBar#setHorizontalAlignment(int)} and 
 * {@link MultiLevelBar#setVerticalAlignment(int)}.
 */
public class SimpleMultiLevelBar extends JFrame {	
    
	/**
	 * Builds three bars stacked top to bottom, each loading its gray background and level images
	 * from the shared directory below.
	 */
	@SuppressWarnings("unchecked")
	public SimpleMultiLevelBar() {
		super("Simple MultiLevelBar Demo");
		
		JPanel panel = new JPanel();
		
		// PAGE_AXIS stacks the bars in the order they are added, so bar, bar2 and bar3 appear top
		// to bottom.
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		
		// The file names are appended directly, so this path has to keep its trailing slash.
		String directory = "/de/javasoft/synthetica/democenter/examples/multilevelbar/";
		
		/*****************************************************/
		/********* Example 1: Different types of MultiBarLevel *********/
		/*****************************************************/
		
		MultiLevelBar bar = new MultiLevelBar(
				"MultiLevelBar 1",
				directory + "multiLevelGray.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				100,
				true);
		
		// The first argument names the level. setValue later finds a level by this exact string,
		// so names must stay unique within one bar.
		bar.addBar(
				"level1",
				directory + "multiLevelRed.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				50);
		
		bar.setForeground(Color.WHITE);
		
		panel.add(bar);
		
		// The gap goes through HiDpi.scale so it keeps its size relative to the bars on high-DPI
		// screens: 10 at normal scale.
		panel.add(Box.createVerticalStrut(HiDpi.scale(10)));
		
		MultiLevelBar bar2 = new MultiLevelBar(
				"MultiLevelBar 2",
				directory + "multiLevelGray.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				100,true);
		
		bar2.addBar(
				"level1",
				directory + "multiLevelRed.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				30);
		
		// level2 is set to 50 here, but the setValue call below changes it to 10 before the bar is
		// shown.
		bar2.addBar(
				"level2",
				directory + "multiLevelGreen.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				50);
		
		/*****************************************************/
		/********* Example 2: setValue *****************************/
		/*****************************************************/
		
		//you can adjust each level of the bar
		//always set a value using the principal identifier of the level (the first argument)
		bar2.setValue("level2", 10);
		
		bar2.setForeground(Color.YELLOW);
		
		
		/*****************************************************/
		/********* Example 3: setHorizontalAlignment *******************/
		/*****************************************************/
		//alignment of the text can also be manipulated
		bar2.setHorizontalAlignment(SwingConstants.LEFT);
		//remember: you can set an option even before you had actually 
		//added it to the panel.
		
		panel.add(bar2);
		
		panel.add(Box.createVerticalStrut(HiDpi.scale(10)));
		
		MultiLevelBar  bar3 = new MultiLevelBar(
				"MultiLevelBar 3",
				directory + "multiLevelGray.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				100,false);
		
		// Levels need not be added in name order. This bar adds level2, level1, level3, and each
		// one is still found by its name.
		bar3.addBar(
				"level2",
				directory + "multiLevelRed.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				60);
		bar3.addBar(
				"level1",
				directory + "multiLevelOrange.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				45);
		bar3.addBar(
				"level3",
				directory + "multiLevelGreen.png",
				this.getClass(),
				new Insets(3, 3, 3, 3),
				30);
		
		bar3.setForeground(Color.LIGHT_GRAY);
		
		// Together with the vertical alignment below, this puts the label in the bottom right
		// corner of the bar.
		bar3.setHorizontalAlignment(SwingConstants.RIGHT);
		bar3.setVerticalAlignment(SwingConstants.BOTTOM);
		
		
		panel.add(bar3);
		
		/*****************************************************/
		/******************* Build GUI ***********************/
		/*****************************************************/
		
		panel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
		add(panel);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The 400 x 180 frame size is scaled the same way as the gaps, so the three bars keep
		// their layout on high-DPI screens.
		setSize(HiDpi.scaleDimension(400, 180));
		setLocationRelativeTo(null);				
		// The frame is shown from its own constructor, so it must be created on the event thread.
		// main does this through invokeLater.
		setVisible(true);
	}	
	
	public static void main(String[] args){
		EventQueue.invokeLater(new Runnable(){
			public void run() {
				try {
					// The look and feel is set before any component exists, so every bar is
					// created with the Synthetica UI. If this call throws, no frame is created and
					// only the stack trace is printed.
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
		            new SimpleMultiLevelBar();		            
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		    }
		});
	}
}
