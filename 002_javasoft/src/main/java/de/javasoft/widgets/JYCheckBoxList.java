package de.javasoft.widgets;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list with a check box in front of each item. The checks are kept in a
 * {@link CheckBoxSelectionModel} apart from the list selection; a click on the box or the space
 * key toggles the check.
 */
public class JYCheckBoxList<E> extends JList<E> {

	private static final long serialVersionUID = 3316716735081087040L;
	private CheckBoxSelectionModel checkBoxSelectionModel;
	private final ListSelectionListener repaintHandler = new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
			repaint();
		}
	};

	@SafeVarargs
	public JYCheckBoxList(E... items) {
		super(items);
		init();
	}

	public JYCheckBoxList(javax.swing.ListModel<E> model) {
		super(model);
		init();
	}

	private void init() {
		setCellRenderer(new CheckBoxCellRenderer());
		setCheckBoxSelectionModel(new CheckBoxSelectionModel(this));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (!isEnabled() || !SwingUtilities.isLeftMouseButton(e)) {
					return;
				}
				int index = locationToIndex(e.getPoint());
				Rectangle r = index < 0 ? null : getCellBounds(index, index);
				if (r != null && r.contains(e.getPoint()) && isOnCheckBox(index, e.getX() - r.x)) {
					checkBoxSelectionModel.toggle(index);
				}
			}
		});
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "toggleCheckBox");
		getActionMap().put("toggleCheckBox", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				for (int index : getSelectedIndices()) {
					checkBoxSelectionModel.toggle(index);
				}
			}
		});
	}

	/**
	 * Whether x, relative to the cell, lies on the check box of the cell's renderer.
	 */
	private boolean isOnCheckBox(int index, int x) {
		Component c = getCellRenderer().getListCellRendererComponent(this, getModel().getElementAt(index), index, false, false);
		if (!(c instanceof JYCheckBox)) {
			return true;
		}
		JYCheckBox cb = (JYCheckBox) c;
		int box = cb.getInsets().left + HiDpi.scaleInteger(14) + cb.getIconTextGap();
		return getComponentOrientation().isLeftToRight() ? x < box : x >= getWidth() - box;
	}

	public CheckBoxSelectionModel getCheckBoxSelectionModel() {
		return checkBoxSelectionModel;
	}

	public void setCheckBoxSelectionModel(CheckBoxSelectionModel model) {
		CheckBoxSelectionModel old = checkBoxSelectionModel;
		if (old != null) {
			old.removeListSelectionListener(repaintHandler);
		}
		checkBoxSelectionModel = model;
		model.addListSelectionListener(repaintHandler);
		firePropertyChange("checkBoxSelectionModel", old, model);
		repaint();
	}

	public void clearCheckBoxSelection() {
		checkBoxSelectionModel.clearSelection();
	}

	/**
	 * Checks exactly the given indices.
	 */
	public void setSelectedCheckBoxIndices(int... indices) {
		checkBoxSelectionModel.setValueIsAdjusting(true);
		checkBoxSelectionModel.clearSelection();
		for (int i : indices) {
			checkBoxSelectionModel.addSelectionInterval(i, i);
		}
		checkBoxSelectionModel.setValueIsAdjusting(false);
	}

	public int[] getSelectedCheckBoxIndices() {
		return checkBoxSelectionModel.getSelectedIndices();
	}

	/**
	 * Half selects exactly the given indices; a model without tri-state support ignores them.
	 */
	public void setHalfSelectedCheckBoxIndices(int... indices) {
		checkBoxSelectionModel.clearHalfSelection();
		for (int i : indices) {
			checkBoxSelectionModel.addHalfSelectionInterval(i, i);
		}
	}

	public int[] getHalfSelectedCheckBoxIndices() {
		return checkBoxSelectionModel.getHalfSelectedIndices();
	}

	/**
	 * The check selection of a {@link JYCheckBoxList}: the selected indices are the checked
	 * items. With tri-state support items may also be half selected; an index is never both.
	 */
	public static class CheckBoxSelectionModel extends DefaultListSelectionModel {

		private static final long serialVersionUID = -3826312839596934420L;
		private final JYCheckBoxList<?> list;
		private final boolean triState;
		private final DefaultListSelectionModel halfSelection = new DefaultListSelectionModel();

		public CheckBoxSelectionModel(JYCheckBoxList<?> list) {
			this(list, false);
		}

		public CheckBoxSelectionModel(JYCheckBoxList<?> list, boolean triState) {
			this.list = list;
			this.triState = triState;
			setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		public JYCheckBoxList<?> getList() {
			return list;
		}

		public boolean hasTriStateSupport() {
			return triState;
		}

		@Override
		public void addSelectionInterval(int index0, int index1) {
			halfSelection.removeSelectionInterval(index0, index1);
			super.addSelectionInterval(index0, index1);
		}

		@Override
		public void setSelectionInterval(int index0, int index1) {
			halfSelection.removeSelectionInterval(index0, index1);
			super.setSelectionInterval(index0, index1);
		}

		public boolean isHalfSelectedIndex(int index) {
			return halfSelection.isSelectedIndex(index);
		}

		/**
		 * Half selects the range and unchecks it; ignored without tri-state support.
		 */
		public void addHalfSelectionInterval(int index0, int index1) {
			if (!triState) {
				return;
			}
			halfSelection.addSelectionInterval(index0, index1);
			removeSelectionInterval(index0, index1);
			fireValueChanged(Math.min(index0, index1), Math.max(index0, index1));
		}

		public void removeHalfSelectionInterval(int index0, int index1) {
			halfSelection.removeSelectionInterval(index0, index1);
			fireValueChanged(Math.min(index0, index1), Math.max(index0, index1));
		}

		public void clearHalfSelection() {
			if (halfSelection.isSelectionEmpty()) {
				return;
			}
			int min = halfSelection.getMinSelectionIndex();
			int max = halfSelection.getMaxSelectionIndex();
			halfSelection.clearSelection();
			fireValueChanged(min, max);
		}

		@Override
		public void clearSelection() {
			clearHalfSelection();
			super.clearSelection();
		}

		public int[] getHalfSelectedIndices() {
			return halfSelection.getSelectedIndices();
		}

		/**
		 * The state the item's check box shows.
		 */
		public JYCheckBox.State getState(int index) {
			return isSelectedIndex(index) ? JYCheckBox.State.SELECTED
					: isHalfSelectedIndex(index) ? JYCheckBox.State.HALF_SELECTED : JYCheckBox.State.DESELECTED;
		}

		/**
		 * Moves the item to its next state: DESELECTED, SELECTED, then HALF_SELECTED where
		 * tri-state is supported.
		 */
		public void toggle(int index) {
			switch (getState(index)) {
			case DESELECTED:
				addSelectionInterval(index, index);
				break;
			case SELECTED:
				if (triState) {
					addHalfSelectionInterval(index, index);
				} else {
					removeSelectionInterval(index, index);
				}
				break;
			default:
				removeHalfSelectionInterval(index, index);
			}
		}
	}

	/**
	 * Draws each item as a check box in the state its model gives.
	 */
	private class CheckBoxCellRenderer extends JYCheckBox implements ListCellRenderer<E> {

		private static final long serialVersionUID = 1L;

		CheckBoxCellRenderer() {
			setName("List.cellRenderer");
			setOpaque(false);
		}

		/**
		 * Fills the background itself: Synth paints a selected check box in its style's colour.
		 */
		@Override
		protected void paintComponent(java.awt.Graphics g) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			super.paintComponent(g);
		}

		@Override
		public Component getListCellRendererComponent(JList<? extends E> list, E value, int index, boolean isSelected,
				boolean cellHasFocus) {
			setText(value == null ? "" : value.toString());
			setState(checkBoxSelectionModel == null ? State.DESELECTED : checkBoxSelectionModel.getState(index));
			setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			// a plain colour: Synth would replace a UIResource by the check box style's colour
			Color fg = isSelected ? list.getSelectionForeground() : list.getForeground();
			setForeground(fg == null ? null : new Color(fg.getRGB(), true));
			setFont(list.getFont());
			setEnabled(list.isEnabled());
			setComponentOrientation(list.getComponentOrientation());
			return this;
		}
	}

}
