/*
 * Gives the status bar a background drawn by the theme's painter and an empty border sized from
 * the configured insets.
 */
package de.javasoft.syntheticaaddons.ui;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.syntheticaaddons.ui.painter.StatusBarPainter;

import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXStatusBar;
import org.jdesktop.swingx.plaf.basic.BasicStatusBarUI;

/**
 * The status bar, painted by the theme's status bar painter; its insets are
 * {@code Synthetica.statusBar.insets}.
 */
public class SyntheticaStatusBarUI extends BasicStatusBarUI {

	public static ComponentUI createUI(JComponent c) {
		return new SyntheticaStatusBarUI();
	}

	@Override
	protected void paintBackground(Graphics2D g, JXStatusBar bar) {
		// The painter covers the whole bar and gets a fresh state with no flags set.
		StatusBarPainter.getInstance().paintStatusBarBackground(bar, new SyntheticaState(), g, 0, 0, bar.getWidth(), bar.getHeight());
	}

	@Override
	protected BorderUIResource createBorder() {
		Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.statusBar.insets", statusBar, true);
		// Without configured insets the basic border stays. The empty border is wrapped as a
		// UIResource so that a later look-and-feel change can replace it.
		return insets == null ? super.createBorder() : new BorderUIResource(new EmptyBorder(insets));
	}
}
