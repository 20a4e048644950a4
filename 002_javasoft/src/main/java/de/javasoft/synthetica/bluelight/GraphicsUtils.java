/*
 * Adds text shadows and foreground overrides before the inherited text painting runs. paintText
 * reads the Synth state bits, region and component name, may replace the graphics colour for
 * buttons and white-text cell renderers, then picks a bright or dark shadow for the case at hand.
 * Both shadow kinds go through paintShadow, which scales the offsets and either draws one offset
 * translucent copy of the text or delegates to the inherited shadow routine. The two settings
 * fields are read once when an instance is created, so later changes to those UI defaults do not
 * affect an existing instance.
 */
package de.javasoft.synthetica.bluelight;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.OS;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.table.TableCellRenderer;

/**
 * Customization class for painting attractive text shadows.
 */
public class GraphicsUtils extends de.javasoft.plaf.synthetica.GraphicsUtils {
    /**
     * Global switch; a component can still turn shadows off through a client property checked in
     * paintText.
     */
    private boolean textShadowEnabled = SyntheticaLookAndFeel.getBoolean("SyntheticaBlueLight.textShadowEnabled", null, true);
    /**
     * True selects the single offset-copy shadow in paintShadow instead of the inherited
     * multi-pass one.
     */
    private boolean useSimpleTextShadow = SyntheticaLookAndFeel.getBoolean("SyntheticaBlueLight.useSimpleTextShadow", null, true);
    /**
     * Replacement text colours used for toolbar buttons and unfilled buttons.
     */
    private Color optionalForeground = Color.BLACK;
    private Color optionalForeground_disabled = new Color(0x50000000, true);

    @Override
    public void paintText(SynthContext context, Graphics g, String text, int x, int y, int mnemonicIndex) {
        JComponent comp = context.getComponent();
        String name = comp.getName();
        Region r = context.getRegion();
        boolean is_selected = (context.getComponentState() & SynthConstants.SELECTED) > 0;
        boolean is_disabled = (context.getComponentState() & SynthConstants.DISABLED) > 0;
        boolean is_mouse_over = (context.getComponentState() & SynthConstants.MOUSE_OVER) > 0;
        boolean is_pressed = (context.getComponentState() & SynthConstants.PRESSED) > 0;
        Component parent = comp.getParent();
        Component grandparent = parent == null ? null : parent.getParent();
        // respect focus property can be set globally or for each component separately
        boolean respectFocus = SyntheticaLookAndFeel.getBoolean("Synthetica.cellRenderer.respectFocus", comp, false);
        // For cell renderers, the grandparent is normally the list, table or tree that hosts the
        // renderer, so its focus stands for the cell's focus.
        boolean has_focus = respectFocus && grandparent != null ? grandparent.hasFocus() : false;
        // A table that is editing a cell counts as focused, even though the editor holds the real
        // focus.
        if ("Table.cellRenderer".equals(name) && respectFocus && grandparent instanceof JTable && ((JTable) grandparent).getCellEditor() != null)
            has_focus = true;
        JComponent parentc = parent instanceof JComponent ? (JComponent) parent : null;
        boolean is_in_toolbar = parentc instanceof JToolBar;

        Color col = g.getColor();
        JToolBar transToolBar = null;

        if (r == Region.BUTTON || r == Region.TOGGLE_BUTTON) {
            // Pressed but unselected buttons get their text moved down one pixel to look pushed
            // in.
            if (is_pressed && !is_selected)
                y += 1;
            // An opaque toolbar ancestor suppresses button shadows further down.
            transToolBar = SyntheticaLookAndFeel.findOpaqueParentOfClass(JToolBar.class, comp, false);
            // Only colours coming from the UI defaults are replaced, so a foreground set by the
            // application is kept; hover and press keep the themed colour.
            if (is_in_toolbar && col instanceof UIResource && !"ButtonBar".equals(parentc.getName()) && !is_mouse_over && !is_pressed) {
                col = is_disabled ? optionalForeground_disabled : optionalForeground;
                g.setColor(col);
            } else if (!((AbstractButton) comp).isContentAreaFilled() || !SyntheticaLookAndFeel.isOpaque(comp)) {
                // Names starting with XMenu keep their colour even on unfilled buttons.
                if (col instanceof UIResource && (name == null || !name.startsWith("XMenu"))) {
                    col = is_disabled ? optionalForeground_disabled : optionalForeground;
                    g.setColor(col);
                }
            }
        } else if ((r == Region.LABEL || r == Region.CHECK_BOX) && -1 == comp.getForeground().getRGB()) {
            // Only white-foreground labels and check boxes reach here (getRGB of -1 is opaque
            // white), and only known cell renderers are adjusted.
            if ("List.cellRenderer".equals(name) || "Table.cellRenderer".equals(name)
                    || "Tree.cellRenderer".equals(name) || "JYCheckBoxTree.cellRenderer".equals(name)) {
                // we need custom focus handling for cell renderers
                if (!((grandparent instanceof JTable) || (grandparent instanceof JTree) || (grandparent instanceof JList))
                        || ((grandparent instanceof JTree) && (grandparent instanceof TableCellRenderer))) {
                    // search the focused ancestor
                    Component ggp = grandparent;
                    // Renderers nested elsewhere, e.g. inside an editor, search up the ancestors
                    // for the first component that has focus.
                    while (ggp != null && !ggp.hasFocus()) {
                        ggp = ggp.getParent();
                    }
                    // A focused root pane is not taken as focus for the cell.
                    has_focus = ggp != null && !(ggp instanceof JRootPane) ? ggp.hasFocus() : false; // root pane is ignored
                }
                if (respectFocus && !has_focus) {
                    // An unfocused cell gets black text instead of white when focus is respected,
                    // and no dark shadow follows in that case.
                    g.setColor(optionalForeground);
                }
            }
        }
        // Shadows need both the global setting and the component's client property, which defaults
        // to the global value.
        if (textShadowEnabled && SyntheticaLookAndFeel.getClientProperty("Synthetica.textShadowEnabled", comp, textShadowEnabled)) {
            if (r == Region.MENU && ((JMenu) comp).isTopLevelMenu()) {
                Window window = SwingUtilities.getWindowAncestor(comp);
                // A client property can mark a menu as hovered even when the Synth state lacks the
                // flag.
                is_mouse_over = is_mouse_over | SyntheticaLookAndFeel.getClientProperty("Synthetica.MOUSE_OVER", comp, false);
                // bright shadow for idle menus, dark shadow for highlighted menus of an active window
                if (window != null && window.isActive() && !is_mouse_over && !is_selected) {
                    paintBrightShadow(comp, g, x, y, text, mnemonicIndex);
                } else if (window != null && window.isActive() && (is_mouse_over || is_selected) && !is_disabled) {
                    paintDarkShadow(comp, g, x, y, text, mnemonicIndex);
                }
            } else if (r == Region.MENU && is_selected) {
                paintDarkShadow(comp, g, x, y, text, mnemonicIndex);
            } else if (comp instanceof JMenuItem && is_mouse_over) {
                paintDarkShadow(comp, g, x, y, text, mnemonicIndex);
            } else if (r == Region.LABEL && "TableHeader.renderer".equals(name)) {
                paintDarkShadow(comp, g, x, y, text, mnemonicIndex);
            } else if (r == Region.LABEL && -1 == comp.getForeground().getRGB()) {
                if (has_focus && ("List.cellRenderer".equals(name) || "Table.cellRenderer".equals(name)
                        || "Tree.cellRenderer".equals(name))) {
                    paintDarkShadow(comp, g, x, y, text, mnemonicIndex);
                } else if ("ComboBox.listRenderer".equals(name) && grandparent != null && "ComboBox.list".equals(grandparent.getName())) {
                    paintDarkShadow(comp, g, x, y, text, mnemonicIndex);
                }
            } else if (r == Region.BUTTON || r == Region.TOGGLE_BUTTON) {
                // Buttons inside an opaque toolbar, and disabled buttons, get no shadow.
                if (transToolBar == null && !is_disabled) {
                    // Compares against the colour possibly replaced above, so a hovered toolbar
                    // button drawn black gets a bright shadow and white text gets a dark one.
                    if (is_mouse_over && !is_pressed && !is_selected && g.getColor().equals(Color.BLACK)) {
                        paintBrightShadow(comp, g, x, y, text, mnemonicIndex);
                    } else if (g.getColor().equals(Color.WHITE)) {
                        paintDarkShadow(comp, g, x, y, text, mnemonicIndex);
                    }
                }
            }
        }
        // The real text is painted last so it lies on top of its shadow.
        super.paintText(context, g, text, x, y, mnemonicIndex);
    }

