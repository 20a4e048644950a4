/*
 * Paints the task pane container in three steps: the plain background when opaque, then the theme
 * painter over the full size, then the basic paint.
 */
package de.javasoft.syntheticaaddons.ui;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.syntheticaaddons.ui.painter.TaskPanePainter;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.plaf.basic.BasicTaskPaneContainerUI;

/**
 * The task pane container, whose background the theme's task pane painter paints.
 */
public class SyntheticaTaskPaneContainerUI extends BasicTaskPaneContainerUI {

	public static ComponentUI createUI(JComponent c) {
		return new SyntheticaTaskPaneContainerUI();
	}

	@Override
	public void update(Graphics g, JComponent c) {
		if (c.isOpaque()) {
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		// Drawn between the fill and paint, so it covers the plain background but lies under what
		// paint draws.
		TaskPanePainter.getInstance().paintTaskPaneContainerBackground(c, new SyntheticaState(), g, 0, 0, c.getWidth(), c.getHeight());
		paint(g, c);
	}
}
