/*
 * Paints the docking parts: a title bar with a rounded top, a gradient fill and a two-tone
 * outline; a one-line border around content panes; a dark line plus a white line along dockbars
 * and slide panels; and a rounded outline around dockbar labels. Each paint method draws into the
 * given Graphics for the rectangle x, y, w, h. The title bar and label methods wrap their drawing
 * in matched prepareGraphics2D and restoreGraphics2D calls. Instances come from the inherited
 * instances cache, keyed by the painter class name resolved from the Synthetica.DockingPainter
 * property.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;
import de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Specific painter for docking components.
 */
public class DockingPainter extends SyntheticaAddonsPainter {

    /**
     * Corner diameter shared with the look and feel; it is passed through scaleArc before the
     * title bar uses it.
     */
    private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;

    /**
     * Returns a specific painter for docking components.
     * @return a painter for docking components
     */
    public static DockingPainter getInstance() {
        // Delegates with a null context, so the lookup uses only the UI property and no component
        // context.
        return getInstance(null);
    }

    /**
     * Returns a specific painter for docking components, looked up via the
     * {@code Synthetica.DockingPainter} UI property.
     *
     * @param synthContext the synth context
     * @return specific painter for docking components
     */
    public static DockingPainter getInstance(SynthContext synthContext) {
        // The cache is checked first, and only on a miss is the inherited factory asked to build a
        // painter for the same property key. The cast requires the configured class to be a
        // DockingPainter or a subclass of it; any other class throws ClassCastException.
        Object painter = instances.get(getPainterClassName(synthContext, DockingPainter.class, "Synthetica.DockingPainter"));
        if(painter == null) {
            painter = getInstance(synthContext, DockingPainter.class, "Synthetica.DockingPainter");
        }
        return (DockingPainter) painter;
    }

    /**
     * Paints in two passes, and each restores its Graphics2D before g2 is reassigned. The first
     * pass calls prepareGraphics2D with false, builds the shape with its height adjusted by
     * relativePos 1 and fills it through subtractStroke. The second pass calls it with true, draws
     * the outer outline in a gray gradient and then an inner outline, 1 in from each side with
     * width, height and arc reduced by 2, in a translucent white gradient.
     */
    @Override
    public void paintDockingTitleBarBackground(JComponent component, SyntheticaState state, Graphics g,
                                               int x, int y, int w, int h) {

        // The shapes below start at 0,0 because x and y are handed to prepareGraphics2D here.
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
        float relativePos = 1f;
        float arc = scaleArc(ARC);
        {
            Shape shape = createTitleBarShape(0f, 0f,
                calcRelativeLength(g2, w, 0f),
                calcRelativeLength(g2, h, relativePos),
                arc);

            // Both branches use the same four stops and the same gradient endpoints; only the
            // colors depend on the SELECTED state.
            if (state.isSet(SyntheticaState.State.SELECTED)) {
                g2.setPaint(
                    createLinearGradientPaint(
                        0f, calcRelativeGradientPos(g2, 0f, relativePos),
                        0f, calcRelativeGradientPos(g2, h, -relativePos),
                        new float[]{0f, 0.5f, 0.75f, 1f},
                        new Color[]{new Color(0xf5fcff), new Color(0xedf7fc), new Color(0xe5eff4), new Color(0xcfe0e7)}
                    )
                );
            } else {
                g2.setPaint(
                    createLinearGradientPaint(
                        0f, calcRelativeGradientPos(g2, 0f, relativePos),
                        0f, calcRelativeGradientPos(g2, h, -relativePos),
                        new float[]{0f, 0.5f, 0.75f, 1f},
                        new Color[]{new Color(0xf0f0f0), new Color(0xe7e7e7), new Color(0xe1e1e1), new Color(0xd2d2d2)}
                    )
                );
            }

            g2.fill(subtractStroke(g2, shape));
        }
        restoreGraphics2D(g2);

        g2 = prepareGraphics2D(null, g, x, y, true);
        {
            Shape shape = createTitleBarShape(0f, 0f,
                calcRelativeLength(g2, w, 0f),
                calcRelativeLength(g2, h, 0f),
                arc);

            g2.setPaint(
                createLinearGradientPaint(
                    0f, calcRelativeGradientPos(g2, 0f, 0f),
                    0f, calcRelativeGradientPos(g2, h - 1, 0f),
                    new float[]{0f, 1f},
                    new Color[]{new Color(0xb2b2b2), new Color(0x808080)}
                )
            );
            // The outer outline is drawn first so that the inner highlight lands inside it and on
            // top.
            g2.draw(shape);

            g2.setPaint(
                createLinearGradientPaint(
                    0f, calcRelativeGradientPos(g2, 0f, 0f),
                    0f, calcRelativeGradientPos(g2, h - 1, 0f),
                    new float[]{0f, 1f},
                    new Color[]{new Color(0x7FFFFFFF, true), new Color(0x3FFFFFFF, true)}
                )
            );
            g2.draw(
                createTitleBarShape(
                    calcRelativePos(g2, 0f, 1f),
                    calcRelativePos(g2, 0f, 1f),
                    calcRelativeLength(g2, w, -2f),
                    calcRelativeLength(g2, h, -2f),
                    calcRelativeArc(g2, arc, -2f))
            );
        }
        restoreGraphics2D(g2);
    }

