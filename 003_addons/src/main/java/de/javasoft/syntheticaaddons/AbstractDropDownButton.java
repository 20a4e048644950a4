package de.javasoft.syntheticaaddons;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The popup menu and the arrow the drop down buttons share; a subclass says where the arrow
 * takes its room.
 */
abstract class AbstractDropDownButton extends JButton {

	private final JPopupMenu popupMenu = new JPopupMenu();
	private boolean useSmallArrowIcon = true;
	private Icon arrowIcon;
	int arrowIconSpace = HiDpi.scale(4);

	AbstractDropDownButton(String text) {
		super(text);
	}

	AbstractDropDownButton(Action action) {
		super(action);
	}

	// The popup is no child, so a change of the look and feel does not reach it otherwise.
	@Override
	public void updateUI() {
		super.updateUI();
		if (popupMenu != null)
			SwingUtilities.updateComponentTreeUI(popupMenu);
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * Small (default) or large drawn arrow; a custom arrow icon takes precedence.
	 */
	public void setUseSmallArrowIcon(boolean small) {
		useSmallArrowIcon = small;
		revalidate();
		repaint();
	}

	/**
	 * Replaces the drawn arrow; null restores it.
	 */
	public void setArrowIcon(Icon icon) {
		arrowIcon = icon;
		revalidate();
		repaint();
	}

	/**
	 * The gap that sets the arrow apart from the content (on each side of it on a split button).
	 */
	public void setArrowIconSpace(int space) {
		arrowIconSpace = space;
		revalidate();
		repaint();
	}

	Icon getArrowIcon() {
		return arrowIcon != null ? arrowIcon : new SimpleDropDownButton.ArrowIcon(!useSmallArrowIcon);
	}

	// The arrow takes its room from the content area, so the UI lays out text and icon beside it.
	@Override
	public Insets getInsets() {
		return addArrowSpace(super.getInsets());
	}

	@Override
	public Insets getInsets(Insets insets) {
		return addArrowSpace(super.getInsets(insets));
	}

	/**
	 * The border's insets, without the arrow's room.
	 */
	Insets getBorderInsets() {
		return super.getInsets();
	}

	/**
	 * Adds the arrow's room to the border's insets.
	 */
	abstract Insets addArrowSpace(Insets insets);
}
