/*
 * Keeps a rotation beside the usual label state. Layout sees the turned size because the size
 * getters pass through rotation.rotate unless a size was set on the label. Painting turns a
 * Graphics copy by the rotation's transform and lets the plain label paint into it. Editing is
 * only a flag here; the delegate acts on it.
 */
package de.javasoft.label;

import de.javasoft.label.ui.BasicJYLabelUI;
import de.javasoft.label.ui.addons.JYLabelAddon;
import de.javasoft.syntheticaaddons.SyntheticaAddons;
import de.javasoft.widgets.IRotatableComponent;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * A label whose text and icon can be turned, and whose text can be edited on double click.
 */
public class JYLabel extends JLabel implements IRotatableComponent {

	private static final long serialVersionUID = -4405640512830155392L;
	public static final String uiClassID = "JYLabelUI";
	/**
	 * Never null, because setRotation maps null to NONE; paintComponent and the size getters rely
	 * on this.
	 */
	private Rotation rotation = Rotation.NONE;
	private boolean editable;
	/**
	 * While the turned label paints, width and height answer the unturned size.
	 */
	private boolean rotatedPainting;

	static {
		// Registers the addon once when the class loads, before any instance's constructor reaches
		// updateUI.
		SyntheticaAddons.contribute(new JYLabelAddon());
	}

	public JYLabel() {
		this(null, null);
	}

	public JYLabel(String text) {
		this(text, null);
	}

	public JYLabel(Icon icon) {
		this(null, icon);
	}

	public JYLabel(String text, Icon icon) {
		super(text, icon, LEADING);
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		setUI(LookAndFeelAddons.getUI(this, BasicJYLabelUI.class));
	}

	@Override
	public Rotation getRotation() {
		return rotation;
	}

	@Override
	public void setRotation(Rotation rotation) {
		Rotation old = this.rotation;
		this.rotation = rotation == null ? Rotation.NONE : rotation;
		// Revalidation follows because the preferred, minimum and maximum sizes all depend on the
		// rotation.
		firePropertyChange("rotation", old, this.rotation);
		revalidate();
		repaint();
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * True lets a double click edit the text.
	 */
	public void setEditable(boolean editable) {
		boolean old = this.editable;
		this.editable = editable;
		firePropertyChange("editable", old, editable);
	}

	@Override
	public int getWidth() {
		// The flag is true only inside paintComponent; at all other times callers get the
		// component's real width.
		return rotatedPainting ? rotation.rotate(super.getSize()).width : super.getWidth();
	}

	@Override
	public int getHeight() {
		return rotatedPainting ? rotation.rotate(super.getSize()).height : super.getHeight();
	}

	@Override
	public Dimension getPreferredSize() {
		// A size set on the label is returned as given, not rotated.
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
		// The transform uses the real bounds. The flag is set only afterwards, so the label's
		// painting, which reads getWidth and getHeight, lays out against the turned size.
		g2.transform(rotation.getTransform(super.getWidth(), super.getHeight()));
		rotatedPainting = true;
		try {
			super.paintComponent(g2);
		} finally {
			rotatedPainting = false;
			g2.dispose();
		}
	}

}
