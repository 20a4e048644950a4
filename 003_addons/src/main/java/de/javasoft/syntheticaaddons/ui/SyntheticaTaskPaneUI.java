/*
 * Hands the painting of a task pane's title bar, expand control and focus to the theme's task pane
 * painter through a border subclass. Each painter call gets a state built from the pane's hover,
 * focus and enabled status.
 */
package de.javasoft.syntheticaaddons.ui;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.syntheticaaddons.ui.painter.TaskPanePainter;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.plaf.basic.BasicTaskPaneUI;

/**
 * The task pane, whose title, expand control and focus the theme's task pane painter paints.
 */
public class SyntheticaTaskPaneUI extends BasicTaskPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new SyntheticaTaskPaneUI();
	}

	@Override
	protected Border createPaneBorder() {
		return new SyntheticaPaneBorder();
	}

	/**
	 * Built anew on every paint, so it follows mouse, focus and enabled changes as they happen.
	 */
	private SyntheticaState getState() {
		SyntheticaState state = new SyntheticaState();
		if (mouseOver)
			state.setState(SyntheticaState.State.HOVER);
		if (group.hasFocus())
			state.setState(SyntheticaState.State.FOCUSED);
		if (!group.isEnabled())
			state.setState(SyntheticaState.State.DISABLED);
		return state;
	}

	protected class SyntheticaPaneBorder extends PaneBorder {

		@Override
		protected void paintTitleBackground(JXTaskPane pane, Graphics g) {
			// The expanded flag is the negation of collapsed. The area is the full pane width by
			// the title height.
			TaskPanePainter.getInstance().paintTaskPaneTitleBackground(pane, getState(), pane.isSpecial(), !pane.isCollapsed(), g, 0, 0,
					pane.getWidth(), getTitleHeight(pane));
		}

		@Override
		protected void paintExpandedControls(JXTaskPane pane, Graphics g, int x, int y, int width, int height) {
			TaskPanePainter.getInstance().paintTaskPaneExpandedControl(pane, getState(), pane.isSpecial(), !pane.isCollapsed(), g, x, y,
					width, height);
		}

		@Override
		protected void paintFocus(Graphics g, Color paintColor, int x, int y, int width, int height) {
			// The given colour and rectangle are not used. The focus is painted over the whole
			// title area of the pane.
			TaskPanePainter.getInstance().paintTaskPaneFocus(group, getState(), g, 0, 0, group.getWidth(), getTitleHeight(group));
		}
	}
}
