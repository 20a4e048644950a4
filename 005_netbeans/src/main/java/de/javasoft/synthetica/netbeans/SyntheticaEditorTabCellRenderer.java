/*
 * Draws NetBeans editor tabs in the Synthetica look: the tab control asks the renderer to paint,
 * and its TabPainter fills the whole component with the Synthetica tab background, then draws a
 * close icon at the right edge. Padding, button gap and the bold-when-selected choice are read
 * from UI defaults once, when the class loads. One static painter serves every renderer, so
 * setTabIndex must be called before a tab paints, and the index stays until it is set again. The
 * close icon is rebuilt on each layout and paint from the renderer's pressed, armed and selected
 * flags.
 */
package de.javasoft.synthetica.netbeans;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;
import de.javasoft.plaf.synthetica.painter.TabbedPanePainter;
import de.javasoft.plaf.synthetica.painter.UIKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

import org.netbeans.swing.tabcontrol.plaf.AbstractTabCellRenderer;
import org.netbeans.swing.tabcontrol.plaf.TabPainter;

/**
 * Renders editor tabs using the Synthetica tabbed pane painter.
 */
public class SyntheticaEditorTabCellRenderer extends AbstractTabCellRenderer {

    /**
     * Read once at class load with 4 as the fallback passed in, so later changes to these UI
     * defaults have no effect on this class.
     */
    private static int buttonGap = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.editorTabDisplayer.buttonGap", null, 4);
    private static int leftPadding = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.editorTabDisplayer.leftPadding", null, 4);
    private static int rightPadding = SyntheticaLookAndFeel.getInt("SyntheticaNetbeans.editorTabDisplayer.rightPadding", null, 4);
    private static boolean selectedTabBold = SyntheticaLookAndFeel.getBoolean("SyntheticaNetbeans.editorTabDisplayer.selectedTabBold", null, TabbedPaneDefaults.isSelectedTabBold());

    /**
     * The padding field below calls getTabInsets, which reads leftPadding and rightPadding, so
     * they must stay declared above it because static fields initialise in text order.
     */
    private static SyntheticaTabPainter tabPainter = new SyntheticaTabPainter();

    /**
     * Padding of an unselected tab; left and right come from
     * "SyntheticaNetbeans.editorTabDisplayer.leftPadding" and
     * "SyntheticaNetbeans.editorTabDisplayer.rightPadding".
     */
    private static Insets padding = getTabInsets(false);

    /**
     * Creates a renderer and sets its name to
     * SyntheticaNetBeansEditorTabCellRenderer
     */
    public SyntheticaEditorTabCellRenderer () {
        // With the default values of 4 this gives 4 + 4 + 4 + 16 = 28 wide and 0 high.
        super(tabPainter, new Dimension(padding.right + padding.left + buttonGap + 16, 0));
        setName("SyntheticaNetBeansEditorTabCellRenderer");
    }

    /**
     * Sets the tab index
     * @param index the tab index 
     */
    public void setTabIndex(int index) {
        // The painter is static, so this index applies to whichever renderer paints next, not just
        // this one.
        tabPainter.setTabIndex(index);
    }

    /** Creates insets used for padding.
     */
    private static Insets getTabInsets(boolean selected) {
        // Top and bottom come from the defaults for the given selection state, while left and
        // right always use the configured paddings.
        Insets insets = TabbedPaneDefaults.getTabInsets(selected);
        insets.left = leftPadding;
        insets.right = rightPadding;

        return insets;
    }

    /**
     * Recolours the text for the current selection on every state change and passes the new state
     * through unchanged.
     */
    protected int stateChanged(int oldState, int newState) {
        setForeground(TabbedPaneDefaults.getTabForeground(isSelected()));

        return newState;
    }

    @Override
    public void setFont(Font font) {
        // The weight is chosen when the font is set, so a bold font passed in becomes plain unless
        // the tab is selected and selectedTabBold is on.
        super.setFont(font.deriveFont(isSelected() && selectedTabBold ? Font.BOLD : Font.PLAIN));
    }

    private static class SyntheticaTabPainter implements TabPainter {


        /**
         * Forwarded to the Synthetica painter on each paint; it holds the last value set by any
         * renderer.
         */
        private int tabIndex;

        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public void paintBorder (Component c, Graphics g, int x, int y, int w, int h) {
            //Do nothing, we're already being painted into the tab area
        }

