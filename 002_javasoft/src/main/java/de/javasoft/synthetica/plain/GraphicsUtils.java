/*
 * Picks the text colour of labels and buttons before Synthetica paints the text. Theme-default
 * colours, which are UIResource instances, become white for components in menu bars and toolbars,
 * and toolbar buttons get hover and disabled variants. Pressed buttons shift down a pixel, and
 * progress bar text is painted with a shadow. Colours set by the application are not UIResource
 * and are left unchanged.
 */
package de.javasoft.synthetica.plain;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Override graphicsUtilty of synthetica to set the text color of buttons and
 * labels in a custom way.
 */
public class GraphicsUtils extends de.javasoft.plaf.synthetica.GraphicsUtils {
    
    
    /**
     * White for normal and hover text, light grey for disabled text.
     */
    private Color  optionalForeground = new Color(0xffffff);
    private Color  optionalForeground_hover = new Color(0xffffff);
    private Color  optionalForeground_disabled = new Color(0xDDDDDD);
    
    @Override
    public void paintText(SynthContext cx, Graphics g, String text, int x, int y, int mnemonicIndex) {
        
        JComponent c = cx.getComponent();
        Region r = cx.getRegion();
        boolean selected = (cx.getComponentState() & SynthConstants.SELECTED) > 0;
        boolean disabled = (cx.getComponentState() & SynthConstants.DISABLED) > 0;
        boolean hover = (cx.getComponentState() & SynthConstants.MOUSE_OVER) > 0;
        boolean pressed = (cx.getComponentState() & SynthConstants.PRESSED) > 0;
        
        Container parent = c.getParent();
        JComponent parentComponent = parent instanceof JComponent ? (JComponent)parent : null;
        boolean painted = false;
        boolean handledParent = parentComponent instanceof JMenuBar ||
                (parentComponent instanceof JToolBar);
        
        Color oldColor = g.getColor();
        // handledParent is true only for a JMenuBar or JToolBar parent, which also ensures
        // parentComponent is non-null before isOpaque is called.
        if(
                (handledParent || painted) &&
                (oldColor instanceof UIResource) &&
                (parentComponent.isOpaque())
        ){
            g.setColor(optionalForeground);
        }else if(parentComponent instanceof JMenuBar && !(c instanceof JMenuItem) && oldColor instanceof UIResource){
            g.setColor(optionalForeground);
        }else if(
                (parentComponent instanceof JToolBar) &&
                SyntheticaLookAndFeel.findOpaqueParentOfClass(JToolBar.class, c, false) !=  null &&
                (oldColor instanceof UIResource)
        ){
            g.setColor(optionalForeground);
        }
        if(r == Region.PROGRESS_BAR){
            // Progress bar text goes through paintTextShadow with Color.WHITE before the regular
            // paint below.
            paintTextShadow(c, g, x, y, text, false, 5, -5, 1f, Color.WHITE, -2, -2, false, mnemonicIndex);
        }else if (r == Region.BUTTON || r == Region.TOGGLE_BUTTON) {
            //shifts the text down by one pixel while the button is pressed but not selected
            if (pressed && !selected) {
                y = y + 1;
            }
            JToolBar parentToolBar = SyntheticaLookAndFeel.findOpaqueParentOfClass(JToolBar.class, c, false);
            if (parentToolBar != null && (oldColor instanceof UIResource)) {
                // Hover takes precedence over disabled, so a hovered disabled button gets
                // optionalForeground_hover.
                g.setColor(hover? optionalForeground_hover : disabled ? optionalForeground_disabled : optionalForeground);
            }
        }
        
        // Paints with whatever colour the branches above left on g, at the possibly shifted y.
        super.paintText(cx, g, text, x, y, mnemonicIndex);
        
    }
    
}
