/*
 * Lazily builds the three docking views of the demo center (main, explorer, info) and caches each
 * in a static field, so repeated getter calls return the same instance until reset clears them
 * all. Every view goes through createView, which subclasses JYDockingView so its preferred size
 * falls back to its current size. initView then adds title-bar actions, a double-click maximize
 * toggle, an icon and an empty BorderLayout content pane. createExplorerView depends on that
 * order: it fills the JPanel content pane that initView installed with a scrolled
 * ComponentExplorer.
 */
package de.javasoft.synthetica.democenter;

import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.docking.ui.controls.DefaultCloseAction;
import de.javasoft.docking.ui.controls.DefaultFloatAction;
import de.javasoft.docking.ui.controls.DefaultMaximizeAction;
import de.javasoft.docking.ui.controls.DefaultMinimizeAction;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ViewFactory 
{
	public final static String MAIN_VIEW 		= "MAIN_VIEW DemoCenter";
	public final static String EXPLORER_VIEW 	= "EXPLORER_VIEW DemoCenter";
	public final static String INFO_VIEW 		= "INFO_VIEW DemoCenter";
	
	private static JYDockingView 	mainView, explorerView, infoView;
	
	public static void reset()
	{
		// Only drops the cached references; the next getter call builds a fresh view, and any
		// instance handed out earlier is left as it is.
		mainView = explorerView = infoView = null;
	}
	
	public static JYDockingView getMainView()
	{
		if(mainView == null)
			mainView = createMainView(MAIN_VIEW, "Main View", "Main");
		return mainView;
	}

	public static JYDockingView getExplorerView()
	{
		if(explorerView == null)
			explorerView = createExplorerView(EXPLORER_VIEW, "Component Explorer", "Explorer");
		return explorerView;
	}

	public static JYDockingView getInfoView()
	{
		if(infoView == null)
			infoView = createView(INFO_VIEW, "Info", "Info", "/resources/icons/tip.png");
		return infoView;
	}

	public static JYDockingView createMainView(String id, String title, String smallTitle)
	{
		JYDockingView view = createView(id, title, smallTitle, "/resources/icons/file.gif");
		view.setTerritoryBlocked("CENTER", true);
		return view;
	}

	public static JYDockingView createExplorerView(String id, String title, String smallTitle)
	{
		JYDockingView view = createView(id, title, smallTitle, "/resources/icons/explorer.gif");
		// The cast depends on initView having just installed a JPanel content pane; a different
		// content pane type there would make it throw.
		JPanel content = (JPanel)view.getContentPane();
		JScrollPane scrollPane = new JScrollPane(new ComponentExplorer("Components"));
		scrollPane.setBorder(HiDpi.createEmptyBorder(0,0,0,0));
		content.add(scrollPane);
		return view;
	}

	public static JYDockingView createView(String id, String title, String smallTitle, String iconPath)
	{
		JYDockingView view = new JYDockingView(id, title, smallTitle)
		{
			@Override
			public Dimension getPreferredSize() 
			{
				// Without an explicit preferred size the view asks for whatever size it already
				// has, which is 0x0 before it is first laid out.
				if(isPreferredSizeSet())
					return super.getPreferredSize();
				
				return getSize();
			}
		};
		initView(view, iconPath);
		return view;
	}

	private static void initView(JYDockingView view, String iconPath)
	{
		// The main view is recognised by its ID and gets only a maximize action; every other ID
		// gets minimize, maximize, float and close. A view built through createView with MAIN_VIEW
		// as its ID is treated as the main view.
		if(!view.getID().equals(MAIN_VIEW))
		{
			view.addAction(new DefaultMinimizeAction(view));
			view.addAction(new DefaultMaximizeAction(view));
			view.addAction(new DefaultFloatAction(view));
			view.addAction(new DefaultCloseAction(view));
		}
		else
		{
			view.addAction(new DefaultMaximizeAction(view));
		}
		
		view.getTitlebar().addMouseListener(new MouseAdapter() 
		{
			public void mousePressed(MouseEvent e)
			{
				// Only the second press of a double click toggles maximization. The title bar's
				// parent is cast to JYDockingView, so this relies on the title bar being a direct
				// child of its view.
				if(e.getClickCount() == 2)
				{
					JYDockingView view = (JYDockingView)e.getComponent().getParent();
					DockingManager.setMaximized(view, !DockingManager.isMaximized(view));
				}
			}
		});
		view.setIcon(HiDpi.createIcon(ViewFactory.class,iconPath));
		// Runs after the listener and icon setup, giving every view an empty BorderLayout panel
		// that callers such as createExplorerView fill.
		view.setContentPane(new JPanel(new BorderLayout()));
	}
}
