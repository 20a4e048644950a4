package de.javasoft.syntheticaaddons.ui;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.syntheticaaddons.ui.painter.MonthViewPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Calendar;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import org.jdesktop.swingx.plaf.basic.BasicMonthViewUI;
import org.jdesktop.swingx.plaf.basic.CalendarState;

/**
 * The month view UI of the themes: each month is painted on a box of the theme's
 * {@link MonthViewPainter}; day cells in the view's own background are transparent, so the box
 * shows through them.
 */
public class MonthViewUI extends BasicMonthViewUI {

	private CellRendererPane rendererPane;

	public static ComponentUI createUI(JComponent c) {
		return new MonthViewUI();
	}

	@Override
	protected void installComponents() {
		super.installComponents();
		rendererPane = new CellRendererPane();
		monthView.add(rendererPane);
	}

	@Override
	protected void uninstallComponents() {
		monthView.remove(rendererPane);
		rendererPane = null;
		super.uninstallComponents();
	}

	@Override
	protected void paintMonth(Graphics g, Calendar month) {
		Rectangle bounds = getMonthBounds(month.getTime());
		MonthViewPainter.getInstance().paintMonthViewMonthBackground(monthView, new SyntheticaState(), g, bounds.x, bounds.y,
				bounds.width, bounds.height);
		super.paintMonth(g, month);
	}

	@Override
	protected void paintDayOfMonth(Graphics g, Rectangle bounds, Calendar calendar, CalendarState state) {
		JComponent c = getRenderingHandler().prepareRenderingComponent(monthView, calendar, state);
		// Synth paints a label's UIResource foreground in its style's colour, so the theme's day colours go plain
		if (c.getForeground() instanceof UIResource)
			c.setForeground(new Color(c.getForeground().getRGB(), true));
		c.setOpaque(!monthView.getBackground().equals(c.getBackground()));
		rendererPane.paintComponent(g, c, monthView, bounds.x, bounds.y, bounds.width, bounds.height, true);
	}
}