    private void paintBrightShadow(JComponent source, Graphics g, int x, int y, String text, int underLine_pos) {
        // White shadow at opacity .75, one pixel below the text.
        paintShadow(source, g, x, y, text, false, 1, -2, .75f, Color.WHITE, 0, 1, underLine_pos);
    }

    private void paintDarkShadow(JComponent source, Graphics g, int x, int y, String text, int underLine_pos) {
        // Black shadow at opacity .5, one pixel above the text.
        paintShadow(source, g, x, y, text, false, 1, -2, .5f, Color.BLACK, 0, -1, underLine_pos);
    }

    private void paintShadow(JComponent source, Graphics g, int x, int y, String text, boolean thick, int size, int preciseness, float opaque,
            Color color, int xOffset, int yOffset, int underLine_pos) {
        // All pixel sizes are scaled first, so offsets grow with the look and feel's scale factor.
        size = SyntheticaLookAndFeel.getInstance().scaleInteger(size);
        preciseness = SyntheticaLookAndFeel.getInstance().scaleInteger(preciseness);
        xOffset = SyntheticaLookAndFeel.getInstance().scaleInteger(xOffset);
        yOffset = SyntheticaLookAndFeel.getInstance().scaleInteger(yOffset);
        Graphics2D g2 = (Graphics2D) g;
        // enforce text antialiasing on Mac
        RenderingHints oldHints = null;
        // On Mac the current hints are saved and text antialiasing is forced; the saved hints are
        // put back after drawing.
        if (OS.getCurrentOS() == OS.Mac) {
            oldHints = g2.getRenderingHints();
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        if (useSimpleTextShadow) {
            FontMetrics fm = g.getFontMetrics(source.getFont());
            Color gc = g.getColor();
            // Alpha is opacity times 255 divided by 1.25, e.g. .75 gives 153 for the bright shadow
            // and .5 gives 102 for the dark one.
            g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), (int) (255f * opaque / 1.25f)));
            // Adds the font ascent, so y is taken as the top of the text rather than its baseline.
            g.drawString(text, x + xOffset, y + yOffset + fm.getAscent());
            // Restores the caller's colour so the real text keeps its own colour.
            g.setColor(gc);
        } else {
            // Passes false for the flag between the offsets and the mnemonic index, and passes the
            // unchanged thick and size arguments.
            paintTextShadow(source, g, x, y, text, thick, size, preciseness, opaque, color, xOffset, yOffset, false, underLine_pos);
        }
        // restore hints for mac
        if (OS.getCurrentOS() == OS.Mac) {
            g2.setRenderingHints(oldHints);
        }
    }

}
