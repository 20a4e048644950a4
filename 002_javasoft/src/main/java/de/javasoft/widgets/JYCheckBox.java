package de.javasoft.widgets;

import de.javasoft.plaf.synthetica.painter.CheckBoxIconPainter;

import java.awt.Shape;
import java.awt.event.ItemEvent;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * A check box with a third, half selected state. A click cycles DESELECTED, SELECTED,
 * HALF_SELECTED and back to DESELECTED; the half selected box counts as selected for the model.
 */
public class JYCheckBox extends JCheckBox {

	private static final long serialVersionUID = -2178853286526722437L;

	public enum State {
		SELECTED, DESELECTED, HALF_SELECTED
	}

	private State state = State.DESELECTED;

	public JYCheckBox() {
		this(null, false);
	}

	public JYCheckBox(String text) {
		this(text, false);
	}

	public JYCheckBox(String text, boolean selected) {
		super(text, selected);
		setModel(new TriStateModel());
		setState(selected ? State.SELECTED : State.DESELECTED);
	}

	public State getState() {
		return state;
	}

	/**
	 * Sets the state and tells the item and change listeners, also when the model's selection
	 * stays the same.
	 */
	public void setState(State state) {
		State old = this.state;
		this.state = state == null ? State.DESELECTED : state;
		boolean selected = this.state != State.DESELECTED;
		if (!(getModel() instanceof TriStateModel)) {
			getModel().setSelected(selected);
		} else if (getModel().isSelected() != selected) {
			((TriStateModel) getModel()).setSelectedState(selected);
		} else if (old != this.state) {
			((TriStateModel) getModel()).fireStateChange();
		}
		firePropertyChange("state", old, this.state);
		repaint();
	}

	@Override
	public void setSelected(boolean b) {
		setState(b ? State.SELECTED : State.DESELECTED);
	}

	/**
	 * The state that the next click sets.
	 */
	protected State getNextState() {
		switch (state) {
		case DESELECTED:
			return State.SELECTED;
		case SELECTED:
			return State.HALF_SELECTED;
		default:
			return State.DESELECTED;
		}
	}

	/**
	 * The half selected box shows the theme's half selected icon unless an icon is set.
	 */
	@Override
	public Icon getIcon() {
		Icon icon = super.getIcon();
		if (icon == null && state == State.HALF_SELECTED && getModel() instanceof TriStateModel)
			return getHalfSelectedIcon();
		return icon;
	}

	private static Icon getHalfSelectedIcon() {
		Object icon = UIManager.get("JYCheckBox.halfSelected.icon");
		return icon instanceof Icon ? (Icon) icon : DEFAULT_HALF_SELECTED_ICON;
	}

	private static final Icon DEFAULT_HALF_SELECTED_ICON = new CheckBoxIconPainter() {
		@Override
		protected Shape createSelectedShape(float x, float y, float w, float h) {
			return new RoundRectangle2D.Float(x + w * 0.25f, y + h * 0.43f, w * 0.5f, h * 0.16f, 2, 2);
		}
	};

	/**
	 * A click moves to the next state instead of flipping the selection.
	 */
	private class TriStateModel extends JToggleButton.ToggleButtonModel {

		private static final long serialVersionUID = 1L;
		private boolean clicking;

		@Override
		public void setPressed(boolean b) {
			clicking = !b && isPressed() && isArmed() && isEnabled();
			try {
				super.setPressed(b);
			} finally {
				clicking = false;
			}
		}

		@Override
		public void setSelected(boolean b) {
			if (clicking) {
				clicking = false;
				setState(getNextState());
			} else {
				setState(b ? State.SELECTED : State.DESELECTED);
			}
		}

		void setSelectedState(boolean b) {
			super.setSelected(b);
		}

		void fireStateChange() {
			fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this,
					isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
			fireStateChanged();
		}
	}

}
