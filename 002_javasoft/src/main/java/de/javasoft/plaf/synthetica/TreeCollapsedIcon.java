/*
 * Paints a filled triangle as a tree handle, pointing right when collapsed and down when expanded,
 * which is the form TreeExpandedIcon selects. The public and package constructors build an
 * accent-coloured icon that keeps a border-coloured twin in icon. Each paint looks its colour key
 * up in UIManager and falls back to gray, drawing on a copy of the Graphics that is disposed
 * afterwards.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The handle of a collapsed tree node: a triangle pointing right, in the accent colour. The
 * field {@link #icon} holds the plain variant, drawn in the border colour.
 */
public class TreeCollapsedIcon implements Icon {

    protected Icon icon;

    private final boolean expanded;
    private final String colorKey;

    public TreeCollapsedIcon() {
        this(false);
    }

    TreeCollapsedIcon(boolean expanded) {
        this(expanded, "Synthetica.color.accent");
        // The twin comes from the private constructor, which leaves its own icon null, so the
        // nesting stops at one level.
        icon = new TreeCollapsedIcon(expanded, "Synthetica.color.border");
    }

    private TreeCollapsedIcon(boolean expanded, String colorKey) {
        this.expanded = expanded;
        this.colorKey = colorKey;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);
        // Height equals width, so one size scales both axes; with s = 12 the collapsed points are
        // (3.6, 2.4), (9, 6) and (3.6, 9.6).
        float s = getIconWidth();
        GeneralPath p = new GeneralPath();
        if (expanded) {
            p.moveTo(s * 0.2f, s * 0.3f);
            p.lineTo(s * 0.8f, s * 0.3f);
            p.lineTo(s * 0.5f, s * 0.75f);
        } else {
            p.moveTo(s * 0.3f, s * 0.2f);
            p.lineTo(s * 0.75f, s * 0.5f);
            p.lineTo(s * 0.3f, s * 0.8f);
        }
        p.closePath();
        Color color = UIManager.getColor(colorKey);
        g2.setColor(color != null ? color : Color.GRAY);
        g2.fill(p);
        g2.dispose();
    }

    @Override
    public int getIconWidth() {
        return HiDpi.scaleInteger(12);
    }

    @Override
    public int getIconHeight() {
        return getIconWidth();
    }
}