        /**
         * Only works for this renderer class, since any other component fails the cast; selected
         * and unselected tabs can get different top and bottom insets.
         */
        public Insets getBorderInsets (Component c) {
            SyntheticaEditorTabCellRenderer r = (SyntheticaEditorTabCellRenderer) c;

            return getTabInsets(r.isSelected());
        }

        public boolean isBorderOpaque() {
            return false;
        }

        /**
         * Covers the full renderer from its own origin, for example an 80 by 20 tab gives the
         * corners (0,0), (80,0), (80,20) and (0,20).
         */
        public Polygon getInteriorPolygon (Component renderer) {
            int x = 0;
            int y = 0;
            int w = renderer.getWidth();
            int h = renderer.getHeight();
            Polygon p = new Polygon();
            p.addPoint(x, y);
            p.addPoint(x + w, y);
            p.addPoint(x + w, y + h);
            p.addPoint(x, y + h);

            return p;
        }

        public void paintInterior (Graphics g, Component c) {
            SyntheticaEditorTabCellRenderer renderer = (SyntheticaEditorTabCellRenderer) c;
            Rectangle bounds = getInteriorPolygon(renderer).getBounds();
            int x = bounds.x;
            int y = bounds.y;
            int w = bounds.width;
            int h = bounds.height;

            // 0 = first tab, 1 = last tab, -1 = any tab in between
            int position = renderer.isLeftmost() ? 0 : renderer.isRightmost() ? 1 : -1;

            // A single tab that is both leftmost and rightmost gets position 0, because the
            // leftmost test runs first.
            TabbedPanePainter.getInstance().paintTabbedPaneTab(
                renderer, new SyntheticaState(getSynthState(renderer)),
                tabIndex, SwingConstants.TOP, position, 0,
                g, x, y, w, h);

            // Painted after the background so the icon sits on top of it.
            if (renderer.isShowCloseButton()) {
                paintCloseButton(g, c);
            }
        }
        
        /**
         * Each true flag ORs in one Synth bit, for example a selected, hovered tab yields SELECTED
         * | MOUSE_OVER.
         */
        private int getSynthState (SyntheticaEditorTabCellRenderer renderer) {
            int state = 0;

            if (renderer.isSelected()) {
                state |= SynthConstants.SELECTED;
            }

            if (renderer.isArmed()) {
                state |= SynthConstants.MOUSE_OVER;
            }

            if (!renderer.isEnabled()) {
                state |= SynthConstants.DISABLED;
            }

            if (renderer.isPressed()) {
                state |= SynthConstants.PRESSED;
            }

            // The selected tab of the active editor also gets MOUSE_OVER, so it is drawn like a
            // hovered tab even without the pointer over it.
            if (renderer.isActive() && renderer.isSelected()) {
                state |= SynthConstants.MOUSE_OVER;
            }

            return state;
        }

        public void getCloseButtonRectangle (JComponent c, Rectangle buttonRect, Rectangle bounds) {
            SyntheticaEditorTabCellRenderer renderer = (SyntheticaEditorTabCellRenderer) c;

            boolean rightClip = renderer.isClipRight();
            boolean leftClip = renderer.isClipLeft();
            boolean notSupported = !renderer.isShowCloseButton();

            // A clipped tab or one without a close button gets an empty rectangle at (-100,-100),
            // which lies outside the component, so hit tests and painting there miss.
            if (leftClip || rightClip || notSupported) {
                buttonRect.x = -100;
                buttonRect.y = -100;
                buttonRect.width = 0;
                buttonRect.height = 0;
            } else {
                Icon icon = createCloseIcon(renderer);
                int iconWidth = icon.getIconWidth();
                int iconHeight = icon.getIconHeight();

                Insets insets = c.getInsets();
                // Right-aligned inside the right inset and centred vertically between the insets,
                // nudged up by the -1 and never above bounds.y; for a height of 24, insets of 3
                // and a 10-pixel icon: (24-3-3-10-1)/2+3 = 6.
                buttonRect.x = bounds.x + bounds.width - iconWidth - insets.right;
                buttonRect.y = bounds.y + Math.max(0,
                    (bounds.height - insets.top - insets.bottom - iconHeight - 1) / 2 + insets.top);

                buttonRect.width = iconWidth;
                buttonRect.height = iconHeight;
            }
        }

