package de.javasoft.widgets;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;

/**
 * A component whose text and icon can be turned by a quarter turn.
 */
public interface IRotatableComponent {

	/**
	 * NONE paints as usual, LEFT reads from bottom to top, RIGHT from top to bottom, REVERSED
	 * upside down.
	 */
	public enum Rotation {
		NONE, LEFT, RIGHT, REVERSED;

		/**
		 * The size of the component for the unturned size: width and height swap for LEFT and
		 * RIGHT.
		 */
		public Dimension rotate(Dimension d) {
			return this == NONE || this == REVERSED ? d : new Dimension(d.height, d.width);
		}

		/**
		 * Maps the unturned box of the component onto the component of the given size.
		 */
		public AffineTransform getTransform(int width, int height) {
			AffineTransform t = new AffineTransform();
			if (this == LEFT) {
				t.translate(0, height);
				t.rotate(-Math.PI / 2);
			} else if (this == RIGHT) {
				t.translate(width, 0);
				t.rotate(Math.PI / 2);
			} else if (this == REVERSED) {
				t.translate(width, height);
				t.rotate(Math.PI);
			}
			return t;
		}
	}

	public Rotation getRotation();

	public void setRotation(Rotation rotation);

}
