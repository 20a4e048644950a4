/*
 * Paints a titled panel through the theme's painter. The title area runs from the top down to the
 * bottom of the top panel, the body fills the rest, and both backgrounds are painted before both
 * borders.
 */
package de.javasoft.syntheticaaddons.ui;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.syntheticaaddons.ui.painter.TitledPanelPainter;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.plaf.basic.BasicTitledPanelUI;

/**
 * The titled panel, whose title and body the theme's titled panel painter paints; the panel's
 * insets are {@code Synthetica.titledPanel.border.insets}.
 */
public class SyntheticaTitledPanelUI extends BasicTitledPanelUI {

	public static ComponentUI createUI(JComponent c) {
		return new SyntheticaTitledPanelUI();
	}

	@Override
	protected void installComponents(JXTitledPanel titledPanel) {
		super.installComponents(titledPanel);
		Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.titledPanel.border.insets", titledPanel, true);
		// A border the application set is kept. Only a missing border or a UIResource one is
		// replaced by empty space of the configured insets.
		if (insets != null && (titledPanel.getBorder() == null || titledPanel.getBorder() instanceof UIResource))
			titledPanel.setBorder(new BorderUIResource.EmptyBorderUIResource(insets));
	}

	// the painter draws the title behind the title bar
	@Override
	protected JXPanel createAndConfigureTopPanel(JXTitledPanel titledPanel) {
		JXPanel panel = super.createAndConfigureTopPanel(titledPanel);
		panel.setBackgroundPainter(null);
		return panel;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		TitledPanelPainter painter = TitledPanelPainter.getInstance();
		SyntheticaState state = new SyntheticaState();
		// Only the disabled flag is set. Hover and focus never reach the painter.
		if (!c.isEnabled())
			state.setState(SyntheticaState.State.DISABLED);
		int w = c.getWidth(), h = c.getHeight();
		// For a top panel at y 0 that is 24 high, in a panel 200 high, the title area spans 0 to
		// 24 and the body starts at 24 and is 176 high.
		int title = topPanel.getY() + topPanel.getHeight();
		painter.paintTitledPanelBackground(c, state, g, 0, title, w, h - title);
		painter.paintTitledPanelTitleBackground(c, state, g, 0, 0, w, title);
		// Borders come after both backgrounds so neither background covers them.
		painter.paintTitledPanelBorder(c, state, g, 0, title, w, h - title);
		painter.paintTitledPanelTitleBorder(c, state, g, 0, 0, w, title);
	}
}
