/*
 * Swing action that switches the look and feel to a class name. Each instance built with a
 * non-null class name registers itself in a static map under that name. The no-argument instance
 * instead acts as a combo-box dispatcher that forwards the event to the selected action. A switch
 * either disposes all frames and re-instantiates the startup class through its no-argument
 * constructor, or updates the existing component trees in place, so setStartupClass must have been
 * called before any restart can happen.
 */
package de.javasoft.synthetica.democenter.actions;

import de.javasoft.plaf.synthetica.util.OS;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class LAFChangeAction extends AbstractAction
{
	/**
	 * True only when the runtime version string starts with "1.5.".
	 */
	private final static boolean JAVA5 = System.getProperty("java.version").startsWith("1.5.");
	
	private String className;
	private boolean restartOnEnter;
	private boolean restartOnExit;
	
	private static HashMap<String, LAFChangeAction> actions = 
		new HashMap<String, LAFChangeAction>();
	
	private static Class<?> startupClass;
	
	public LAFChangeAction()
	{
		this(null,false,false);
	}
	
	public static void setStartupClass(Class<?> startupClass)
	{
		LAFChangeAction.startupClass = startupClass;
	}
	
	public LAFChangeAction(String className, boolean restartOnEnter, boolean restartOnExit)
	{
		if(className != null)
		{
			this.className = className;
			// NAME comes from toString, so the action's label is the class's simple name.
			putValue(NAME, toString());
			this.restartOnEnter = restartOnEnter;
			this.restartOnExit = restartOnExit;
			
			actions.put(className, this);
		}
	}
	
	public boolean getRestartOnExit()
	{
		return restartOnExit;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Dispatcher case: the popup is closed first, then the selected item, which must itself be
		// a LAFChangeAction, handles the same event.
		if(e.getSource() instanceof JComboBox && className == null)
		{
			JComboBox cmb = (JComboBox) e.getSource();
			cmb.getUI().setPopupVisible(cmb, false);
			LAFChangeAction action = (LAFChangeAction) cmb.getSelectedItem();
			action.actionPerformed(e);
			return;
		}
		
		try
		{
			// A restart happens if this look and feel needs one on entry or the current one asks
			// for one on exit. If the current look and feel was never registered, the lookup
			// yields null, the resulting exception is printed below and the look and feel stays
			// unchanged.
			boolean restart = restartOnEnter | actions.get(UIManager.getLookAndFeel().getClass().getName()).getRestartOnExit();
			UIManager.setLookAndFeel(className);
			
			if(restart)
			{
				for(Frame frame:Frame.getFrames())
					frame.dispose();

				startupClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
			}
			else
			{
				// On Java 5 only Frames are updated, and on Mac each one is disposed and shown
				// again first; later versions update every Window.
				if(JAVA5)
				{
					for(Frame frame:Frame.getFrames())
					{
						if(OS.getCurrentOS() == OS.Mac)
							recreate(frame);
						SwingUtilities.updateComponentTreeUI(frame);
					}
				}
				else
				{
					for(Window window:Window.getWindows())
						SwingUtilities.updateComponentTreeUI(window);	
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// Disposes and shows the window again so that it gets recreated
	private void recreate(Window window)
	{
		window.dispose();
		window.setVisible(true);
	}
	
	@Override
	public String toString()
	{
		// Keeps the text after the last dot, e.g. "a.b.FooLookAndFeel" becomes "FooLookAndFeel".
		return className.substring(className.lastIndexOf('.')+1);
	}
}
