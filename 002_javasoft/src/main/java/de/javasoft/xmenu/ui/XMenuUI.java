/*
 * Paints an XMenu as a flat toggle button in three passes: the XMenuPainter's face, then the basic
 * toggle-button text and icon inside the insets, then the drop-down arrow. installDefaults
 * reserves the arrow's room in the border's right inset, sized by getArrowWidth, which paintArrow
 * also uses, so both agree on its width. The arrow is the XMenu.arrowIcon default if one exists,
 * else a drawn triangle.
 */
package de.javasoft.xmenu.ui;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.xmenu.ui.painter.XMenuPainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicToggleButtonUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthIcon;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * The delegate of an XMenu: the {@link XMenuPainter} paints the background, then the text and
 * icon follow with the drop-down arrow ({@code XMenu.arrowIcon}) at the trailing side.
 */
public class XMenuUI extends BasicToggleButtonUI {

	public static ComponentUI createUI(JComponent c) {
		return new XMenuUI();
	}

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		LookAndFeel.installColorsAndFont(b, "MenuBar.background", "Menu.foreground", "Menu.font");
		LookAndFeel.installProperty(b, "opaque", Boolean.FALSE);
		b.setContentAreaFilled(false);
		b.setFocusPainted(false);
		// Only a missing border or one the look and feel installed is replaced, so an
		// application's own border stays.
		if (b.getBorder() == null || b.getBorder() instanceof UIResource) {
			b.setBorder(new BorderUIResource.EmptyBorderUIResource(HiDpi.scaleInsets(3, 8, 3, 8 + getArrowWidth() + 4)));
		}
	}

	private static int getArrowWidth() {
		Icon icon = UIManager.getIcon("XMenu.arrowIcon");
		return icon != null ? icon.getIconWidth() : HiDpi.scaleInteger(9);
	}

	protected SyntheticaState getState(AbstractButton b) {
		return SyntheticaState.of(b);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;
		SyntheticaState state = getState(b);
		XMenuPainter.getInstance().paintBackground(b, state, g, 0, 0, b.getWidth(), b.getHeight());
		super.paint(g, c);
		paintArrow(g, b, state);
	}

	private void paintArrow(Graphics g, AbstractButton b, SyntheticaState state) {
		Insets insets = b.getInsets();
		Icon icon = UIManager.getIcon("XMenu.arrowIcon");
		int w = getArrowWidth();
		int h = icon != null ? icon.getIconHeight() : HiDpi.scaleInteger(5);
		// Left to right, the arrow starts 2 past the content's right edge: if scaling leaves
		// values as they are and no icon is set, w is 9 and the right inset 8+9+4 = 21, so the
		// arrow spans from 19 to 10 before the right edge.
		int x = b.getComponentOrientation().isLeftToRight() ? b.getWidth() - insets.right + HiDpi.scaleInteger(2) : insets.left - w - HiDpi.scaleInteger(2);
		int y = (b.getHeight() - h) / 2;
		// A SynthIcon paints only through a SynthContext, built here from the toggle-button
		// region, the button's style and its state bits.
		if (icon instanceof SynthIcon && UIManager.getLookAndFeel() instanceof SynthLookAndFeel) {
			SynthContext ctx = new SynthContext(b, Region.TOGGLE_BUTTON, SynthLookAndFeel.getStyle(b, Region.TOGGLE_BUTTON), state.getState());
			((SynthIcon) icon).paintIcon(ctx, g, x, y, w, h);
		} else if (icon != null) {
			icon.paintIcon(b, g, x, y);
		} else {
			// Fallback: a filled triangle pointing down, drawn on a copy of the Graphics so the
			// antialias hint stays local.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Color fg = b.getForeground();
			g2.setColor(b.isEnabled() ? fg : Color.GRAY);
			Path2D.Float p = new Path2D.Float();
			p.moveTo(x, y);
			p.lineTo(x + w / 2f, y + h);
			p.lineTo(x + w, y);
			p.closePath();
			g2.fill(p);
			g2.dispose();
		}
	}

	/**
	 * Keeps a layout that honours maximum sizes from stretching the menu.
	 */
	@Override
	public Dimension getMaximumSize(JComponent c) {
		return getPreferredSize(c);
	}

}
