/*
 * Paints a task pane's title bar, its expand/collapse chevron and its focus ring, and leaves the
 * container background empty. The title is filled with a bluish gradient for special panes and a
 * gray one for all others. The graphics are then restored and prepared again to draw a gray border
 * and an inner white highlight. createTitleShape builds an outline with rounded top corners, and
 * when the pane is expanded it leaves the bottom edge open so the border does not close off the
 * title from what sits below. The chevron is two stacked strokes pointing up when expanded and
 * down when collapsed.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

/**
 * Paints the task pane.
 */
public class TaskPanePainter extends de.javasoft.syntheticaaddons.ui.painter.TaskPanePainter {

  private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;

  @Override
  public void paintTaskPaneContainerBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
  }

  @Override
  public void paintTaskPaneTitleBackground(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x, int y, int w, int h) {
    Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
    int insetX = 1;
    float arc = scaleArc(ARC);
    // The fill shape is given one extra unit of height, so the fill reaches past the bottom of the
    // outline drawn later.
    Shape clipShape = createTitleShape(
        0, 0,
        calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 1),
        arc, expanded);
    // Special titles get a bluish gradient, and all others a gray one.
    if (special) {
      g2.setPaint(createLinearGradientPaint(
          0, calcRelativeGradientPos(g2, 0, insetX), 0, calcRelativeGradientPos(g2, h, -insetX),
          new float[]{0f, 0.5f, 0.75f, 1f},
          new Color[]{new Color(0xF5FCFF),
              new Color(0xEDF7FC),
              new Color(0xE5EFF4),
              new Color(0xCFE0E7)}));
    } else {
      g2.setPaint(createLinearGradientPaint(
          0, calcRelativeGradientPos(g2, 0, insetX), 0, calcRelativeGradientPos(g2, h, -insetX),
          new float[]{0f, 0.5f, 0.75f, 1f},
          new Color[]{new Color(0xF0F0F0),
              new Color(0xE7E7E7),
              new Color(0xE1E1E1),
              new Color(0xD2D2D2)}));
    }
    g2.fill(subtractStroke(g2, clipShape));
    // The fill and the outlines use separately prepared graphics: the fill passes false as the
    // last argument and the outlines pass true.
    restoreGraphics2D(g2);
    //DRAW
    g2 = prepareGraphics2D(null, g, x, y, true);
    clipShape = createTitleShape(
        0, 0,
        calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0),
        arc, expanded);
    g2.setPaint(createLinearGradientPaint(
        0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, h - 1, 0),
        new float[]{0f, 1f},
        new Color[]{new Color(0xB2B2B2),
            new Color(0x808080)}));
    g2.draw(clipShape);
    g2.setPaint(createLinearGradientPaint(
        0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, h - 1, 0),
        new float[]{0f, 1f},
        new Color[]{new Color(0x7FFFFFFF, true),
            new Color(0x3FFFFFFF, true)}));
    // The inner highlight follows the same open or closed state as the border, inset by 1 and
    // reduced by 2 in each dimension.
    g2.draw(createTitleShape(
        calcRelativePos(g2, 0, 1), calcRelativePos(g2, 0, 1),
        calcRelativeLength(g2, w, -2), calcRelativeLength(g2, h, -2),
        calcRelativeArc(g2, arc, -2), expanded));
    restoreGraphics2D(g2);
  }

  @Override
  public void paintTaskPaneExpandedControl(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x, int y, int w, int h) {
    Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
    // The chevron's top-left corner sits at the centre, with integer halves, and the chevron
    // extends from there by 6 times the scale. For a 20x20 area at scale 1 it starts at (10, 8)
    // and spans x 10 to 16 and y 8 to 14.
    Shape clipShape = expanded
        ? createUpShape(w / 2, h / 2 - 2)
        : createDownShape(w / 2, h / 2 - 2);
    // Being special decides first between the two colored states. Hover alone only lightens the gray.
    if (!state.isSet(SyntheticaState.State.HOVER) && special) {
      g2.setPaint(new Color(0x6CC0));
    } else if (state.isSet(SyntheticaState.State.HOVER) && special) {
      g2.setPaint(new Color(0x50AAE3));
    } else if (state.isSet(SyntheticaState.State.HOVER)) {
      g2.setPaint(new Color(0x808080));
    } else {
      g2.setPaint(new Color(0x474747));
    }
    g2.draw(clipShape);
    restoreGraphics2D(g2);
  }

  @Override
  public void paintTaskPaneFocus(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    // The focus ring is painted unless the component's "Synthetica.paintFocus" client property is
    // false; when the property is missing it defaults to true.
    if (SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", c, true)) {
      Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
      float arc = scaleArc(ARC);
      g2.setPaint(SyntheticaSimple2DLookAndFeel.FOCUS);
      // The focus ring always uses the closed title shape, whatever the expanded state.
      g2.draw(createTitleShape(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), arc, false));
      g2.draw(createTitleShape(
          getScale(), getScale(), calcRelativeLength(g2, w, -2), calcRelativeLength(g2, h, -2),
          calcRelativeArc(g2, arc, -2), false));
      restoreGraphics2D(g2);
    }
  }

  /**
   * The path starts at the bottom-left, climbs the left side, curves over both top corners with
   * arc / 2 insets and descends the right side. Filling closes an open path implicitly in Java2D,
   * so open only changes what draw shows.
   */
  private Shape createTitleShape(float x, float y, float w, float h, float arc, boolean open) {
    float arc2 = arc / 2f;
    GeneralPath gp = new GeneralPath();
    gp.moveTo(x, y + h);
    gp.lineTo(x, y + arc2);
    gp.quadTo(x, y, x + arc2, y);
    gp.lineTo(x + w - arc2, y);
    gp.quadTo(x + w, y, x + w, y + arc2);
    gp.lineTo(x + w, y + h);
    if (!open) {
      gp.closePath();
    }
    return gp;
  }

  /**
   * Two open chevrons point up, stacked one below the other, each 2s wide and s tall with its tip
   * at x + s. At scale 1.5, s truncates to 4 and ss to 9.
   */
  private Shape createUpShape(float x, float y) {
    int s = (int) (3 * getScale());
    int ss = (int) (6 * getScale());
    GeneralPath gp = new GeneralPath();
    gp.moveTo(x, y + s);
    gp.lineTo(x + s, y);
    gp.lineTo(x + ss, y + s);
    gp.moveTo(x, y + ss);
    gp.lineTo(x + s, y + s);
    gp.lineTo(x + ss, y + ss);
    return gp;
  }

  /**
   * This is the mirror of createUpShape: the same two strokes with their tips pointing down at y +
   * s and y + ss.
   */
  private Shape createDownShape(float x, float y) {
    int s = (int) (3 * getScale());
    int ss = (int) (6 * getScale());
    GeneralPath gp = new GeneralPath();
    gp.moveTo(x, y);
    gp.lineTo(x + s, y + s);
    gp.lineTo(x + ss, y);
    gp.moveTo(x, y + s);
    gp.lineTo(x + s, y + ss);
    gp.lineTo(x + ss, y + s);
    return gp;
  }
}