        /**
         * Uses the same flag that getCloseButtonRectangle checks, so both agree on whether a
         * button exists.
         */
        public boolean supportsCloseButton (JComponent renderer) {
            return ((AbstractTabCellRenderer) renderer).isShowCloseButton();
        }

        private void paintCloseButton (Graphics g, Component c) {
            // Bounds start at 0,0 because painting happens in the renderer's own coordinates.
            Rectangle bounds = new Rectangle(0,0,c.getWidth(),c.getHeight());
            Rectangle buttonRect = new Rectangle();
            getCloseButtonRectangle((JComponent)c, buttonRect, bounds);

            SyntheticaEditorTabCellRenderer r = (SyntheticaEditorTabCellRenderer) c;
            // A fresh icon is built for painting; on a clipped tab it is drawn at (-100,-100) and
            // so stays out of view.
            Icon icon = createCloseIcon(r);
            icon.paintIcon(c, g, buttonRect.x, buttonRect.y);
        }

        private Icon createCloseIcon (SyntheticaEditorTabCellRenderer r) {
            int state = 0;

            // Pressed wins over hover, and either applies only while the pointer is inside the
            // close button.
            if (r.inCloseButton() && r.isPressed()) {
                state |= SynthConstants.PRESSED;
            } else if (r.inCloseButton() && r.isArmed()) {
                state |= SynthConstants.MOUSE_OVER;
            }

            if (r.isSelected()) {
                state |= SynthConstants.SELECTED;
            }

            SynthStyle ss = SynthLookAndFeel.getStyle(r, Region.LABEL);
            SynthContext sc = new SynthContext(r, Region.LABEL, ss, state);

            // The icon is looked up under this key, with state-specific variants loaded on paint.
            return new CloseIcon(sc, "JYTabbedPane.tab.closeButton.icon");
        }
    }

    /**
     * Loads the base icon at construction and reloads a state-specific one whenever the painted
     * state differs from the last one; cachedState starts at 0, so painting in state 0 keeps the
     * base icon.
     */
    private static class CloseIcon extends SyntheticaBasicIconPainter {
        private String key;
        private Icon cachedIcon;
        private int cachedState;

        public CloseIcon(SynthContext sc, String uiKey) {
            // 10 by 10 is the size handed to the basic painter used when no themed icon loads.
            super(sc, 10, 10);
            key = uiKey;
            cachedIcon = SyntheticaLookAndFeel.loadIcon(uiKey, sc.getComponent());
        }

        public void paintIcon(SynthContext sc, Graphics g, int x, int y, int w, int h) {
            // A null context is treated as state 0 and painted without a component.
            int state = sc == null ? 0 : sc.getComponentState();
            if (state != cachedState) {
                cachedState = state;
                UIKey uiKey = new UIKey(key, new SyntheticaState(cachedState), "");
                cachedIcon = SyntheticaLookAndFeel.loadIcon(uiKey.get(), sc == null ? null : sc.getComponent());
            }
            if (cachedIcon != null) {
                cachedIcon.paintIcon(sc == null ? null : sc.getComponent(), g, x, y);
            } else {
                // No themed icon was found for this state, so the basic painter draws it instead.
                super.paintIcon(sc, g, x, y, w, h);
            }
            
        }

        public void paint2D(SynthContext sc, Graphics2D g2, float x, float y, float w, float h) {
            int state = sc.getComponentState();

            // Pressed takes precedence over hover, and any other state is drawn in black.
            if ((state & SynthConstants.PRESSED) > 0) {
                g2.setPaint(new Color(0X606060));
            } else if ((state & SynthConstants.MOUSE_OVER) > 0) {
                g2.setPaint(new Color(0XE70000));
            } else {
                g2.setPaint(new Color(0));
            }

            // Two diagonal strokes between (3,2) and (8,7) form a cross inside the 10 by 10 area.
            GeneralPath path = new GeneralPath();
            path.moveTo(3, 2);
            path.lineTo(8, 7);
            path.moveTo(8, 2);
            path.lineTo(3, 7);
            g2.draw(path);
        }

        public int getIconWidth() {
            // The size follows the loaded icon so the close-button rectangle matches what is
            // drawn; without one it falls back to the basic painter's size.
            return cachedIcon == null ? super.getIconWidth() : cachedIcon.getIconWidth();
        }

        public int getIconHeight() {
            return cachedIcon == null ? super.getIconHeight() : cachedIcon.getIconHeight();

        }
    }
}
