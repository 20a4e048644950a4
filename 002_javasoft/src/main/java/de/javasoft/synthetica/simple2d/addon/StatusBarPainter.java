/*
 * Paints an opaque status bar as a flat light-gray fill with a translucent vertical gradient laid
 * over it. When the resize handle is visible, it also paints a triangle of small bumps into the
 * bottom-right corner. paintStatusBarBackground does the fills and then hands the handle to
 * paintResizeHandle, which places each bump through paintBump. Every path that calls
 * prepareGraphics2D ends with restoreGraphics2D.
 */
package de.javasoft.synthetica.simple2d.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Renders the status bar background and the resize handle.
 */
public class StatusBarPainter extends de.javasoft.syntheticaaddons.ui.painter.StatusBarPainter {
  @Override
  public void paintStatusBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    // Non-opaque bars return before prepareGraphics2D, so there is nothing to restore and nothing
    // is painted.
    if (!SyntheticaLookAndFeel.isOpaque(c)) {
      return;
    }
    Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
    Shape clipShape = createShape(0, 0, w, h);
    g2.setPaint(new Color(0xEFEFEF));
    g2.fill(clipShape);
    // The overlay runs from faint white at the top to denser translucent black at the bottom,
    // darkening the flat fill toward the lower edge.
    g2.setPaint(createLinearGradientPaint(
        0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, h - 1, 0),
        new float[]{0f, 0.5f, 0.75f, 1f},
        new Color[]{new Color(0x0FFFFFFF, true),
            new Color(0x07000000, true),
            new Color(0x0F000000, true),
            new Color(0x1F000000, true)}));
    g2.fill(clipShape);
    if (isResizeHandleVisible(c)) {
      // The handle square's side is the bar's right inset times the scale, so an inset of 16 at
      // scale 1 gives 16; the square is placed at the bottom-right corner and shifted one pixel
      // outward.
      float sbWidth = SyntheticaLookAndFeel.getInsets("Synthetica.statusBar.insets", c).right * getScale();
      paintResizeHandle(g2, w - sbWidth + 1, h - sbWidth + 1, sbWidth);
    }
    restoreGraphics2D(g2);
  }

  private void paintResizeHandle(Graphics2D g2, float x, float y, float w) {
    int s = (int) (3 * getScale());
    int gap = (int) (1 * getScale());
    // At scale 1 a bump is 3 wide with a 1-pixel gap, so step is 4 and a 16-wide handle gives (16 +
    // 1) / 4 = 4 rows.
    int step = s + gap;
    int rows = (int) ((w + gap) / step);
    // At scale 1, antialiasing is turned off so the bumps keep hard pixel edges instead of blurred
    // ones.
    if (getScale() == 1) {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }
    float yi = y;
    float xi = x;
    // Row i holds i + 1 bumps, so the rows widen downward into a triangle; 4 rows give 1, 2, 3 and
    // 4 bumps.
    for (int i = 0; i < rows; i++) {
      // xi restarts at the right edge on each row, so the first bump of every row lands at x + w -
      // 1 - step.
      xi = x + w - 1;
      for (int j = 0; j < i + 1; j++) {
        xi -= step;
        paintBump(g2, xi, yi, s);
      }
      yi += step;
    }
  }

  /**
   * A bump is a dark square of side w - scale, a light strip under it and a full-height strip on
   * its right whose gradient switches sharply at 67% of the height; at scale 1 with w = 3 these
   * are 2x2, 2x1 and 1x3.
   */
  private void paintBump(Graphics2D g2, float x, float y, float w) {
    float scale = getScale();
    Shape clip = createShape(x, y, w - scale, w - scale);
    g2.setPaint(new Color(0xC3C3C3));
    g2.fill(clip);
    clip = createShape(x, y + w - scale, w - scale, scale);
    g2.setPaint(new Color(0xF0F0F0));
    g2.fill(clip);
    clip = createShape(x + w - scale, y, scale, w);
    g2.setPaint(createLinearGradientPaint(x, y, x, y + w - 1,
        new float[]{0.67f, 0.671f}, new Color[]{new Color(0xF0F0F0), new Color(0xFCFCFC)}));
    g2.fill(clip);
  }

  private Shape createShape(float x, float y, float w, float h) {
    return new Rectangle2D.Float(x, y, w, h);
  }
}
