/*
 * Paints a NetBeans editor tab strip in the Synthetica style: the tab area background, a one-pixel
 * content border line under the tabs, and a panel of scroll, drop-down and optional maximize
 * buttons at the right edge. Tab geometry from getTabRect, getTabAreaInsets and getPreferredSize
 * is derived from static insets and integers read from the look-and-feel defaults when the class
 * loads. The button panel is built on the first call to getControlButtons, which paintBackground
 * and getTabAreaInsets both make to reserve its width; until then the button fields are null and
 * getButtonIcon returns null. The nested icon classes draw small vector shapes in a color from
 * getPaintColor.
 */
package de.javasoft.synthetica.netbeans;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.ImagePainter;
import de.javasoft.plaf.synthetica.painter.TabbedPanePainter;
import de.javasoft.swing.JYButtonIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.geom.GeneralPath;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthContext;

import org.netbeans.swing.tabcontrol.TabDisplayer;
import org.netbeans.swing.tabcontrol.plaf.BasicScrollingTabDisplayerUI;
import org.netbeans.swing.tabcontrol.plaf.TabCellRenderer;
import org.netbeans.swing.tabcontrol.plaf.TabControlButton;
import org.netbeans.swing.tabcontrol.plaf.TabControlButtonFactory;
import org.netbeans.swing.tabcontrol.plaf.TabState;

/**
 * This class deals with editor tabs.
 */
public class SyntheticaEditorTabDisplayerUI extends BasicScrollingTabDisplayerUI {
	private static Insets buttonsPanelPadding;
	/**
	 * Pixel width of the strut placed between the scroll-right button and the drop-down button; 4
	 * when the key is not set.
	 */
	private static int dropDownButtonGap = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.editorTabDisplayer.dropDownButtonGap", null, 4);
	private static int maxButtonGap = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.editorTabDisplayer.maxButtonGap", null, 4);
	/**
	 * Extra pixels added to the preferred height on top of the font height and the tab and tab
	 * area insets.
	 */
	private static int relativeTabHeight = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.editorTabDisplayer.relativeTabHeight", null, 2);
	/**
	 * When true, paintAfterTabs draws the whole border line and then paints the selected tab's
	 * image over its part of it; when false the line is left open under the selected tab.
	 */
	private static boolean paintOverContentBorder = SyntheticaLookAndFeel.getBoolean("SyntheticaNetbeans.editorTab.selected.paintOverContentBorder", null, false);
	
	private static Insets tabInsets = TabbedPaneDefaults.getTabInsets(false); 
	private static Insets tabAreaInsets = TabbedPaneDefaults.getTabAreaInsets();
	
    /**
     * Selected-tab images keyed by resource path, shared by all instances and filled by
     * paintContentBorderLine4SelectedTab so each path is loaded only once.
     */
    private static HashMap<String, Image> imgCache = new HashMap<>();
	
    static {    	
    	// The default padding is 4 pixels on the top, left and right and none at the bottom.
    	buttonsPanelPadding = SyntheticaLookAndFeel.getInsets("SyntheticaNetbeans.editorTabDisplayer.buttonsPanel.insets", null, new Insets(4, 4, 0, 4));
    }

    private TabDisplayer displayer;
    private JPanel buttonsPanel;
    private TabControlButton scrollLeftButton;
    private TabControlButton scrollRightButton;
    private TabControlButton dropDownButton;
    private TabControlButton maximizeButton;

    /**
     * Creates the UI delegate for the given tab displayer.
     * @param displayer The tab displayer
     */
    @SuppressWarnings("LeakingThisInConstructor")
    public SyntheticaEditorTabDisplayerUI(TabDisplayer displayer) {
        super(displayer);
        this.displayer = displayer;
    }

