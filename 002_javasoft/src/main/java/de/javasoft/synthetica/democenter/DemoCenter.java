/*
 * Builds and shows the demo's main window: installs license entries and the first look and feel,
 * shows a splash image, then constructs the frame on the event dispatch thread. The constructor
 * assembles a docking content area, a menu bar, a toolbar and a status bar, and starts a
 * background thread that refreshes a heap label once a second. Look-and-feel choices come from
 * LAFS and are offered twice, in a menu and in a toolbar drop-down, each built by addLAFMenuItems.
 * The splash is closed only after the frame has been made visible.
 */
package de.javasoft.synthetica.democenter;

import de.javasoft.docking.JYDockingPort;
import de.javasoft.docking.JYDockingView;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.synthetica.democenter.actions.LAFChangeAction;
import de.javasoft.synthetica.democenter.panels.HtmlTextPane;
import de.javasoft.synthetica.democenter.panels.ViewToolBar;
import de.javasoft.synthetica.democenter.utils.Utils;
import de.javasoft.syntheticaaddons.SimpleDropDownButton;
import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;
import de.javasoft.syntheticaaddons.SystemMonitor;
import de.javasoft.syntheticaaddons.ToolBar;
import de.javasoft.syntheticaaddons.systemmonitor.CollectorFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

@SuppressWarnings("serial")
public class DemoCenter extends JFrame {

	/**
	 * Fully qualified look-and-feel class names; index 0 is installed at startup, and
	 * addLAFMenuItems offers only the entries whose class can be loaded.
	 */
	private final static String[] LAFS = new String[] {
		
			"de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel"
		,	"de.javasoft.synthetica.dark.SyntheticaDarkLookAndFeel"
		,	"de.javasoft.synthetica.plain.SyntheticaPlainLookAndFeel"
		,	"de.javasoft.synthetica.bluelight.SyntheticaBlueLightLookAndFeel"
		,	"de.javasoft.synthetica.aluoxide.SyntheticaAluOxideLookAndFeel"
		,	"de.javasoft.synthetica.classy.SyntheticaClassyLookAndFeel"
		,	"de.javasoft.synthetica.blackeye.SyntheticaBlackEyeLookAndFeel"
		,	"de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel"
		,	"de.javasoft.synthetica.whitevision.SyntheticaWhiteVisionLookAndFeel"
		,	"de.javasoft.synthetica.skymetallic.SyntheticaSkyMetallicLookAndFeel"
		,	"de.javasoft.synthetica.mauvemetallic.SyntheticaMauveMetallicLookAndFeel"
		,	"de.javasoft.synthetica.orangemetallic.SyntheticaOrangeMetallicLookAndFeel"
		,	"de.javasoft.synthetica.bluesteel.SyntheticaBlueSteelLookAndFeel"
		,	"de.javasoft.synthetica.bluemoon.SyntheticaBlueMoonLookAndFeel"
		,	"de.javasoft.synthetica.blackmoon.SyntheticaBlackMoonLookAndFeel"
		,	"de.javasoft.synthetica.silvermoon.SyntheticaSilverMoonLookAndFeel"
		,	"de.javasoft.synthetica.blueice.SyntheticaBlueIceLookAndFeel"
		,	"de.javasoft.synthetica.greendream.SyntheticaGreenDreamLookAndFeel"
		,	"de.javasoft.synthetica.blackstar.SyntheticaBlackStarLookAndFeel"
		
	};

	/**
	 * Replaced by a new group on every addLAFMenuItems call, so it ends up holding the group of
	 * the last call, the toolbar drop-down built after the menu.
	 */
	private ButtonGroup LAFButtonGroup;

	/**
	 * Set at the start of the constructor; getInstance returns null until a frame has been
	 * constructed.
	 */
	private static DemoCenter instance;

	/**
	 * Polls heap usage into the status bar; it exits only once it is interrupted.
	 */
	private Thread memThread;

