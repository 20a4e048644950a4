/*
 * Paints a switch button as a rounded track with a rounded knob drawn over it, and leaves the
 * plain background empty. paintSwitchBackground trims half an arc from one end of the track,
 * chosen by selection and orientation. It fills the track with a dark gradient when selected and a
 * light one otherwise, each color blended with the component's background color and blend mode,
 * then outlines it. paintSwitch fills the knob and adds a hover tint, an outer border, an inner
 * white highlight and, when focused, a double focus ring. Each painting method pairs
 * prepareGraphics2D with restoreGraphics2D.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;
import de.javasoft.switchbutton.ui.painter.JYSwitchButtonPainter;
import de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Paints the switch button.
 */
public class SwitchButtonPainter extends JYSwitchButtonPainter {

  private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;

  @Override
  public void paintBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {

  }

  @Override
  public void paintSwitchBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    boolean sel = state.isSet(SyntheticaState.State.SELECTED);
    boolean ltr = c.getComponentOrientation().isLeftToRight();
    // Selected left-to-right or unselected right-to-left trims the right end; the other two cases
    // move x right and shrink w by the same amount. Because x and w are ints, the compound
    // assignments drop any fraction of ARC / 2.
    if ((sel && ltr) || (!sel && !ltr)) {
      w -= ARC / 2.0f;
    } else {
      x += ARC / 2.0f;
      w -= ARC / 2.0f;
    }
    Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
    int insetX = 1;
    float arc = scaleArc(ARC);
    Shape clipShape = createShape(
        0, 0,
        calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0),
        arc);
    Color bg = getSyntheticaBackgroundColor(c);
    Synthetica2DUtils.BlendMode bm = getSyntheticaBackgroundBlendMode(c);
    g2.setPaint(createLinearGradientPaint(
        0, calcRelativeGradientPos(g2, 0, insetX), 0, calcRelativeGradientPos(g2, h, -insetX),
        new float[]{0f, 0.125f, 1f},
        sel
            ? new Color[]{blend(new Color(0x444444), bg, bm),
                blend(new Color(0x707070), bg, bm),
                blend(new Color(0x707070), bg, bm)}
            : new Color[]{blend(new Color(0xB7B7B7), bg, bm),
                blend(new Color(0xE0E0E0), bg, bm),
                blend(new Color(0xE0E0E0), bg, bm)}));
    // The fill area is subtractStroke of the outline shape, and the outline itself is drawn
    // afterwards over the fill's edge.
    g2.fill(subtractStroke(g2, clipShape));
    // A disabled track gets a lighter outline than an enabled one, whatever its selection state.
    if (state.isSet(SyntheticaState.State.DISABLED)) {
      g2.setPaint(new Color(0xC4C4C4));
    } else {
      g2.setPaint(new Color(0x808080));
    }
    g2.draw(clipShape);
    restoreGraphics2D(g2);
  }

  @Override
  public void paintSwitch(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    Graphics2D g2 = prepareGraphics2D(null, g, x, y, true);
    int insetX = 1;
    float arc = scaleArc(ARC);
    Shape clipShape = createShape(
        0, 0,
        calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0),
        arc);
    if (state.isSet(SyntheticaState.State.DISABLED)) {
      g2.setPaint(new Color(0xEFEFEF));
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
    // The hover paint is filled over the base fill, on the same area, after it has been painted.
    if (state.isSet(SyntheticaState.State.HOVER)) {
      g2.setPaint(SyntheticaSimple2DLookAndFeel.ROLLOVER);
      g2.fill(subtractStroke(g2, clipShape));
    }
    if (state.isSet(SyntheticaState.State.DISABLED)) {
      g2.setPaint(new Color(0xC4C4C4));
    } else {
      g2.setPaint(createLinearGradientPaint(
          0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, h - 1, 0),
          new float[]{0f, 1f},
          new Color[]{new Color(0xB2B2B2),
              new Color(0x808080)}));
    }
    g2.draw(clipShape);
    // The inner highlight is drawn in every state: translucent white, inset by 1, with width and
    // height reduced by 2 and a matching smaller arc.
    g2.setPaint(createLinearGradientPaint(
        0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, h - 1, 0),
        new float[]{0f, 1f},
        new Color[]{new Color(0x7FFFFFFF, true),
            new Color(0x3FFFFFFF, true)}));
    g2.draw(createShape(
        calcRelativePos(g2, 0, 1), calcRelativePos(g2, 0, 1),
        calcRelativeLength(g2, w, -2), calcRelativeLength(g2, h, -2),
        calcRelativeArc(g2, arc, -2)));
    // The cast requires c to be an AbstractButton; any other component throws ClassCastException
    // here when focused. The ring is two outlines, one at full size and one offset by the scale
    // and reduced by 2.
    if (state.isSet(SyntheticaState.State.FOCUSED) && ((AbstractButton) c).isFocusPainted()) {
      g2.setPaint(SyntheticaSimple2DLookAndFeel.FOCUS);
      g2.draw(createShape(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 0), arc));
      g2.draw(createShape(
          getScale(), getScale(), calcRelativeLength(g2, w, -2), calcRelativeLength(g2, h, -2),
          calcRelativeArc(g2, arc, -2)));
    }
    restoreGraphics2D(g2);
  }

  /**
   * The same arc value sets both the horizontal and the vertical corner diameter.
   */
  private Shape createShape(float x, float y, float w, float h, float arc) {
    return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
  }
}
