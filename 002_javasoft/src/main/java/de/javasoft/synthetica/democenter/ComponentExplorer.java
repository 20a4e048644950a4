/*
 * Builds a navigation tree of demo entries from an XML resource that is checked against an XSD,
 * and fills docking views when the user selects an entry. init calls addNodes, which parses the
 * XML and turns each "node" or "componentNode" element, recursively, into a DefaultMutableTreeNode
 * holding either a plain name or a ComponentItem. valueChanged reacts to a selection: it starts a
 * simulated progress bar, loads HTML text into the info view, and fills the main view with either
 * a live instance of the item's class or, when a source location is set, its source text and a
 * toolbar to run, save and copy. The sourcePane field is replaced by setSource4MainView and read
 * by the clipboard action. ExplorerCellRenderer picks icons per entry and wraps NEW or UPDATED
 * entries in a HighlightItem carrying a StateLabel badge.
 */
package de.javasoft.synthetica.democenter;

import de.javasoft.docking.JYDockingView;
import de.javasoft.docking.controls.DockingManager;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.synthetica.democenter.ComponentItem.ItemState;
import de.javasoft.synthetica.democenter.panels.HtmlTextPane;
import de.javasoft.synthetica.democenter.panels.SourcePane;
import de.javasoft.synthetica.democenter.panels.ViewToolBar;
import de.javasoft.synthetica.democenter.utils.Utils;
import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.geom.RoundRectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URISyntaxException;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.jdesktop.swingx.JXStatusBar;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ComponentExplorer extends JTree implements TreeSelectionListener{
	
	/**
	 * Replaced by setSource4MainView each time a source entry is shown; the clipboard transferable
	 * reads from whichever pane is current when the data is requested.
	 */
	SourcePane sourcePane;
	
	public ComponentExplorer(String title){
		super();
		init();		
	}
	
	/**
	 * JTree calls updateUI from its constructor and on every look-and-feel change, so a fresh
	 * ExplorerCellRenderer is installed each time and picks up the new look's defaults.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		setCellRenderer(new ExplorerCellRenderer());
	}
	
	private void init(){
		// Without this registration the tree shows no tooltips, so the itemToolTip text set on
		// HighlightItem would never appear.
		ToolTipManager.sharedInstance().registerComponent(this);
		
		// A loading failure only prints its stack trace; construction goes on with whatever model
		// the tree has.
		try{
			this.addNodes("/resources/components.xsd", "/resources/components.xml");
		} catch (Exception e){
			e.printStackTrace(); 
		}
		this.setBorder(HiDpi.createEmptyBorder(3,3,3,3));
		addTreeSelectionListener(this);
		// Row 0 is the root; it is expanded before setRootVisible(false) hides it, so the
		// top-level categories appear as the first visible rows.
		expandPath(getPathForRow(0));
		setExpandedState(getPathForRow(0), true);
		setRootVisible(false);
	}
	
	
	
	/**
	 * Parses the xml config file and creates
	 * the explorer tree.
	 * @throws IOException  
	 * @throws URISyntaxException 
	 * @throws SAXException 
	 * @throws ParserConfigurationException 
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 * @throws ClassNotFoundException 
	 */
	public void addNodes(String xsdName, String xmlName) throws ClassNotFoundException, IllegalAccessException, InstantiationException, IOException, ParserConfigurationException, SAXException, URISyntaxException{
		// Setting the schema on the factory makes the parser validate against the XSD, and that
		// validation is what lets setIgnoringElementContentWhitespace drop whitespace-only text
		// between elements.
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema schema = schemaFactory.newSchema(getClass().getResource(xsdName));
			    
		DocumentBuilderFactory domBuilder = DocumentBuilderFactory.newInstance();
		domBuilder.setSchema(schema);	
		domBuilder.setIgnoringElementContentWhitespace(true);
		domBuilder.setIgnoringComments(true);
		DocumentBuilder builder = domBuilder.newDocumentBuilder();
		
		// The resource URL is turned into a URI string because DocumentBuilder.parse(String)
		// expects a URI.
		String xmlPath = getClass().getResource(xmlName).toURI().toString();
		Document doc = builder.parse(xmlPath);		
		// Only the first "node" element in document order becomes the root; all deeper elements
		// are reached through the recursive overload.
		Node root = doc.getElementsByTagName("node").item(0);
		addNodes(root, null);
	}
	
	/**
	 * Only direct children named "node" or "componentNode" are followed, so other elements and
	 * text nodes are skipped; the null parent occurs only on the first call, which installs a new
	 * model and so replaces the whole tree.
	 */
	private void addNodes(Node node, DefaultMutableTreeNode parentNode){
		//build the current node
		DefaultMutableTreeNode cur = node2treeNode(node);
		//if no parentNode is given, then set the
		//current node as root node, else add the current
		//node as child of the given parent node.
		if (parentNode == null){
			setModel(new DefaultTreeModel(cur));
		} else {
			parentNode.add(cur);
		} 
		//for every subnode we call the build method again.
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++){
			if (childNodes.item(i).getNodeName().equals("node") || childNodes.item(i).getNodeName().equals("componentNode")){
				addNodes(childNodes.item(i), cur);
			}
		}		
	}
	
	/**
	 * The "name" attribute is read unconditionally; the others are optional, with useScrollPane
	 * defaulting to true and itemState to NORMAL.
	 */
	private DefaultMutableTreeNode node2treeNode(Node node){
		DefaultMutableTreeNode treeNode = null;
		
		NamedNodeMap attributes = node.getAttributes();
		
		String name = attributes.getNamedItem("name").getNodeValue();	
		String className = null;
		String infoLocation = null;
		String sourcePath = null;
		boolean useScrollPane = true;
		ItemState itemState = ItemState.NORMAL;
		String toolTipText = null;
		
		if (attributes.getNamedItem("className") != null){
			className = attributes.getNamedItem("className").getNodeValue();
		}
		
		if (attributes.getNamedItem("infoLocation") != null){
			infoLocation = attributes.getNamedItem("infoLocation").getNodeValue();
		}
		
		if (attributes.getNamedItem("sourceLocation") != null){
			sourcePath = attributes.getNamedItem("sourceLocation").getNodeValue();
		}
		
		if (attributes.getNamedItem("useScrollPane") != null){
			// Boolean.parseBoolean returns true only for "true" in any case, so a value such as
			// "yes" gives false.
			useScrollPane = Boolean.parseBoolean(attributes.getNamedItem("useScrollPane").getNodeValue());
		}
		
		if (attributes.getNamedItem("itemState") != null){
			// valueOf needs an exact constant name, e.g. "NEW" gives ItemState.NEW, while "new"
			// throws IllegalArgumentException.
			itemState = ItemState.valueOf(attributes.getNamedItem("itemState").getNodeValue());
		}
		
		if (attributes.getNamedItem("itemToolTip") != null){
			toolTipText = attributes.getNamedItem("itemToolTip").getNodeValue();
		}
		
		// An element without className becomes a category holding just its name String; with
		// className it becomes a selectable ComponentItem.
		if (className == null){
			treeNode = new DefaultMutableTreeNode(name);		
		} else {
			treeNode = new DefaultMutableTreeNode(
					new ComponentItem(name, infoLocation, className, sourcePath, useScrollPane, itemState, toolTipText));
		}
			
		return treeNode;
	} 
	
	/**
	 * (non-Javadoc)
	 * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
	 */
	public void valueChanged(final TreeSelectionEvent e) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) ((JTree)e.getSource()).getLastSelectedPathComponent();
		// The selected component is null when the selection has been cleared.
		if (node == null) return;

		Object nodeInfo = node.getUserObject();
		if (nodeInfo instanceof ComponentItem) {
			// 100 ms spread over 50 steps gives a 2 ms pause per step.
			progressBarLoadSimulation(100, 50);

			final ComponentItem ci = (ComponentItem)nodeInfo;
			
			//build the info view
			if (ci.getInfoLocation() != null){
				JYDockingView infoView = ViewFactory.getInfoView();
				// The info view is docked south of the main view with a 0.25 weight only if it is
				// neither docked nor minimized, so a view the user minimized stays minimized.
				if (!DockingManager.isDocked(infoView) && !DockingManager.isMinimized(infoView)){
					ViewFactory.getMainView().dock(infoView, "SOUTH",0.25f);				 					
				} 
				// Posting from a new thread queues the info load on the event thread behind the
				// current selection event rather than running it inside it.
				new Thread(){
					public void run() {
						EventQueue.invokeLater(new Runnable() {
						    public void run() {
						    	setText4InfoView(ci.getInfoLocation());
						    }
						});
					}
				}.start();
			} 
			
			// Entries without source are built at once as a live demo; entries with source get the
			// source view.
			if (ci.getSourceLocation() == null){
				setDemo4MainView(ci);
			} else {
				new Thread(){
					public void run() {
						EventQueue.invokeLater(new Runnable() {
						    public void run() { 							    	
						    	setSource4MainView(ci); 
						    }
						});
					}
				}.start();
			}
		}
	}
	
	@SuppressWarnings("serial")
	private void setText4InfoView(String infoLocation){
		// On a dark default text background the background is reset to null, otherwise a light
		// yellow is set; the null values let the UI installed by super.updateUI supply its own
		// colors.
		JTextPane infoText = new HtmlTextPane(){
			public void updateUI() {
				if(SyntheticaAddonsUtilities.isDefaultTextBackgroundDark()) {
					setBackground(null);
				} else {
					setBackground(new Color (0xffffe0));
				}
				setForeground(null);
				super.updateUI();
			}			
		};
		// Only ACTIVATED events are handled, opening the link in the system browser instead of
		// navigating inside the pane.
		infoText.addHyperlinkListener(new HyperlinkListener(){
			@Override
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
					SyntheticaAddonsUtilities.openInBrowser(e.getURL().toExternalForm());	
				}					
			}			
		});
		infoText.setBorder(new EmptyBorder(3,3,3,3));
		try {
			infoText.setText(Utils.loadTextResource(infoLocation));
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		final JScrollPane scrollPane = new JScrollPane(infoText);
		scrollPane.setBorder(HiDpi.createEmptyBorder(0,0,0,0));
		
		// The content is swapped on the event thread; the scroll position is reset to 0 after
		// validate so the text starts at the top.
		EventQueue.invokeLater(new Runnable() {
		    public void run() {
		    	Container contentPane = ViewFactory.getInfoView().getContentPane();
				contentPane.removeAll();
				contentPane.add(scrollPane);
				contentPane.validate();	
				scrollPane.getVerticalScrollBar().setValue(0);
		    }
		});				
	}
	
	private void setDemo4MainView(ComponentItem ci){
		JComponent component;
		// Any Throwable, including class-version errors, is caught and shown as red stack-trace
		// text in place of the demo.
		try {//create the target component
			component = ci.createComponent();
		} catch (Throwable e) {
			component = new JTextPane(){
				// Returning false keeps long stack-trace lines from wrapping to the viewport
				// width.
				public boolean getScrollableTracksViewportWidth() {
					return false;
				}};
			((JTextPane)component).setText(Utils.exceptionAsString(e));
			component.setForeground(Color.RED);			
		}
		Container contentPane = ViewFactory.getMainView().getContentPane();
		contentPane.removeAll();
		// useScrollPane comes from the XML attribute, true when it is absent.
		if(ci.useScrollPane){
			JScrollPane scroll = new JScrollPane(component);
			scroll.setBorder(HiDpi.createEmptyBorder(0,0,0,0));
			contentPane.add(scroll);
		} else {
			contentPane.add(component);
		}
		contentPane.validate();
		ViewFactory.getMainView().setTitle(ci.name);
		ViewFactory.getMainView().repaint();
	}
	
	
	/**
	 * Builds a toolbar with run, save and clipboard buttons and a new SourcePane off-screen, then
	 * swaps both into the main view on the event thread.
	 */
	private void setSource4MainView(final ComponentItem ci){
		ViewToolBar viewToolBar = new ViewToolBar();
		
		Icon runIcon = HiDpi.createIcon(getClass(), "/resources/icons/run.gif");
		JButton runButton = new JButton(new AbstractAction("Run...", runIcon){
			public void actionPerformed(ActionEvent e) {				
				try {
					// createWindow instantiates the entry's class reflectively, so for Run it must
					// be a Window with a no-argument constructor; failures are only printed.
					ci.createWindow();											
				} catch (Exception e1) {
					e1.printStackTrace();
				}					
			}								
		});
		runButton.setFocusable(false);// get rid of the focus border
		runButton.setToolTipText("Run...");
		runButton.setName("TranslucentParentButton");
		runButton.putClientProperty("Synthetica.toolBar.ignoreButtonStyle", true);
		viewToolBar.add(runButton);
		
		Icon saveIcon = HiDpi.createIcon(getClass(), "/resources/icons/save.gif");
		JButton saveButton = new JButton(new AbstractAction("Save as...", saveIcon){
			public void actionPerformed(ActionEvent e) {
				try {
					String name = ci.getSourceLocation().replaceAll(".*/", "").replaceAll(".txt", "");
					JFileChooser fc = new JFileChooser();
					fc.setSelectedFile(new File(name));
					fc.addChoosableFileFilter(new FileFilter() {					
						@Override
						public String getDescription() {
							return "Java files";
						}					
						@Override
						public boolean accept(File f) {
							// The filter lists directories so the user can browse, plus any file
							// ending in ".java" in any case.
							if (f.isDirectory() || f.getName().toLowerCase().endsWith(".java")) {
						        return true;
						    } else {
						        return false;
						    }
						}
					});
					if (fc.showSaveDialog(ComponentExplorer.this) == JFileChooser.APPROVE_OPTION) {
			            // Each regex removes a marker line from the marker to its line break,
			            // since ".*" stops at the newline and "\\s" consumes it, so saved files
			            // contain no highlight markers.
			            String src = Utils.loadTextResource(ci.sourceLocation)
			            				.replaceAll("//@highlight.*\\s", "")
			            				.replaceAll("//@/highlight.*\\s", "");
			            // try-with-resources closes the file even on a write error;
			            // OutputStreamWriter without a charset writes in the platform default
			            // encoding.
			            try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(fc.getSelectedFile()))) {
			            	writer.write(src);
			            }
			        }
				} catch (Exception e1) {
					e1.printStackTrace();
				}					
			}								
		});
		saveButton.setFocusable(false);// get rid of the focus border
		saveButton.setToolTipText("Save complete source as...");
		saveButton.setName("TranslucentParentButton");
		saveButton.putClientProperty("Synthetica.toolBar.ignoreButtonStyle", true);
		viewToolBar.add(saveButton);
		
		Icon clipboardIcon = HiDpi.createIcon(getClass(), "/resources/icons/editpaste.png");
		JButton clipboardButton = new JButton(new AbstractAction("Clipboard", clipboardIcon){
			public void actionPerformed(ActionEvent e) {
				try {
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
							new Transferable() {
								public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[]{DataFlavor.stringFlavor}; }
								public boolean isDataFlavorSupported(DataFlavor flavor) {return true;}
								// The selected text is read only when a clipboard consumer asks
								// for the data, not when the button is pressed.
								public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {return sourcePane.getSelectedText();}
							},
							null);					
				} catch (Exception e1) {
					e1.printStackTrace();
				}	
			}
		});
		clipboardButton.setFocusable(false);// get rid of the focus border
		clipboardButton.setToolTipText("Copy selected text to clipboard.");
		clipboardButton.setName("TranslucentParentButton");
		
		viewToolBar.add(clipboardButton);
		
		sourcePane = new SourcePane();
		// new Color(int) ignores the alpha bits, so the copy is fully opaque and, unlike a
		// UIResource color, is not replaced by the UI delegate.
		sourcePane.setBackground(new Color(UIManager.getColor("TextField.background").getRGB())); 
		try {
			String source = Utils.loadTextResource(ci.sourceLocation);
			sourcePane.setSourceText(source);
		} catch (Exception e3) {
			e3.printStackTrace();
		}	
	    final JScrollPane scrollPane = new JScrollPane(sourcePane);	      
	    scrollPane.setBorder(HiDpi.createEmptyBorder(0,0,0,0));	
	    
	    EventQueue.invokeLater(new Runnable() {
		    public void run() {
		    	Container contentPane = ViewFactory.getMainView().getContentPane();
			    contentPane.removeAll();
				contentPane.add(viewToolBar, BorderLayout.NORTH);
				contentPane.add(scrollPane);
				contentPane.validate();
				ViewFactory.getMainView().setTitle(ci.name);
				ViewFactory.getMainView().repaint();	
		    }
		});
	}
	
	
	/**
	 * Simulates a time consuming loading process.
	 * @param duration
	 * @param steps
	 */
	@SuppressWarnings("serial")
	private void progressBarLoadSimulation(final int duration, final int steps){
		// The status bar is stored as a client property of the root pane; its progress bar is
		// looked up inside it.
		JXStatusBar statusbar = (JXStatusBar)DemoCenter.getInstance().getRootPane().getClientProperty("Synthetica.statusBar");
		final JProgressBar pbar = SyntheticaLookAndFeel.findComponent(JProgressBar.class, statusbar);
		pbar.setMaximum(steps);
		// Integer division: 100 / 50 gives 2 ms; steps must be positive, since zero would divide
		// by zero here.
		final int sleepTime = duration/steps;
		new Thread(){
			public void run() {
				// Increments are queued to the event thread and the loop stops once the bar
				// reports its maximum; after a further 100 ms the bar is reset to 0.
				while (pbar.getValue() < pbar.getMaximum()){					
					EventQueue.invokeLater(new Runnable() {
					    public void run() {
					        pbar.setValue(pbar.getValue()+1);
					    }
					});
					try {
						sleep(sleepTime);						
					} catch (InterruptedException e){}					
				}
				try {
					sleep(100);
				} catch (InterruptedException e){}
				EventQueue.invokeLater(new Runnable() {
				    public void run() {
				        pbar.setValue(0);
				    }
				});
				
			}
		}.start(); 
	}
	
	
	/*-------------------------------------------------[ Inner Classes ]---------------------------------------------------*/
	@SuppressWarnings("serial")
	private class ExplorerCellRenderer extends DefaultTreeCellRenderer{
		
		/**
		 * Loaded once per renderer, and a new renderer is created on every updateUI.
		 */
		private Icon demoIcon;
		private Icon exampleIcon;
		
	    public ExplorerCellRenderer() {	       
	        demoIcon = HiDpi.createIcon(getClass(), "/resources/icons/demo.gif");
	        exampleIcon = HiDpi.createIcon(getClass(), "/resources/icons/example.gif");	    
	    }
	    
	    @Override
	    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus){
	    	// The superclass sets the text, colors and default icon; the code below then replaces
	    	// the icon or the whole returned component.
	    	super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	    	
	    	Object nodeInfo = ((DefaultMutableTreeNode) value).getUserObject();
	        if (nodeInfo instanceof ComponentItem) {
	            ComponentItem ci = (ComponentItem) nodeInfo;
	            // Entries with no source location show the demo icon, those with source the
	            // example icon.
	            if (ci.getSourceLocation() == null){
	            	setIcon(demoIcon);
	            } else {
	            	setIcon(exampleIcon);
	            }
	            // Non-NORMAL entries return a new HighlightItem wrapping this renderer and a
	            // badge; differentColors is true when the Synth selected tree-cell background
	            // differs from the tree background, and otherwise the badge text uses the
	            // renderer's non-selection color.
	            if (ci.getState() != ItemState.NORMAL){
	            	boolean differentColors = false;
	            	if (UIManager.getLookAndFeel() instanceof SynthLookAndFeel) {
						SynthStyle style = SynthLookAndFeel.getStyle(tree, Region.TREE_CELL);
			    		differentColors = style.getColor(new SynthContext(tree, Region.TREE_CELL, style, SynthConstants.SELECTED), ColorType.BACKGROUND)
			    				.getRGB() != tree.getBackground().getRGB();
					}	            	
	            	return new HighlightItem(
	            			tree,
	            			this,
	            			ci.getState(),
	            			ci.getToolTipText(),
	            			differentColors);
	            }
	        } else {
	        	// Category nodes use Synthetica's open or closed folder icon depending on whether
	        	// they are expanded.
	        	if (expanded){
	                setIcon(SyntheticaLookAndFeel.getIcon("Tree.openIcon", tree, true));
	            } else{
	            	setIcon(SyntheticaLookAndFeel.getIcon("Tree.closedIcon", tree, true));
	            }
	        }
	        return this;
	    }
	    
	    /**
	     * Returning null keeps the renderer from supplying a background color of its own.
	     */
	    public Color getBackground() {
	        return null;
	    }
	    
	    /**
	     * When the Synthetica property is enabled, null is returned for the selection color,
	     * otherwise the superclass color.
	     */
	    public Color getBackgroundSelectionColor() {
	    	return SyntheticaLookAndFeel.getBoolean("Synthetica.cellRenderer.selectionBackground.enabled", null, false)
	    			? null : super.getBackgroundSelectionColor();
	    }
	}	
	
	@SuppressWarnings("serial")
	private static class HighlightItem extends JPanel{
		
		/**
		 * The panel is non-opaque so the tree paints behind it; the renderer fills the center and
		 * the badge sits at the east edge, and useRendererForeground chooses between the color the
		 * renderer already set for this cell and its fixed non-selection color.
		 */
		public HighlightItem(JTree tree, DefaultTreeCellRenderer renderer, ItemState state, String toolTipText, boolean useRendererForeground){
			super();
			setOpaque(false);
			setLayout(new BorderLayout());
			setFont(renderer.getFont().deriveFont(Font.PLAIN));
			add(renderer);
			setToolTipText(toolTipText);
			Color textNonSelectionColor = useRendererForeground ? renderer.getForeground() : renderer.getTextNonSelectionColor();
			add(new StateLabel(state, textNonSelectionColor), BorderLayout.EAST);
		}
	}
	
	
	
	@SuppressWarnings("serial")
	private static class StateLabel extends JLabel{
		
		/**
		 * Translucent fill for the badge, set only for NEW and UPDATED states.
		 */
		private Color color;
		
		/**
		 * NEW gets a translucent green and UPDATED a translucent yellow, both with alpha 0x60; the
		 * font is 3 points smaller, italic, and also bold on a dark text background.
		 */
		public StateLabel(ItemState state, Color textNonSelectionColor){
    		String text = null;
    		if (state == ItemState.NEW) {
    			text = "NEW";
    			color = new Color(0x6000ff00, true);
    		} else if (state == ItemState.UPDATED) {
    			text = "UPDATED";
    			color = new Color(0x60fff000, true);
    		}    		    		
    		setText(text);
    		setBorder(HiDpi.createEmptyBorder(0,8,0,8));
			setForeground(textNonSelectionColor);
			Font f = getFont();
			setFont(f.deriveFont(SyntheticaAddonsUtilities.isDefaultTextBackgroundDark() ? Font.BOLD | Font.ITALIC : Font.ITALIC, f.getSize() - 3F));
	    }
		
		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2d = (Graphics2D) g;
			g2d.setPaint(color);
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int inset = 3;
			// The arc equals the inner height so the ends are semicircles, e.g. height 20 gives a
			// 14-pixel-high rectangle with arc 14; the outline is 1 pixel smaller so its stroke
			// stays inside, and the text is painted last, on top.
			int r = getHeight()-inset*2;
			g2d.fill(new RoundRectangle2D.Float(0, inset, getWidth(), getHeight()-inset*2, r, r));
			g2d.draw(new RoundRectangle2D.Float(0, inset, getWidth()-1, getHeight()-inset*2-1, r, r));
			super.paintComponent(g);
		}		
	}
}
