/*
 * Paints preferences panel tabs so that a selected tab becomes a narrow image strip centered on
 * the tab, while every other state is painted by the parent painter.
 */
package de.javasoft.synthetica.bluelight.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.ImagePainter;
import de.javasoft.tabpane.ui.painter.JYTabbedPanePainter;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Paints the selected tab of the preferences panel as a centered image.
 */
public class PreferencesPanelPainter extends JYTabbedPanePainter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paintTabbedPaneTab(JComponent c, SyntheticaState state,
			int tabIndex, int tabPlacement, int position, int tabCount,
			Graphics g, int x, int y, int w, int h) {
		if (state.isSet(SyntheticaState.State.SELECTED)) {
			// The image path is resolved for this component, and y and h stay unchanged, so the
			// strip spans the full tab height.
			String imageURL = SyntheticaLookAndFeel.resolveImagePath(
					"Synthetica.tabbedPane.tab.selected.top", c);
			Insets i = SyntheticaLookAndFeel.getInsets(
					"Synthetica.tabbedPane.tab.selected.insets", c);
			// Moves x to the tab middle minus 10 scaled pixels. With w = 100 at scale 1, the strip
			// starts at x + 40 and is 21 pixels wide, so it ends at x + 61 and sits around the
			// center.
			x = x + (w / 2 - SyntheticaLookAndFeel.getInstance().scaleInteger(10));
			w = SyntheticaLookAndFeel.getInstance().scaleInteger(21);
			// The same insets object is passed for both inset arguments.
			new ImagePainter(c, g, x, y, w, h, imageURL, i, i, 0, 0).draw();
        } else {
			super.paintTabbedPaneTab(c, state, tabIndex, tabPlacement, position, tabCount, g, x, y, w, h);
		}
	}
}
