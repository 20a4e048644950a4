/*
 * Paints a JButton through a transform taken from its Rotation and reports its sizes passed
 * through rotation.rotate, so layouts reserve room for the turned button. While paintComponent
 * runs under that transform, the rotatedPainting flag makes getWidth and getHeight answer the
 * rotated size, so the inherited painting places text and icon in the unturned frame. setRotation
 * revalidates and repaints so the new sizes and drawing take effect.
 */
package de.javasoft.button;

import de.javasoft.widgets.IRotatableComponent;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button whose text and icon can be turned to the left or to the right.
 */
public class JYButton extends JButton implements IRotatableComponent {

	private static final long serialVersionUID = 3361270392711624163L;
	/**
	 * Never null, since setRotation maps null to NONE, so the size getters and paintComponent use
	 * it without a check.
	 */
	private Rotation rotation = Rotation.NONE;
	/**
	 * While the turned button paints, width and height answer the unturned size.
	 */
	private boolean rotatedPainting;

	public JYButton() {
		this(null, null);
	}

	public JYButton(String text) {
		this(text, null);
	}

	public JYButton(Icon icon) {
		this(null, icon);
	}

	public JYButton(String text, Icon icon) {
		super(text, icon);
	}

	@Override
	public Rotation getRotation() {
		return rotation;
	}

	@Override
	public void setRotation(Rotation rotation) {
		Rotation old = this.rotation;
		this.rotation = rotation == null ? Rotation.NONE : rotation;
		firePropertyChange("rotation", old, this.rotation);
		revalidate();
		repaint();
	}

	@Override
	public int getWidth() {
		// The flag is true only inside the super.paintComponent call below; layout and events
		// outside it see the real bounds.
		return rotatedPainting ? rotation.rotate(super.getSize()).width : super.getWidth();
	}

	@Override
	public int getHeight() {
		return rotatedPainting ? rotation.rotate(super.getSize()).height : super.getHeight();
	}

	@Override
	public Dimension getPreferredSize() {
		// A size set explicitly is returned as given, not rotated, so its caller states it in the
		// turned frame.
		return isPreferredSizeSet() ? super.getPreferredSize() : rotation.rotate(super.getPreferredSize());
	}

	@Override
	public Dimension getMinimumSize() {
		return isMinimumSizeSet() ? super.getMinimumSize() : rotation.rotate(super.getMinimumSize());
	}

	@Override
	public Dimension getMaximumSize() {
		return isMaximumSizeSet() ? super.getMaximumSize() : rotation.rotate(super.getMaximumSize());
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (rotation == Rotation.NONE) {
			super.paintComponent(g);
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		// super.getWidth and super.getHeight give the real bounds from which the transform is
		// built.
		g2.transform(rotation.getTransform(super.getWidth(), super.getHeight()));
		rotatedPainting = true;
		try {
			super.paintComponent(g2);
		} finally {
			// Reset in finally so that a failing paint does not leave getWidth and getHeight
			// answering the rotated size; g2 is a copy, so the transform never reaches the
			// caller's Graphics.
			rotatedPainting = false;
			g2.dispose();
		}
	}

}
