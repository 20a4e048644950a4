/*
 * Paints NetBeans view-tab strips in the Synthetica look: PanelPainter fills the component
 * background, TabbedPanePainter draws each tab, and HtmlRenderer draws tab text using fonts,
 * insets and colours taken from TabbedPaneDefaults. Spacing values are read once, when the class
 * loads, from look-and-feel keys with fallback numbers. getControlButtons builds the pin/slide and
 * close button panel on its first call, and paintTabContent positions that panel on the selected
 * tab. Until the panel exists, getButtonIcon defers to the superclass; after that it returns icons
 * stored in the buttons' actions. The nested icon classes draw vector fallback shapes, most of
 * them tinted by getPaintColor according to the button state.
 */
package de.javasoft.synthetica.netbeans;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.PanelPainter;
import de.javasoft.plaf.synthetica.painter.TabbedPanePainter;
import de.javasoft.swing.JYButtonIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.geom.GeneralPath;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

import org.netbeans.swing.tabcontrol.TabDisplayer;
import org.netbeans.swing.tabcontrol.plaf.AbstractViewTabDisplayerUI;
import org.netbeans.swing.tabcontrol.plaf.TabControlButton;
import org.netbeans.swing.tabcontrol.plaf.TabControlButtonFactory;
import org.openide.awt.HtmlRenderer;

public class SyntheticaViewTabDisplayerUI extends AbstractViewTabDisplayerUI {

    /**
     * Width of the horizontal strut placed before each control button in the panel; falls back to
     * 3 when the key is unset.
     */
    private static int buttonGap = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.viewTabDisplayer.buttonGap", null, 3) ;
    private static int leftPadding = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.viewTabDisplayer.leftPadding", null, 6) ;
    private static int rightPadding = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.viewTabDisplayer.rightPadding", null, 4) ;
    /**
     * Extra pixels added to the preferred strip height, on top of the text height and all insets.
     */
    private static int relativeTabHeight = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.viewTabDisplayer.relativeTabHeight", null, 2) ;
    /**
     * Falls back to the Synthetica UIManager flag read by TabbedPaneDefaults when the
     * netbeans-specific key is unset.
     */
    private static boolean selectedTabBold = SyntheticaLookAndFeel.getBoolean("SyntheticaNetbeans.viewTabDisplayer.selectedTabBold", null, TabbedPaneDefaults.isSelectedTabBold()) ;

    /**
     * With zero width, the text starts right at the left inset, and drawBump is always passed a
     * zero width.
     */
    private static int bumpWidth = 0 ; // no bump visible
    /**
     * Depends on declaration order: leftPadding and rightPadding must already be initialised when
     * this runs, or the insets would get zero padding. These unselected-tab insets are used only
     * by getPreferredSize.
     */
    private static Insets tabInsets = getTabInsets(false) ;

    /**
     * A single instance is mutated and returned by every getPreferredSize call; only its height
     * changes, and the width stays 100.
     */
    private Dimension prefSize;

    private JPanel buttonsPanel;
    private TabControlButton pinButton;
    private TabControlButton closeButton;

    /**
     * One icon instance of each kind serves every request; getButtonIcon overwrites its state
     * before returning it, so the icon always reflects the most recent request.
     */
    private MinimizeIcon minimizeIcon = new MinimizeIcon(getSyntheticaState(0)) ;
    private RestoreIcon restoreIcon = new RestoreIcon(getSyntheticaState(0)) ;

    /**
     * Instances are created only through createUI.
     */
    private SyntheticaViewTabDisplayerUI(TabDisplayer displayer) {
        super(displayer);
        prefSize = new Dimension (100,14);
    }