	public static void main(String args[]) throws Exception {
		// License entries go into UIManager before setLookAndFeel below, so they are already
		// present when the look and feel is installed.
		UIManager.put("Synthetica.license.info", new String[] { 
				
				"Licensee=Example Corp"
				, "LicenseRegistrationNumber=------"
				, "Product=Synthetica" 
				, "LicenseType=For internal tests only"
				, "ExpireDate=--.--.----" 
				, "MaxVersion=3.4.999" });
		
		UIManager.put("Synthetica.license.key",
				"YOUR-SYNTHETICA-LICENSE-KEY"
		);
		
		UIManager.put("SyntheticaAddons.license.info", new String[] { 
			
				"Licensee=Example Corp"
				, "LicenseRegistrationNumber=------"
				, "Product=SyntheticaAddons" 
				, "LicenseType=For internal tests only"
				, "ExpireDate=--.--.----" 
				, "MaxVersion=3.4.999" });
		
		UIManager.put("SyntheticaAddons.license.key",
				"YOUR-SYNTHETICAADDONS-LICENSE-KEY"
		);
				
		// Turned on before the first setLookAndFeel so the SwingX addon tracks this and every
		// later look-and-feel switch.
		LookAndFeelAddons.setTrackingLookAndFeelChanges(true);
		UIManager.setLookAndFeel(LAFS[0]);
		UIManager.put("Synthetica.rootPane.minimumWindowSize", new Dimension(100, 100));
		// Blocks until the splash image has been painted once (see SplashWindow.splash), so the
		// splash is up before the frame is built.
		SplashWindow.splash(DemoCenter.class, "/resources/logo.png", "/resources/logo@2x.png");
		// Construction is deferred to the event dispatch thread; startup queues a second runnable,
		// so the frame is created two queue passes later.
		EventQueue.invokeLater(new Runnable() {
			public void run() {

				try {
					startup();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public static DemoCenter getInstance() {
		return instance;
	}
	
	private static void startup() throws Exception {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new DemoCenter();
			}
		});
	}

	public DemoCenter() {
		super("Synthetica Addons Demo");
		// Assigned first so getInstance already answers while the rest of the constructor runs.
		instance = this;
		// Handed to LAFChangeAction before any LAFChangeAction is created in addLAFMenuItems.
		LAFChangeAction.setStartupClass(this.getClass());
		Icon iconNew = HiDpi.createIcon(getClass(), "/resources/icons/new.png");
		Icon iconSave = HiDpi.createIcon(getClass(), "/resources/icons/save.png");
		Icon iconSaveAs = HiDpi.createIcon(getClass(), "/resources/icons/saveAs.png");
		Icon iconWizard = HiDpi.createIcon(getClass(), "/resources/icons/wizard.png");
		
		// The returned panel uses BorderLayout, which the toolbar (NORTH) and status bar (SOUTH)
		// added later rely on.
		setContentPane(createContentPane());
		
		String[] presentationIcons = {
			"/resources/icons/frameIcon.png",
			"/resources/icons/frameIcon32.png",
			"/resources/icons/frameIcon48.png",
			"/resources/icons/frameIcon64.png",
		};
		setIconImage(HiDpi.createImage(getClass(), presentationIcons));
		
		// Menu-Erzeugung
		JMenuBar menuBar = new JMenuBar();
		menuBar.setToolTipText("A ToolTip Text Example!");

		// File-Menu
		JMenuItem openWizard = new JMenuItem("Wizard", iconWizard);
		// Shown greyed out: these items are never enabled in this class.
		openWizard.setEnabled(false);
		JMenuItem close = new JMenuItem("Close");
		close.setEnabled(false);
		JMenuItem exit = new JMenuItem(createExitAction("Exit"));
		exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
		
		// In the item array a null becomes a separator, a String becomes a new item, and a
		// JMenuItem (including the nested JMenu, which is a subclass) is added as given.
		JMenu file = createMenu("File", 'F',
				new Object[] { new JMenuItem("New Document", iconNew),
						        null, 
						        createMenu("Open", 'O', new Object[] { "ASCII-File", "Binary-File" }, this ), 
						        null, 
						        new JMenuItem("Save", iconSave),
						        new JMenuItem("Save as...", iconSaveAs), 
						        null,
						        openWizard,
						        close,
						        null,
						        exit
						        }, this );
		menuBar.add(file);

		// Look And Feel Menu
		JMenu lafMenu = createLAFMenu("Look And Feel" );

		menuBar.add(lafMenu);
		
		    
		// Disabled-Menu
		JMenu disabledMenu = new JMenu("Disabled");
		disabledMenu.setEnabled(false);
		menuBar.add(disabledMenu);

		// Help-Menu
		JMenu help = new JMenu("Help");
		help.setMnemonic('H');
		JMenuItem hc = new JMenuItem("Help Content");
		hc.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.ALT_MASK));
		JMenuItem about = new JMenuItem("About");
		about.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.ALT_MASK));
		about.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AboutDialog.showDialog(DemoCenter.this);
			}
		});
		help.add(hc);
		help.add(about);
		menuBar.add(help);

		setJMenuBar(menuBar);

		// Toolbar-Erzeugung

		ToolBar toolbar = new ToolBar();
		
		// The action is created with a null title; the button text is set afterwards in
		// createToolBarButton.
		toolbar.add(createToolBarButton(createExitAction(null), "Exit", "/resources/icons/exit.png",  "Exit Application"));
		toolbar.addSeparator();
		toolbar.add(createToolBarButton(null ,                 "New"  , "/resources/icons/filenew.png",  "New File"    ));
		toolbar.add(createToolBarButton(null ,                 "Open" , "/resources/icons/fileopen.png", "Open File"   ));
		toolbar.add(createToolBarButton(null ,                 "Save" , "/resources/icons/filesave.png", "Save File"   ));
		AbstractButton printButton = createToolBarButton(null ,                 "Print" , "/resources/icons/fileprint.png", "Print File"   );
		toolbar.add(printButton);
		toolbar.addSeparator();
		toolbar.add(createToolBarButton(null                  ,   "Undo" , "/resources/icons/undo.png",    "Undo" ));
		toolbar.add(createToolBarButton(null                  ,   "Redo" , "/resources/icons/redo.png",    "Redo" ));
		toolbar.addSeparator();
		// The action does nothing; the look-and-feel choices live in the drop-down's popup, filled
		// by createToolBarDropDownButton.
		toolbar.add(createToolBarDropDownButton(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
			}
		},   "Look and Feel" , "/resources/icons/display.png",    "Change Look and Feel" ));
		
		// Glue takes up the spare width, pushing the info button to the right end of the toolbar.
		toolbar.add(Box.createHorizontalGlue());
		AbstractButton infoButton = createToolBarButton(null                  ,   "Info" , "/resources/icons/info.png",    "Info" );
		infoButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AboutDialog.showDialog(DemoCenter.this);
			}
		});
		
		toolbar.add(infoButton);

		setTitle("DemoCenter V3");

		this.getContentPane().add(toolbar, BorderLayout.NORTH);

		//StatusBar erzeugen
		final JXStatusBar bar = new JXStatusBar();
		final JLabel ready = new JLabel("Ready");
		final JLabel heapLabel = new JLabel("Heap");
		// Disables itself, runs System.gc on a separate thread, waits 500 ms, then re-enables on
		// the event dispatch thread, so repeated clicks are ignored while a collection runs.
		final JButton gcButton = new JButton(new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				final JButton button =  (JButton) e.getSource();
				button.setEnabled(false);
				new Thread(){
					@Override
					public void run() {
						System.gc();
						try {
							sleep(500);
						} catch (InterruptedException e) {
						}
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								button.setEnabled(true);
							}
						});
					}
				}.start();
				
			}
		});
		Icon trashcanIcon = HiDpi.createIcon(getClass(), "/resources/icons/trashcan.png");
		gcButton.setIcon(trashcanIcon);
		// Half-alpha copy of the icon shown while the button is disabled.
		gcButton.setDisabledIcon(SyntheticaAddonsUtilities.createAlphaIcon(trashcanIcon, 0.5f));
		gcButton.setFocusable(false);
		gcButton.setContentAreaFilled(false);
		gcButton.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
		// Automatic separators are off because the vertical separators are added explicitly below.
		bar.putClientProperty(BasicStatusBarUI.AUTO_ADD_SEPARATOR, Boolean.FALSE);
		bar.add(ready, JXStatusBar.Constraint.ResizeBehavior.FIXED);
		// Empty FILL label absorbs any extra width, keeping "Ready" on the left and the fixed
		// entries on the right.
		bar.add(new JLabel(""), JXStatusBar.Constraint.ResizeBehavior.FILL);
		// 5px gap on the left and right of each entry
		JXStatusBar.Constraint constraint = new JXStatusBar.Constraint(JXStatusBar.Constraint.ResizeBehavior.FIXED, HiDpi.scaleInsets(0,5,0,5));
		// Range 0 to 50; its value is not set anywhere in this class.
		final JProgressBar progress = new JProgressBar(0, 50);
		progress.setName("StatusProgressBar");
		SystemMonitor monitor = new SystemMonitor();
		monitor.setPreferredSize(HiDpi.scaleDimension(40, 0));
		// Each collector is registered under its CollectorID id, and addCaption below refers to
		// the same ids to attach a label and format.
		monitor.addCollector(CollectorFactory.CollectorID.PHYSICAL_MEMORY_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorFactory.CollectorID.PHYSICAL_MEMORY_USAGE.id));
		monitor.addCollector(CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id));
		monitor.addCollector(CollectorFactory.CollectorID.CPU_USAGE.id, CollectorFactory.getFactory().createCollector(CollectorFactory.CollectorID.CPU_USAGE.id));
		// In the format strings, %{name} selects a collector value and the rest is a printf-style
		// pattern, for example "%{percentValue}.0f%%" gives "37%".
		monitor.addCaption(CollectorFactory.CollectorID.CPU_USAGE.id, "CPU Usage:", "%{percentValue}.0f%%", true);
		monitor.addCaption(CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id,"Heap Usage:", "%{value},.2fMB / %{maxValue},.2fMB", true);
		monitor.addCaption(CollectorFactory.CollectorID.PHYSICAL_MEMORY_USAGE.id, "OS-Memory:", "%{value},.0fMB / %{maxValue},.0fMB", true);
		monitor.setSpotlightEnabled(false);
		monitor.setGridSize(HiDpi.scale(4));
		monitor.setBorder(HiDpi.createLineBorder(new Color(0,0,0,128)));
		monitor.setPopupEnabled(true);
		

		bar.add(new JSeparator(JSeparator.VERTICAL), constraint);
		bar.add(new JLabel("Load"), constraint);
		bar.add(progress, constraint);
		bar.add(new JSeparator(JSeparator.VERTICAL), constraint);
		bar.add(new JLabel("Monitor"), constraint);
		bar.add(monitor, constraint);
		bar.add(new JSeparator(JSeparator.VERTICAL), constraint);
		bar.add(heapLabel, constraint);
		bar.add(gcButton);
		   
		// Posts a label update to the event dispatch thread, then sleeps about one second, until
		// interrupted.
		memThread = new Thread() {
            public void run() {
                
            	while(!isInterrupted()) {
            		EventQueue.invokeLater(new Runnable() { 
                        public void run() {
                        	
                        	// Bytes are divided by 1024 twice to get MB; for example total
                        	// 268435456 and free 67108864 give 256 MB minus 64 MB, shown as "Used:
                        	// 192.00 MB".
                        	final float freeKB = Runtime.getRuntime().freeMemory() / 1024f;
                        	final float totalKB = Runtime.getRuntime().totalMemory() / 1024f;
                        	final float freeMB = freeKB / 1024f;
                        	final float totalMB = totalKB / 1024f;
                        	final float usedMB = totalMB - freeMB;
                        	heapLabel.setText(String.format("Used: %.2f MB", usedMB));
                        } 
                    }); 
            		
                    try { 
                        sleep(1000); 
                    } catch (InterruptedException e) {
                        // An interrupt during sleep clears the thread's interrupted flag, so it is
                        // set again here; without it the while condition would stay true and the
                        // loop would not end.
                        interrupt();
                    }  
            	}
               
            } 
        }; 
        memThread.start();
		add(bar, BorderLayout.SOUTH);
		// getRootPane is non-null only because the bar was added to the frame on the previous
		// line; the two steps must stay in this order.
		bar.getRootPane().putClientProperty("Synthetica.statusBar", bar);

		// Close
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		setSize(HiDpi.scaleDimension(880, 700));
		setLocationRelativeTo(null);
		// Setting the system property "invisible" to any value keeps the frame hidden.
		setVisible(System.getProperty("invisible") == null);
		// Closed after the frame is shown, so the splash covers the whole construction.
		SplashWindow.disposeSplash();
	}
	

	/**
	 * Sends WINDOW_CLOSING to the frame, so Exit takes the same path as closing the window, which
	 * ends the program via EXIT_ON_CLOSE.
	 */
	private Action createExitAction(String title) {
		return new AbstractAction(title) {

			@Override
			public void actionPerformed(ActionEvent e) {
				DemoCenter.this.dispatchEvent(new WindowEvent(DemoCenter.this, WindowEvent.WINDOW_CLOSING));
			}
		};
	}
	
	private AbstractButton createToolBarButton(final Action action, String text, String iconURL, String tooltip) {
		Icon icon = HiDpi.createIcon(this.getClass(), iconURL);
		final AbstractButton button = new JButton(action){
			@Override
			public Insets getMargin() {
				if(super.getMargin() != null){
					return new Insets(super.getMargin().top, HiDpi.scale(10), super.getMargin().bottom, HiDpi.scale(10));
				} else {
					return null;
				}
			}
		};
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setText(text);
		button.setIcon(icon);
		button.setToolTipText(tooltip);
		button.setFocusable(false);
		return button;
	}
	
	private SimpleDropDownButton createToolBarDropDownButton(final Action action, String text, String iconURL, String tooltip) {
		Icon icon = HiDpi.createIcon(this.getClass(), iconURL);
		final SimpleDropDownButton button = new SimpleDropDownButton(action);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setText(text);
		button.setIcon(icon);
		button.setToolTipText(tooltip);
		button.setFocusable(false);
		// The popup gets its own group of look-and-feel items, separate from the menu's.
		addLAFMenuItems(button.getPopupMenu());
		return button;
	}

	/**
	 * Loads each LAFS class, skipping those that are not on the classpath, and adds one radio item
	 * per class; the item matching the current look and feel is selected. restartRequested is true
	 * only for names without "Synthetica", which holds for no entry of LAFS. The target is cleared
	 * first, then filled in the group's order, which follows LAFS.
	 */
	private void addLAFMenuItems(JComponent item) {
		String current = UIManager.getLookAndFeel().getClass().getName();
		LAFButtonGroup = new ButtonGroup();
		for (String laf : LAFS) {
			try {
				Class.forName(laf);
				boolean restartRequested = !laf.contains("Synthetica");
				JRadioButtonMenuItem lafItem = new JRadioButtonMenuItem(new LAFChangeAction(laf, restartRequested, restartRequested));
				LAFButtonGroup.add(lafItem);
				if(laf.equals(current)) {
					lafItem.setSelected(true);
				}
			} catch (ClassNotFoundException e) {
			}
		}
		item.removeAll();
		for (Enumeration<AbstractButton> iter = LAFButtonGroup.getElements(); iter.hasMoreElements();) {
			item.add(iter.nextElement());
		}
	}

	/**
	 * The title must be a String or a JMenu; any other type leaves menu null and setMnemonic
	 * throws a NullPointerException.
	 */
	private JMenu createMenu(Object title, char shortCut,
			Object[] items, Object listener ) {
		JMenu menu = null;
		if (title instanceof String) {
			menu = new JMenu((String) title);
		} else {
			if (title instanceof JMenu) {
				menu = (JMenu) title;
			}
		}
		menu.setMnemonic(shortCut);
		for (int i = 0; i < items.length; i++) {
			addMenuItem(menu, items[i]);
		}
		return menu;
	}

	private void addMenuItem(JMenu menu, Object title) {
		JMenuItem menuItem = null;
		if (title instanceof String) {
			menuItem = new JMenuItem((String) title);
		} else {
			if (title instanceof JMenuItem) {
				menuItem = (JMenuItem) title;
			}
		}
		// A null entry becomes a separator; non-null entries are added as the item built above.
		if (title == null) {
			menu.addSeparator();
		} else {
			menu.add(menuItem);
		}
	}
	
	
	public ResourceBundle getResourceBundle(String rbName) {
		// rbName is appended to a fixed package path and resolved by ResourceBundle.getBundle for
		// the default locale.
		return ResourceBundle.getBundle("de/javasoft/swing/resourceBundles/" + rbName);
	}

	
	/**
	 * Resets ViewFactory so the views below come fresh, adds the explorer toolbar, docks the main
	 * view in a port, and docks the explorer to its west with 0.3 of the space. The main view's
	 * content is then replaced by an HTML welcome page, and the port is wrapped in a 5-pixel
	 * padded panel.
	 */
	private JPanel createContentPane() {
		ViewFactory.reset();
		JYDockingView mainView = ViewFactory.getMainView();
		JYDockingView explorer = ViewFactory.getExplorerView();
		addExplorerToolBar();
		JYDockingPort port = new JYDockingPort();
		port.dock(mainView);

		mainView.dock(explorer, "WEST", 0.3f);
		
		mainView.getContentPane().removeAll(); // remove any view panels
		// Runs on every look-and-feel change: white background on light themes, null on dark ones;
		// null colors before super.updateUI let the new look and feel supply its defaults.
		JTextPane welcomePane = new HtmlTextPane(){
			@Override
			public void updateUI() {
				if(SyntheticaAddonsUtilities.isDefaultTextBackgroundDark()){
					setBackground(null);
				} else {
					setBackground(Color.WHITE);
				}
				setForeground(null);
				super.updateUI();
				
			}
		};
		
		// If loading fails the stack trace is printed and the pane stays empty.
		try {
			welcomePane.setText(Utils.loadTextResource("/resources/welcome.html"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		welcomePane.setBorder(HiDpi.createEmptyBorder(3, 3, 3, 3, true));
		// Caret at 0 keeps the page scrolled to the top after setText.
		welcomePane.setCaretPosition(0);
		mainView.getContentPane().add(welcomePane);
		
		JPanel panel = new JPanel(new BorderLayout(0, 0));
		JPanel portPanel = new JPanel(new BorderLayout(0,0));
		portPanel.setBorder(HiDpi.createEmptyBorder(5, 5, 5, 5, true));
		portPanel.add(port, BorderLayout.CENTER);

		panel.add(portPanel, BorderLayout.CENTER);

		return panel;
	}
	
	/**
	 * Expects the explorer view's first content component to be a JScrollPane whose view is a
	 * ComponentExplorer; any other layout throws ClassCastException. The two buttons find each
	 * other by the names "collapse" and "expand", so those names must match
	 * Utils.getComponentByName.
	 */
	private void addExplorerToolBar() {
		Container explorerContentPane = ViewFactory.getExplorerView().getContentPane();
		final ComponentExplorer explorer = (ComponentExplorer) ( (JScrollPane) explorerContentPane.getComponent(0) ).getViewport().getView();
		final ViewToolBar toolBar = new ViewToolBar();
		final Icon flatIcon = HiDpi.createIcon(this.getClass(), "/resources/icons/flatLayout.gif");
		final Icon flatIconDis = HiDpi.createIcon(this.getClass(), "/resources/icons/flatLayout_.gif");
		final Icon hierarchIcon = HiDpi.createIcon(this.getClass(), "/resources/icons/hierarchicalLayout.gif");
		final Icon hierarchIconDis = HiDpi.createIcon(this.getClass(), "/resources/icons/hierarchicalLayout_.gif");
		JButton collapseButton = new JButton(new AbstractAction(null, flatIcon) {
			public void actionPerformed(ActionEvent e) {
				// After each collapse, getRowCount is read again, so the loop works over the rows
				// still visible.
				for (int i = 0; i < explorer.getRowCount(); i++) {
					explorer.collapseRow(i);
				}
				Utils.getComponentByName("collapse", toolBar).setEnabled(false);
				Utils.getComponentByName("expand", toolBar).setEnabled(true);
			}
		});
		collapseButton.setFocusable(false);
		collapseButton.setToolTipText("Collapse all");
		collapseButton.setDisabledIcon(flatIconDis);
		// Starts disabled, with expand enabled; each button disables itself and enables the other
		// when clicked.
		collapseButton.setEnabled(false);
		collapseButton.setName("collapse");
		toolBar.add(collapseButton);
		JButton expandButton = new JButton(new AbstractAction(null, hierarchIcon) {
			public void actionPerformed(ActionEvent e) {
				// Expanding a row adds its children as visible rows and getRowCount grows, so the
				// loop also reaches them and expands the whole tree.
				for (int i = 0; i < explorer.getRowCount(); i++) {
					explorer.expandRow(i);
				}
				Utils.getComponentByName("collapse", toolBar).setEnabled(true);
				Utils.getComponentByName("expand", toolBar).setEnabled(false);
			}
		});
		expandButton.setFocusable(false);
		expandButton.setToolTipText("Expand all");
		expandButton.setDisabledIcon(hierarchIconDis);
		expandButton.setName("expand");
		toolBar.add(expandButton);
		explorerContentPane.add(toolBar, BorderLayout.NORTH);
	}
	
	private JMenu createLAFMenu(String title) {
		JMenu m = new JMenu(title);
		m.setMnemonic('L');
		addLAFMenuItems(m);
		return m;
	}
}