    /** Creates an instance of Synthetica editor tab displayer UI */
    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaEditorTabDisplayerUI((TabDisplayer) c);
    }

    /**
     * Uses the shared tabbed pane font from TabbedPaneDefaults instead of the displayer's own
     * font.
     */
    protected Font getTxtFont() {
        return TabbedPaneDefaults.getTabFont();
    }

    @Override
    protected TabCellRenderer createDefaultRenderer() {
        return new SyntheticaEditorTabCellRenderer();
    }

    @Override
    public TabCellRenderer getTabCellRenderer(int tab) {
    	// The cast relies on createDefaultRenderer supplying a SyntheticaEditorTabCellRenderer;
    	// the tab index is stored in the renderer before it is returned so it knows which tab it
    	// is about to paint.
    	SyntheticaEditorTabCellRenderer renderer = (SyntheticaEditorTabCellRenderer) super.getTabCellRenderer(tab);
    	renderer.setTabIndex(tab);
        return renderer;
    }

    @Override
    public void install() {
    	super.install();
    }

    @Override
    public Rectangle getTabRect(int index, Rectangle rect) {
        // Only the horizontal geometry from the superclass is kept: every tab rect is stretched to
        // the full displayer height and its top is moved to the tab area's top inset.
        Rectangle r = super.getTabRect(index, rect);
        r.height = displayer.getHeight();
        r.y = getTabAreaInsets().top;
        return r;
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
    	// Used as is when no offscreen graphics are available to measure the font.
    	int prefHeight = 24;

    	Graphics g = getOffscreenGraphics();
        if (g != null) {
            FontMetrics fm = g.getFontMetrics(displayer.getFont());
            // The font height is raised to at least 16 before the insets are added; for example a
            // 15-pixel font with top and bottom insets of 2 in both sets and relativeTabHeight 2
            // gives 16 + 2 + 2 + 2 + 2 + 2 = 26. The width simply follows the displayer's current
            // width.
            prefHeight = Math.max(16, fm.getHeight()) + tabAreaInsets.top + tabInsets.top + 
            		tabAreaInsets.bottom + tabInsets.bottom + relativeTabHeight;
        }
        
    	return new Dimension(displayer.getWidth(), prefHeight);
    }
    
    /**
     * Paints the content border line below the tabs. The area of the selected tab is either
     * left open or painted over with the selected tab image, depending on paintOverContentBorder.
     */
    protected void paintAfterTabs(Graphics g) {
    	Rectangle r = new Rectangle();
    	getTabsVisibleArea(r);
    	int x = r.x;
        // The border line lies on the last pixel row of the displayer.
        int y = displayer.getHeight() - 1;
        int w = displayer.getWidth();
        
        Rectangle selectedTab = new Rectangle();
        int selectedTabIndex = selectionModel.getSelectedIndex();
        // The width and index checks below fall back to one unbroken line when nothing is selected
        // or the selected rect has zero width.
        getTabRect(selectedTabIndex, selectedTab);     

        g.setColor(SyntheticaLFCustoms.getEditorBorderForeground());
        if (paintOverContentBorder){
            g.drawLine(x, y, x + w, y);
            
            if (selectedTab.width != 0 && selectedTabIndex != -1){
                // The target is one pixel high at the border row, so only a thin strip of the tab
                // image replaces the line there.
                paintContentBorderLine4SelectedTab(g, selectedTab.x, y, selectedTab.width, 1);
            }     
        } else {
            if(selectedTab.width != 0 && selectedTabIndex != -1){
                // The two segments stop one pixel before the selected tab's left edge and resume
                // at its right edge, leaving a gap exactly as wide as the tab.
                g.drawLine(x, y, selectedTab.x - 1, y);
                g.drawLine(selectedTab.x + selectedTab.width, y, x + w, y);
            } else {
                g.drawLine(x, y, x + w, y);
            }
        }
    }
    
    private void paintContentBorderLine4SelectedTab(Graphics g, int x, int y, int w, int h) {
		// The selected index is read again here rather than passed in, and its renderer supplies
		// the tab's state flags.
		int index = displayer.getSelectionModel().getSelectedIndex();
    	SyntheticaEditorTabCellRenderer renderer = (SyntheticaEditorTabCellRenderer) getTabCellRenderer(index);
    	int state = renderer.getState();
        // state flags for the leftmost / rightmost tab
        boolean leftmost = (state & TabState.LEFTMOST) != 0;
        boolean rightmost = (state & TabState.RIGHTMOST) != 0;
        
        // Position code: 2 when the tab is both leftmost and rightmost (a single tab), 0 for
        // leftmost only, 1 for rightmost only, -1 for a middle tab; it chooses the image key and
        // whether removeDoubleBorder applies.
        int position = leftmost && rightmost ? 2 : leftmost ? 0 : rightmost ? 1 : -1;
        String imagePath;
        // A generic selected-top image wins over the position-specific images; a position-specific
        // key that is unset falls back to the "x" image key.
        if (SyntheticaLookAndFeel.getString("Synthetica.tabbedPane.tab.selected.top", displayer) != null){
            imagePath = SyntheticaLookAndFeel.getString("Synthetica.tabbedPane.tab.selected.top", displayer);
        } else {
            if (position == 0){
                imagePath = SyntheticaLookAndFeel.getString("Synthetica.tabbedPane.tab.left.image.selected", displayer);
            } else if (position == 1){
                imagePath = SyntheticaLookAndFeel.getString("Synthetica.tabbedPane.tab.right.image.selected", displayer);
            } else if (position == 2){
                imagePath = SyntheticaLookAndFeel.getString("Synthetica.tabbedPane.tab.leftRight.image.selected", displayer);
            } else {
                imagePath = SyntheticaLookAndFeel.getString("Synthetica.tabbedPane.tab.middle.image.selected", displayer);
            }
            if (imagePath == null){
                imagePath = SyntheticaLookAndFeel.getString("Synthetica.tabbedPane.tab.x.image.selected", displayer);
            }
        }

        // Images are loaded from resources relative to SyntheticaLookAndFeel the first time a path
        // is seen and reused on later paints.
        Image image = imgCache.get(imagePath);
        if (image == null){
            image = new ImageIcon(SyntheticaLookAndFeel.class.getResource(imagePath)).getImage();

            imgCache.put(imagePath, image);
        }

        int rdb = 0;
        // With removeDoubleBorder set, the right destination inset shrinks by one pixel for every
        // position except rightmost-only.
        if (SyntheticaLookAndFeel.getBoolean("Synthetica.tabbedPane.tab.removeDoubleBorder", displayer) && position != 1){
            rdb = 1;
        }
        String propertyKey = "tabbedPane.tab.selected.top";

        Insets sInsets = SyntheticaLookAndFeel.getInsets(propertyKey, "insets", displayer.getName(), true);
        // Cloned so that the edit to top below does not alter the object getInsets returned.
        sInsets = (Insets)sInsets.clone();

        Insets dInsets = new Insets(0, 0, 0, 0);
        
        boolean useFillAsBorder = SyntheticaLookAndFeel.getBoolean("Synthetica.tabbedPane.tab.selected.useFillAsContentBorder", displayer, true);

        // The source top inset is pushed down so the center slice is one row near the bottom of
        // the image; for a 20-pixel image with bottom inset 3 and useFillAsBorder true, top
        // becomes 20 - 3 - 1 = 16, leaving the single row 16 as the center, which is the tab's
        // fill just above its bottom edge.
        sInsets.top = image.getHeight(null) + (useFillAsBorder ? -sInsets.bottom - 1 : 0);

        dInsets.left = sInsets.left;
        dInsets.right = sInsets.right - rdb;

        
        // Destination top and bottom insets stay 0, so the chosen rows are stretched into the
        // one-pixel target, while the left and right slices keep their source widths except for
        // the rdb adjustment.
        ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);

        // Only the left, center and right slices are drawn; the top and bottom slices are never
        // painted here.
        imagePainter.drawLeft();
        imagePainter.drawCenter();
        imagePainter.drawRight();
    }

    @Override
    protected void paintBackground(Graphics g) {
        // The background ends where the button panel begins; asking for the panel here also
        // creates it on the first paint.
        int w = displayer.getWidth() - getControlButtons().getPreferredSize().width;
        int h = displayer.getHeight();
    	TabbedPanePainter.getInstance().paintTabbedPaneTabAreaBackground(displayer, new SyntheticaState(0), 
    			SwingConstants.TOP, 0, g, 0, 0, w, h);
    }
    
    @Override
    protected Component getControlButtons() {
        if(buttonsPanel == null) {
            // Built only once; later calls return the same panel, so the buttons and icons below
            // are created a single time per UI instance.
            buttonsPanel = new JPanel(null);
            buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
            buttonsPanel.setBorder(new EmptyBorder(buttonsPanelPadding));
            buttonsPanel.setOpaque(false);
            
            Action action = scroll().getBackwardAction();
            action.putValue("control", displayer);
            scrollLeftButton = TabControlButtonFactory.createScrollLeftButton(displayer, action, false);
            scrollLeftButton.setRolloverEnabled(true);
            // The icon is set on the action after the button is created from it, and the icon
            // keeps the button so it can read its rollover and pressed state when painting.
            action.putValue(Action.SMALL_ICON, new ScrollLeftIcon(scrollLeftButton));
            buttonsPanel.add(scrollLeftButton);
            
            action = scroll().getForwardAction();
            action.putValue("control", displayer);
            scrollRightButton = TabControlButtonFactory.createScrollRightButton(displayer, action, false);
            scrollRightButton.setRolloverEnabled(true);
            action.putValue(Action.SMALL_ICON, new ScrollRightIcon(scrollRightButton));
            buttonsPanel.add(scrollRightButton);

            buttonsPanel.add(Box.createHorizontalStrut(dropDownButtonGap));

            dropDownButton = TabControlButtonFactory.createDropDownButton(displayer, false);
            dropDownButton.setRolloverEnabled(true);
            dropDownButton.getAction().putValue(Action.SMALL_ICON, new DropDownIcon(dropDownButton));
            buttonsPanel.add(dropDownButton);
            
            // The maximize button exists only when the window system info is present and
            // maximization is enabled; otherwise maximizeButton stays null and getButtonIcon
            // returns null for both the maximize and restore IDs.
            if (displayer.getContainerWinsysInfo() != null && displayer.getContainerWinsysInfo().isTopComponentMaximizationEnabled()) {
                buttonsPanel.add(Box.createHorizontalStrut(maxButtonGap));
                maximizeButton = TabControlButtonFactory.createMaximizeRestoreButton(displayer, false);
                maximizeButton.setRolloverEnabled(true);
                // The replacement action serves here as the holder of the SMALL_ICON that
                // getButtonIcon reads back.
                maximizeButton.setAction(new AbstractAction() {
					public void actionPerformed(ActionEvent evt) {
                        // intentionally does nothing
                    }
                });
                maximizeButton.getAction().putValue(Action.SMALL_ICON,
                		new MaximizeIcon(maximizeButton));
                buttonsPanel.add(maximizeButton);
            }
        }
        return buttonsPanel;
    }
    
    @Override
    public Icon getButtonIcon(int buttonId, int buttonState) {
        switch( buttonId ) {
        case TabControlButton.ID_MAXIMIZE_BUTTON:
        case TabControlButton.ID_RESTORE_BUTTON:
            if(maximizeButton == null) return null;
            // Maximize and restore share one icon; restore marks the button selected and maximize
            // clears it before the icon is returned.
            maximizeButton.setSelected(buttonId == TabControlButton.ID_RESTORE_BUTTON);
            return (Icon) maximizeButton.getAction().getValue(Action.SMALL_ICON);
        case TabControlButton.ID_DROP_DOWN_BUTTON:
            // Each lookup returns null while the panel has not been built yet.
            return dropDownButton == null ? null : (Icon) dropDownButton.getAction().getValue(Action.SMALL_ICON);
        case TabControlButton.ID_SCROLL_LEFT_BUTTON:
            return scrollLeftButton == null ? null : (Icon) scrollLeftButton.getAction().getValue(Action.SMALL_ICON);
        case TabControlButton.ID_SCROLL_RIGHT_BUTTON:
            return scrollRightButton == null ? null : (Icon) scrollRightButton.getAction().getValue(Action.SMALL_ICON);
        }
        return null;
    }
    
    @Override
    protected Rectangle getControlButtonsRectangle(Container parent) {
        Dimension d = getControlButtons().getPreferredSize();
        // The panel sits at its preferred size against the parent's right edge, starting at y 0.
        return new Rectangle(parent.getWidth() - d.width, 0, d.width, d.height);
    }
    
    @Override
    public Insets getTabAreaInsets() {
    	// The right inset equals the button panel's preferred width so tabs are laid out clear of
    	// the buttons; the left inset is always 0.
    	return new Insets(tabAreaInsets.top, 0, tabAreaInsets.bottom, getControlButtons().getPreferredSize().width);
    }
    
	/**
	 * The icon color is Label.foreground with a new alpha: a foreground with HSB brightness below
	 * 0.5 counts as dark, disabled gives 0x50 for dark or 0x60 for light, hover gives 0x88 for
	 * dark or 0xff for light, and pressed or any other state stays opaque. Pressed is tested
	 * before hover, so a pressed button under the mouse is opaque; a black foreground when
	 * disabled yields 0x50000000.
	 */
	private static Color getPaintColor(SyntheticaState state) {
        Color color = UIManager.getColor("Label.foreground");
        boolean isDarkForeground = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), new float[3])[2] < 0.5;
        
        int alpha = 0xff;
	    if (state.isSet(SyntheticaState.State.DISABLED)) {
	    	alpha = isDarkForeground ? 0x50 : 0x60;
	    } else if (state.isSet(SyntheticaState.State.PRESSED)) {
	    	alpha = 0xff;
	    } else if (state.isSet(SyntheticaState.State.HOVER)) {
	    	alpha = isDarkForeground ? 0x88 : 0xff;
	    }
	    
        // The low 24 bits keep the original RGB and the computed alpha replaces the top byte.
        int rgba = (alpha<<24) | (0x00ffffff & color.getRGB());
	    
	    return new Color(rgba, true);
    }
	
    /**
     * Scroll-left icon of 12 by 12 pixels whose fallback drawing is a filled and outlined
     * left-pointing triangle.
     */
    private static class ScrollLeftIcon extends JYButtonIcon {
		public ScrollLeftIcon(AbstractButton b) {
			super(b, "SyntheticaNetbeans.editorTabDisplayer.scrollLeftButton.icon", 12, 12);
		}
		
		public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w,
				float h) {
		    // The shape is centered using only w and h; the x and y arguments are not used.
		    float cx = w / 2;
		    float cy = h / 2;
	        Shape s = createArrowShape(cx, cy);
	        g2.setPaint(getPaintColor(state));
	        g2.fill(s);
	        g2.draw(s);
		}

		private Shape createArrowShape(float x, float y) {
	        GeneralPath path = new GeneralPath();
	        // Tip 2 pixels left of the center, base 1 pixel right of it and 5 pixels tall.
	        path.moveTo(x - 2, y);
	        path.lineTo(x + 1, y - 2.5f);
	        path.lineTo(x + 1, y + 2.5f);
	        path.closePath();
			return path;
		}
	}
	
    private static class ScrollRightIcon extends JYButtonIcon {
		public ScrollRightIcon(AbstractButton b) {
			super(b, "SyntheticaNetbeans.editorTabDisplayer.scrollRightButton.icon", 12, 12);
		}
		
		public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w,
				float h) {
		    float cx = w / 2;
		    float cy = h / 2;
	        Shape s = createArrowShape(cx, cy);
	        g2.setPaint(getPaintColor(state));
	        g2.fill(s);
	        g2.draw(s);
		}

		private Shape createArrowShape(float x, float y) {
	        GeneralPath path = new GeneralPath();
	        // Mirror of the left arrow: tip 2 pixels right of the center, base 1 pixel left of it.
	        path.moveTo(x + 2, y);
	        path.lineTo(x - 1, y - 2.5f);
	        path.lineTo(x - 1, y + 2.5f);
	        path.closePath();
			return path;
		}
	}
	
    private static class DropDownIcon extends JYButtonIcon {
		public DropDownIcon(AbstractButton b) {
			super(b, "SyntheticaNetbeans.editorTabDisplayer.dropDownButton.icon", 12, 12);
		}
		
		public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w,
				float h) {
		    float cx = w / 2;
		    float cy = h / 2;
	        Shape s = createArrowShape(cx, cy);
	        g2.setPaint(getPaintColor(state));
	        // Filled only, without the outline the scroll arrows also draw.
	        g2.fill(s);
		}

		private Shape createArrowShape(float x, float y) {
	        GeneralPath path = new GeneralPath();
	        // Downward triangle 8 pixels wide and 4 pixels tall, tip 2 pixels below the center.
	        path.moveTo(x, y + 2);
	        path.lineTo(x - 4, y - 2);
	        path.lineTo(x + 4, y - 2);
	        path.closePath();
			return path;
		}
	}
	
    private static class MaximizeIcon extends JYButtonIcon {
		public MaximizeIcon(AbstractButton b) {
			super(b, "SyntheticaNetbeans.editorTabDisplayer.maximizeButton.icon", 12, 12);
		}
		
		public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w,
				float h) {
		    float cx = w / 2;
		    float cy = h / 2;
	        // The SELECTED state, which getButtonIcon sets for the restore ID, switches from the
	        // maximize frame to the restore frames.
	        Shape s = state.isSet(SyntheticaState.State.SELECTED) ? 
	        			createRestoreShape(cx, cy) : createMaximizeShape(cx, cy);
	        g2.setPaint(getPaintColor(state));
	        // Frames are outlined, not filled.
	        g2.draw(s);
		}

		private Shape createMaximizeShape(float x, float y) {
	        GeneralPath path = new GeneralPath();
	        // A 9 by 7 rectangle plus a line one pixel below its top edge that thickens the top
	        // like a window title bar.
	        path.moveTo(x - 4.5f, y - 3.5f);
	        path.lineTo(x + 4.5f, y - 3.5f);
	        path.lineTo(x + 4.5f, y + 3.5f);
	        path.lineTo(x - 4.5f, y + 3.5f);
	        path.closePath();
	        path.moveTo(x - 4.5f, y - 2.5f);
	        path.lineTo(x + 4.5f, y - 2.5f);
			return path;
		}
		
		private Shape createRestoreShape(float x, float y) {
	        GeneralPath path = new GeneralPath();
	        // Two small frames offset up-left and down-right of the center so they overlap like
	        // stacked windows.
	        createSingleRestoreShape(path, x - 2, y - 2);
	        createSingleRestoreShape(path, x + 2, y + 1);
			return path;
		}
		
		private void createSingleRestoreShape(GeneralPath path, float x, float y) {
		    // A 5 by 4 frame around the given center with a second line one pixel below its top
		    // edge.
		    path.moveTo(x - 2.5f, y - 1.5f);
	        path.lineTo(x + 2.5f, y - 1.5f);
	        path.lineTo(x + 2.5f, y + 2.5f);
	        path.lineTo(x - 2.5f, y + 2.5f);
	        path.closePath();
	        path.moveTo(x - 2.5f, y - 0.5f);
	        path.lineTo(x + 2.5f, y - 0.5f);
		}
	}
}