    /**
     * The component must be a TabDisplayer; any other type fails the cast with a
     * ClassCastException.
     */
    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaViewTabDisplayerUI((TabDisplayer) c);
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // Opacity makes paint fill the whole background before the tabs are drawn.
        c.setOpaque(true);
    }

    protected AbstractViewTabDisplayerUI.Controller createController() {
        return new ControllerExt();
    }

    /** Get the text font. */
    protected Font getTxtFont() {
        // The plain variant is always used here; selected tabs are made bold through HTML markup
        // in paintTabContent instead.
        return TabbedPaneDefaults.getTabFont().deriveFont(Font.PLAIN) ;
    }

    /**
     * Example: font height 16, component insets 1+1, tab insets 4+2 and relativeTabHeight 2 give a
     * preferred height of 26.
     */
    public Dimension getPreferredSize(JComponent c) {
        FontMetrics fm = getTxtFontMetrics();
        // Without font metrics, a text height of 14 is assumed.
        int height = fm == null ? 14 : fm.getHeight();
        Insets insets = c.getInsets();
        prefSize.height = height + insets.top + insets.bottom + tabInsets.top + tabInsets.bottom + relativeTabHeight;
        return prefSize;
    }

    /** Get the tab insets for a selected or unselected tab */
    private static Insets getTabInsets(boolean selected) {
        // The left and right values are overwritten with the padding settings, which discards the
        // one-pixel widening applied by TabbedPaneDefaults; top and bottom are kept.
        Insets insets = TabbedPaneDefaults.getTabInsets(selected);
        insets.left = leftPadding ;
        insets.right = rightPadding ;
        return insets;
    }

    public void paint(Graphics g, JComponent c) {
        // The background goes down before super.paint so the tabs are drawn on top of it.
        if (c.isOpaque()) {
            PanelPainter.getInstance().paintPanelBackground(c, new SyntheticaState(), g, 0, 0, c.getWidth(), c.getHeight()) ;
        }
        super.paint(g, c);
    }

    /**
     * Centres the text vertically inside the insets. Example: height 20 with insets top 4 and
     * bottom 2 gives h 14; with font height 12 and ascent 10, the baseline is y + 4 + 1 + 10.
     */
    protected void paintTabContent(Graphics g, int index, String text,
                                   int x, int y, int width, int height) {
        boolean selected = isSelected(index);
        FontMetrics fm = getTxtFontMetrics();
        // Insets are computed per call because selected and unselected tabs use different top and
        // bottom values.
        Insets insets = getTabInsets(selected);
        int h = height - insets.top - insets.bottom;
        y += insets.top;
        int baseline = y + (h - fm.getHeight()) / 2 + fm.getAscent();
        int txtX = x + insets.left + bumpWidth;
        int txtWidth = width - insets.left - insets.right;

        // Place close/pin buttons on the selected tab
        Component buttonContainer = getControlButtons();
        // Buttons go only on the selected tab: the text width shrinks by the panel width, and the
        // panel is right-aligned inside the right inset and centred within the inner height.
        if (selected && null != buttonContainer) {
            Dimension size = buttonContainer.getPreferredSize();
            txtWidth -= size.width;
            buttonContainer.setLocation (x + width - size.width - insets.right,
                    y + (h - size.height) / 2);
        }
        drawBump(g, index, x + insets.left, y, bumpWidth, height);

        // Bold is achieved by wrapping the label in HTML bold tags, which HtmlRenderer interprets.
        if (selected && selectedTabBold) {
            text = "<html><b>" + text + "</b></html>" ;
        }
        // STYLE_TRUNCATE shortens text that does not fit in txtWidth.
        HtmlRenderer.renderString(text, g, txtX, baseline, txtWidth, h,
                getTxtFont(), TabbedPaneDefaults.getTabForeground(selected), HtmlRenderer.STYLE_TRUNCATE, true);
    }
    
    private void drawBump(Graphics g, int index, int x, int y, int width, int height) {
        // not used in Synthetica look and feel
    }

    protected void paintTabBorder(Graphics g, int index,
                                  int x, int y, int width, int height) {
        // not used in Synthetica look and feel
    }

    protected void paintTabBackground(Graphics g, int index,
                                      int x, int y, int width, int height) {
        // Only the selected flag is passed; hover and other states are not distinguished for the
        // tab background.
        SyntheticaState state = new SyntheticaState(isSelected(index) ? SynthConstants.SELECTED : 0) ;
        int tabCount = getDataModel().getTabs().size() ;
        int position = -1 ;

        // position: 0 = first, 1 = last, 2 = only, -1 = middle
        boolean stretchedTabs = (displayer.getComponentCount() == 1) ;
        if (stretchedTabs) {
            // Example with three tabs: index 0 gives 0, index 1 gives -1, index 2 gives 1, and a
            // negative index (the area behind the tabs) gives 2.
            position = (tabCount == 1 || index < 0) ? 2 : index == 0 ? 0 : index == tabCount - 1 ? 1 : -1 ;
        } else {
            // In this mode, tabs only ever get 0 or -1; the position 1 is reserved for the area
            // behind the tabs, and 2 is never used.
            position = index < 0 ? 1 : index == 0 || tabCount == 1 ? 0 : -1 ;

            // area behind the tabs (index < 0) is shifted by one pixel
            x += index < 0 ? 1 : 0 ;
            width -= index < 0 ? 1 : 0 ;
        }
        // Tabs are always painted with top placement, whatever the actual orientation.
        TabbedPanePainter.getInstance().paintTabbedPaneTab(displayer, state, index, SwingConstants.TOP, position, 0, g, x, y, width, height) ;
    }

    protected Component getControlButtons() {
        // The panel is built lazily and cached; later calls return the same instance.
        if (buttonsPanel == null) {
            // The superclass result is discarded; the panel returned is always this class's own.
            super.getControlButtons();
            // BoxLayout needs its target container, so it can be set only after the panel exists.
            buttonsPanel = new JPanel(null);
            buttonsPanel.setLayout(new BoxLayout (buttonsPanel, BoxLayout.LINE_AXIS));
            buttonsPanel.setOpaque(false);

            // The pin/slide button is created only when the displayer has window-system info.
            if (displayer.getContainerWinsysInfo() != null) {
                buttonsPanel.add(Box.createHorizontalStrut(buttonGap));
                pinButton =
                        TabControlButtonFactory.createSlidePinButton(displayer);
                // The action serves as a property store: getButtonIcon reads these icons back by
                // key, so the numeric suffixes must match the button ID values it appends to
                // "SmallIcon".
                pinButton.setAction(new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                    }
                });
                pinButton.getAction().putValue("SmallIcon2", new PinIcon(pinButton)) ;
                pinButton.getAction().putValue("SmallIcon5", new SlideLeftIcon(pinButton)) ;
                pinButton.getAction().putValue("SmallIcon6", new SlideRightIcon(pinButton)) ;
                pinButton.getAction().putValue("SmallIcon7", new SlideDownIcon(pinButton)) ;
                pinButton.setRolloverEnabled(true);
                pinButton.setSelected(true);
                buttonsPanel.add(pinButton);
            }

            // The close button appears when there is no window-system info, or when that info
            // allows closing.
            if (displayer.getContainerWinsysInfo() == null ||
                    displayer.getContainerWinsysInfo().isTopComponentClosingEnabled()) {
                buttonsPanel.add(Box.createHorizontalStrut(buttonGap));
                closeButton = TabControlButtonFactory.createCloseButton(displayer);
                closeButton.setAction(new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                    }
                });
                // Stored under the plain "SmallIcon" key, which getButtonIcon reads for the close
                // button ID.
                closeButton.getAction().putValue("SmallIcon", new CloseIcon(closeButton)) ;
                closeButton.setRolloverEnabled(true);
                closeButton.setSelected(true);
                buttonsPanel.add(closeButton);
            }
            // The panel is given an explicit size so that the setLocation call in paintTabContent
            // leaves it with usable bounds.
            buttonsPanel.setSize(buttonsPanel.getPreferredSize());

        }

        return buttonsPanel;
    }

    /**
     * Returns null for unknown IDs, and for a pin or close ID whose button was not created.
     */
    public Icon getButtonIcon(int buttonId, int buttonState) {
        if (buttonsPanel == null) {
            return super.getButtonIcon(buttonId, buttonState) ;
        }

        switch (buttonId) {
            case TabControlButton.ID_CLOSE_BUTTON :
                return closeButton == null ? null : (Icon) closeButton.getAction().getValue("SmallIcon") ;
            case TabControlButton.ID_PIN_BUTTON :
            case TabControlButton.ID_SLIDE_LEFT_BUTTON :
            case TabControlButton.ID_SLIDE_RIGHT_BUTTON :
            case TabControlButton.ID_SLIDE_DOWN_BUTTON :
                // Example: a buttonId of 5 looks up "SmallIcon5", which holds the slide-left icon
                // stored in getControlButtons.
                return pinButton == null ? null : (Icon) pinButton.getAction().getValue("SmallIcon" + buttonId) ;
            case TabControlButton.ID_RESTORE_GROUP_BUTTON :
                // Mutates the shared icon; a caller holding the previous result sees the new state
                // too.
                restoreIcon.setState(getSyntheticaState(buttonState)) ;
                return restoreIcon ;
            case TabControlButton.ID_SLIDE_GROUP_BUTTON :
                minimizeIcon.setState(getSyntheticaState(buttonState)) ;
                return minimizeIcon ;
            default :
                return null ;
        }
    }

    /**
     * Maps the disabled, pressed and rollover button states to disabled, pressed and hover; any
     * other value leaves the default state.
     */
    private SyntheticaState getSyntheticaState(int buttonState) {
        SyntheticaState state = new SyntheticaState() ;
        if (buttonState == TabControlButton.STATE_DISABLED) {
            state.setState(SyntheticaState.State.DISABLED) ;
        } else if (buttonState == TabControlButton.STATE_PRESSED) {
            state.setState(SyntheticaState.State.PRESSED) ;
        } else if (buttonState == TabControlButton.STATE_ROLLOVER) {
            state.setState(SyntheticaState.State.HOVER) ;
        }
        return state ;
    }

    /**
     * Forwards state changes unchanged to the superclass controller.
     */
    protected class ControllerExt extends Controller {

        protected ControllerExt() {
        }

        public void stateChanged(ChangeEvent event) {
            super.stateChanged(event);
        }
    }

    /**
     * Fallback shape: a 7x7 square outline centred in the icon, with four short horizontal strokes
     * inside it.
     */
    private static class PinIcon extends JYButtonIcon {

        public PinIcon(AbstractButton b) {
            super(b, "SyntheticaNetbeans.viewTabDisplayer.pinButton.icon", 10, 10);
        }

        /**
         * The x and y arguments are ignored; the shape is centred on half of w and h.
         */
        public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w, float h) {
            float cx = w / 2f ;
            float cy = h / 2f ;
            Shape s = createShape(cx, cy);

            g2.setPaint(getPaintColor(state)) ;
            g2.draw(s) ;
        }
        
        private Shape createShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(x - 3.5f, y - 3.5f) ;
            path.lineTo(x + 3.5f, y - 3.5f) ;
            path.lineTo(x + 3.5f, y + 3.5f) ;
            path.lineTo(x - 3.5f, y + 3.5f) ;
            path.closePath() ;

            path.moveTo(x - 0.7f, y - 1.5f) ;
            path.lineTo(x + 0.7f, y - 1.5f) ;
            path.moveTo(x - 1.5f, y - 0.5f) ;
            path.lineTo(x + 1.5f, y - 0.5f) ;
            path.moveTo(x - 1.5f, y + 0.5f) ;
            path.lineTo(x + 1.5f, y + 0.5f) ;
            path.moveTo(x - 0.7f, y + 1.5f) ;
            path.lineTo(x + 0.7f, y + 1.5f) ;

            return path;
        }
    }

    /**
     * Fallback shape: a filled triangle pointing left, with a narrow outlined bar to the right of
     * the centre.
     */
    private static class SlideLeftIcon extends JYButtonIcon {

        public SlideLeftIcon(AbstractButton b) {
            super(b, "SyntheticaNetbeans.viewTabDisplayer.slideLeftButton.icon", 10, 10);
        }

        public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w, float h) {
            float cx = w / 2f ;
            float cy = h / 2f ;
            // The triangle is filled and then outlined so its edges match the stroked bar.
            Shape s = createArrowShape(cx, cy);
            g2.setPaint(getPaintColor(state));
            g2.fill(s);
            g2.draw(s);

            s = createRectShape(cx, cy) ;
            g2.draw(s) ;
        }
        
        private Shape createArrowShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(x - 4f, y) ;

            path.lineTo(x - 1f, y - 2.5f) ;
            path.lineTo(x - 1f, y + 2.5f) ;
            path.closePath() ;

            return path;
        }

        private Shape createRectShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(x + 1.5f, y - 3.5f) ;
            path.lineTo(x + 3.5f, y - 3.5f) ;
            path.lineTo(x + 3.5f, y + 3.5f) ;
            path.lineTo(x + 1.5f, y + 3.5f) ;
            path.closePath() ;

            return path ;
        }
    }

    /**
     * Mirror image of SlideLeftIcon: the triangle points right and the bar sits left of the
     * centre.
     */
    private static class SlideRightIcon extends JYButtonIcon {

        public SlideRightIcon(AbstractButton b) {
            super(b, "SyntheticaNetbeans.viewTabDisplayer.slideRightButton.icon", 10, 10);
        }
            
        public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w, float h) {
            float cx = w / 2f ;
            float cy = h / 2f ;
            Shape s = createArrowShape(cx, cy);
            g2.setPaint(getPaintColor(state));
            g2.fill(s);
            g2.draw(s);

            s = createRectShape(cx, cy) ;
            g2.draw(s) ;
        }


        private Shape createArrowShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(x + 4f, y) ;

            path.lineTo(x + 1f, y - 2.5f) ;
            path.lineTo(x + 1f, y + 2.5f) ;
            path.closePath() ;

            return path;
        }

        private Shape createRectShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(x - 1.5f, y - 3.5f) ;
            path.lineTo(x - 3.5f, y - 3.5f) ;
            path.lineTo(x - 3.5f, y + 3.5f) ;
            path.lineTo(x - 1.5f, y + 3.5f) ;
            path.closePath() ;

            return path ;
        }
    }

    /**
     * Fallback shape: a filled triangle pointing down below the centre, with a flat outlined bar
     * across the top.
     */
    private static class SlideDownIcon extends JYButtonIcon {

        public SlideDownIcon(AbstractButton b) {
            super(b, "SyntheticaNetbeans.viewTabDisplayer.slideDownButton.icon", 10, 10);
        }

        public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w, float h) {
            float cx = w / 2f ;
            float cy = h / 2f ;
            Shape s = createArrowShape(cx, cy);
            g2.setPaint(getPaintColor(state));
            g2.fill(s);
            g2.draw(s);

            s = createRectShape(cx, cy) ;
            g2.draw(s) ;
        }

        private Shape createArrowShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(x, y + 4f) ;

            path.lineTo(x - 2.5f, y + 1f) ;
            path.lineTo(x + 2.5f, y + 1f) ;
            path.closePath() ;

            return path;
        }

        private Shape createRectShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(x - 3.5f, y - 3.5f) ;
            path.lineTo(x + 3.5f, y - 3.5f) ;
            path.lineTo(x + 3.5f, y - 1.5f) ;
            path.lineTo(x - 3.5f, y - 1.5f) ;
            path.closePath() ;

            return path ;
        }
    }

    /**
     * Fallback shape: an X made of two 5-pixel diagonals. Its colour is chosen here rather than by
     * getPaintColor: black by default, grey when pressed, red on hover, and pressed takes
     * precedence over hover.
     */
    private static class CloseIcon extends JYButtonIcon {

        public CloseIcon(AbstractButton b) {
            super(b, "JYTabbedPane.tab.closeButton.icon", 10, 10);            
        }

        public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w, float h) {
            Color color = new Color(0x000000) ;
            if (state.isSet(SyntheticaState.State.PRESSED)) {
                color = new Color(0x606060) ;
            } else if (state.isSet(SyntheticaState.State.HOVER)) {
                color = new Color(0xe70000) ;
            }

            float cx = w / 2f ;
            float cy = h / 2f ;
            Shape s = createShape(cx, cy);
            g2.setPaint(color);
            g2.draw(s);        
        }

        private Shape createShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(x - 2.5f, y - 2.5f) ;
            path.lineTo(x + 2.5f, y + 2.5f) ;

            path.moveTo(x + 2.5f, y - 2.5f) ;
            path.lineTo(x - 2.5f, y + 2.5f) ;

            return path ;
        }
    }

    /**
     * Fallback shape: a double horizontal line near the bottom of a 14x14 box.
     */
    private static class MinimizeIcon extends JYButtonIcon {

        public MinimizeIcon(SyntheticaState state) {
            super(state, "SyntheticaNetbeans.viewTabDisplayer.minimizeButton.icon", 14, 14) ;
        }

        public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w, float h) {
            float cx = w / 2f ;
            float cy = h / 2f ;
            Shape s = createShape(cx, cy) ;

            g2.setPaint(getPaintColor(state)) ;
            g2.draw(s) ;
        }

        /**
         * The arguments are unused; the coordinates are fixed for the 14x14 size given in the
         * constructor.
         */
        private Shape createShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(3f, 10f) ;
            path.lineTo(11f, 10f) ;
            path.moveTo(3f, 11f) ;
            path.lineTo(11f, 11f) ;

            return path ;
        }
        
    }
    /**
     * Keeps the RGB of Button.foreground and varies only its alpha: disabled gives 0x50 for a dark
     * foreground and 0x60 for a light one, hover gives 0x88 for dark and 0xff for light, and
     * pressed or no state gives 0xff. Disabled is checked first.
     */
    private static Color getPaintColor(SyntheticaState state) {
        Color color = UIManager.getColor("Button.foreground") ;
        // Index 2 of the HSB result is brightness; a value below 0.5 counts as a dark foreground.
        boolean isDarkForeground = (Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), new float[3])[2] < 0.5) ;
        int alpha = 0xff ;
        if (state.isSet(SyntheticaState.State.DISABLED)) {
            alpha = isDarkForeground ? 0x50 : 0x60 ;
        } else if (state.isSet(SyntheticaState.State.PRESSED)) {
            alpha = 0xff ;
        } else if (state.isSet(SyntheticaState.State.HOVER)) {
            alpha = isDarkForeground ? 0x88 : 0xff ;
        }
        // Example: alpha 0x50 and foreground 0x333333 combine into 0x50333333, and the true flag
        // makes Color keep that alpha.
        int rgba = (alpha << 24)  | (color.getRGB() & 0xffffff) ;
        return new Color(rgba, true) ;
    }

    /**
     * Fallback shape with fixed 14x14 coordinates: a double line across the top, a rectangle below
     * it, a vertical line splitting that rectangle, and a horizontal line across its right half.
     */
    private static class RestoreIcon extends JYButtonIcon {

        public RestoreIcon(SyntheticaState state) {
            super(state, "SyntheticaNetbeans.viewTabDisplayer.restoreButton.icon", 14, 14) ;
        }

        public void paintFallback2DIcon(SynthContext sc, SyntheticaState state, Graphics2D g2, float x, float y, float w, float h) {
            float cx = w / 2f ;
            float cy = h / 2f ;
            Shape s = createShape(cx, cy) ;

            g2.setPaint(getPaintColor(state)) ;
            g2.draw(s) ;
        }

        private Shape createShape(float x, float y) {
            GeneralPath path = new GeneralPath() ;

            path.moveTo(3f, 3f) ;
            path.lineTo(11f, 3f) ;

            path.moveTo(3f, 4f) ;
            path.lineTo(11f, 4f) ;
            path.lineTo(11f, 11f) ;
            path.lineTo(3f, 11f) ;
            path.lineTo(3f, 4f) ;

            path.moveTo(7f, 4f) ;
            path.lineTo(7f, 11f) ;
            path.moveTo(7f, 7f) ;
            path.lineTo(11f, 7f) ;

            return path ;
        }
    }
}