    /**
     * Builds an open path that starts at the bottom-left, climbs the left edge, curves into the
     * top edge, crosses it, curves down and descends the right edge, so the bottom edge is never
     * stroked. A fill still closes it implicitly. The half-arc an sets how far each curve reaches:
     * with arc 8, each corner curve spans 4 units along both edges.
     */
    private Shape createTitleBarShape(float x, float y, float w, float h, float arc) {
        float an = arc / 2f;
        GeneralPath path = new GeneralPath();
        path.moveTo(x, y + h);
        path.lineTo(x, y + an); //arc 1
        path.quadTo(x, y, x + an, y);
        path.lineTo(x + w - an, y); //arc 2
        path.quadTo(x + w, y, x + w, y + an);
        path.lineTo(x + w, y + h);
        return path;
    }

    /**
     * Paints only when the Synthetica.opaque client property is absent or true; a Boolean false
     * returns before drawing, and a non-Boolean value fails the cast. drawRect with w-1 and h-1
     * keeps the one-pixel outline inside the w by h area.
     */
    @Override
    public void paintDockingContentPaneBackground(JComponent component, SyntheticaState state, Graphics g,
                                                  int x, int y, int w, int h) {

        boolean opaque = (Boolean)(component.getClientProperty("Synthetica.opaque") == null ? true : component.getClientProperty("Synthetica.opaque"));
        if(!opaque) return;
        g.setColor(SyntheticaLookAndFeel.getColor("JYDocking.contentPane.border.color", component));
        g.drawRect(x, y, w-1, h-1);
    }

    /**
     * Draws two one-pixel lines, the gray one first and then the white one shifted one pixel by
     * calcLinePoints with offset true. The same two Point objects are refilled for each line.
     */
    @Override
    public void paintDockingDockbarBackground(JComponent component, SyntheticaState state, Graphics g,
                                              int x, int y, int w, int h, int direction) {

        Point p0 = new Point();
        Point p1 = new Point();
        g.setColor(new Color(0xd0d0d0));
        calcLinePoints(x, y, w, h, direction, false, p0, p1);
        g.drawLine(p0.x, p0.y, p1.x, p1.y);
        g.setColor(Color.WHITE);
        calcLinePoints(x, y, w, h, direction, true, p0, p1);
        g.drawLine(p0.x, p0.y, p1.x, p1.y);
    }

    @Override
    public void paintDockingDockbarLabelBackground(JComponent component, SyntheticaState state, Graphics g,
                                                   int x, int y, int w, int h, int direction) {

        // Outlines a round rectangle with a fixed arc of 4 and size w-1 by h-1. The color comes
        // from JYDocking.dockbarLabel.border.color, with light gray as the fallback.
        Graphics2D g2 = prepareGraphics2D(null, g, x, y, true, true);
        g2.setPaint(SyntheticaLookAndFeel.getColor("JYDocking.dockbarLabel.border.color", component, Color.LIGHT_GRAY));
        g2.draw(createDockbarLabelShape(x, y, w-1, h-1, 4f));
        restoreGraphics2D(g2);
    }

    /**
     * Slide panels get exactly the dockbar lines for the same direction.
     */
    @Override
    public void paintDockingSlidePanelBackground(JComponent component, SyntheticaState state, Graphics g,
                                                 int x, int y, int w, int h, int direction) {

        paintDockingDockbarBackground(component, state, g, x, y, w, h, direction);
    }

    /**
     * Writes both endpoints into p0 and p1. BOTTOM gives a horizontal line on row y from x to
     * x+w-1, and the offset moves it down one. RIGHT gives a vertical line on column x from y to
     * y+h-1, and the offset moves it right one. Any other direction uses column x+w-1, and the
     * offset moves it left one through the local x. For example, with x 0, w 10 and LEFT, the
     * plain line is at column 9 and the offset line is at column 8.
     */
    private void calcLinePoints(int x, int y, int w, int h, int direction, boolean offset, Point p0, Point p1) {
        p0.x = x; p0.y = y;
        p1.x = x; p1.y = y;
        if(direction == SwingConstants.BOTTOM) {
            if(offset) {
                p0.y++;
                p1.y++;
            }
            p1.x = x + w - 1;
        } else if(direction == SwingConstants.RIGHT) {
            if(offset) {
                p0.x++;
                p1.x++;
            }
            p1.y = y + h - 1;
        } else { //TOP or LEFT
            if(offset) {
                x--;
            }
            p0.x = x + w - 1;
            p1.x = x + w - 1;
            p1.y = y + h - 1;
        }
    }

    private Shape createDockbarLabelShape(float x, float y, float w, float h, float arc) {
        return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
    }
}
