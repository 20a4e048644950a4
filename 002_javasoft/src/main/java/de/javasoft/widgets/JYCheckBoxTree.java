package de.javasoft.widgets;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A tree with a check box in front of each node. The checks are kept in a
 * {@link CheckBoxSelectionModel} apart from the tree selection: a checked node stands for its
 * whole subtree, and a node with only some checked descendants shows half selected.
 */
public class JYCheckBoxTree extends JTree {

	private static final long serialVersionUID = 5237340712462393451L;
	private CheckBoxSelectionModel checkBoxSelectionModel;
	private final TreeSelectionListener repaintHandler = new TreeSelectionListener() {
		public void valueChanged(TreeSelectionEvent e) {
			repaint();
		}
	};

	public JYCheckBoxTree() {
		super();
		init();
	}

	public JYCheckBoxTree(TreeNode root) {
		super(root);
		init();
	}

	public JYCheckBoxTree(TreeModel model) {
		super(model);
		init();
	}

	private void init() {
		setCellRenderer(new CheckBoxCellRenderer());
		setCheckBoxSelectionModel(new CheckBoxSelectionModel());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (!isEnabled() || !SwingUtilities.isLeftMouseButton(e)) {
					return;
				}
				TreePath path = getPathForLocation(e.getX(), e.getY());
				Rectangle r = path == null ? null : getPathBounds(path);
				if (r != null && isOnCheckBox(path, r, e.getX())) {
					checkBoxSelectionModel.toggle(path);
				}
			}
		});
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "toggleCheckBox");
		getActionMap().put("toggleCheckBox", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				TreePath path = getLeadSelectionPath();
				if (path != null) {
					checkBoxSelectionModel.toggle(path);
				}
			}
		});
	}

	private boolean isOnCheckBox(TreePath path, Rectangle r, int x) {
		Component c = getCellRenderer().getTreeCellRendererComponent(this, path.getLastPathComponent(), false,
				isExpanded(path), getModel().isLeaf(path.getLastPathComponent()), getRowForPath(path), false);
		if (!(c instanceof JYCheckBox)) {
			return true;
		}
		JYCheckBox cb = (JYCheckBox) c;
		int box = cb.getInsets().left + HiDpi.scaleInteger(14) + cb.getIconTextGap();
		return getComponentOrientation().isLeftToRight() ? x < r.x + box : x >= r.x + r.width - box;
	}

	public CheckBoxSelectionModel getCheckBoxSelectionModel() {
		return checkBoxSelectionModel;
	}

	public void setCheckBoxSelectionModel(CheckBoxSelectionModel model) {
		CheckBoxSelectionModel old = checkBoxSelectionModel;
		if (old != null) {
			old.removeTreeSelectionListener(repaintHandler);
		}
		checkBoxSelectionModel = model;
		model.tree = this;
		model.addTreeSelectionListener(repaintHandler);
		firePropertyChange("checkBoxSelectionModel", old, model);
		repaint();
	}

	/**
	 * The checks of a {@link JYCheckBoxTree}. Its selection paths are the topmost checked nodes:
	 * checking a node drops its checked descendants, and a parent whose children are all checked
	 * is checked in their place.
	 */
	public static class CheckBoxSelectionModel extends DefaultTreeSelectionModel {

		private static final long serialVersionUID = -1599096513541014449L;
		private JYCheckBoxTree tree;

		public CheckBoxSelectionModel() {
			setSelectionMode(DISCONTIGUOUS_TREE_SELECTION);
		}

		/**
		 * Never null: an empty array when nothing is checked.
		 */
		@Override
		public TreePath[] getSelectionPaths() {
			TreePath[] paths = super.getSelectionPaths();
			return paths == null ? new TreePath[0] : paths;
		}

		/**
		 * Whether the node or one of its ancestors is checked.
		 */
		public boolean isPathChecked(TreePath path) {
			for (TreePath p = path; p != null; p = p.getParentPath()) {
				if (isPathSelected(p)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Whether the node is not checked but some of its descendants are.
		 */
		public boolean isPathHalfChecked(TreePath path) {
			if (isPathChecked(path)) {
				return false;
			}
			for (TreePath p : getSelectionPaths()) {
				if (path.isDescendant(p)) {
					return true;
				}
			}
			return false;
		}

		public JYCheckBox.State getState(TreePath path) {
			return isPathChecked(path) ? JYCheckBox.State.SELECTED
					: isPathHalfChecked(path) ? JYCheckBox.State.HALF_SELECTED : JYCheckBox.State.DESELECTED;
		}

		public void toggle(TreePath path) {
			if (isPathChecked(path)) {
				removeSelectionPath(path);
			} else {
				addSelectionPath(path);
			}
		}

		@Override
		public void addSelectionPaths(TreePath[] paths) {
			if (paths == null) {
				return;
			}
			for (TreePath path : paths) {
				if (path == null || isPathChecked(path)) {
					continue;
				}
				// the checked descendants are covered by the path now
				List<TreePath> covered = new ArrayList<>();
				for (TreePath p : getSelectionPaths()) {
					if (path.isDescendant(p)) {
						covered.add(p);
					}
				}
				super.removeSelectionPaths(covered.toArray(new TreePath[0]));
				// a parent whose children are all checked takes their place
				TreePath top = path;
				while (top.getParentPath() != null && areSiblingsChecked(top)) {
					top = top.getParentPath();
				}
				if (top != path) {
					List<TreePath> children = new ArrayList<>();
					for (TreePath p : getSelectionPaths()) {
						if (top.isDescendant(p)) {
							children.add(p);
						}
					}
					super.removeSelectionPaths(children.toArray(new TreePath[0]));
				}
				super.addSelectionPaths(new TreePath[] { top });
			}
		}

		@Override
		public void setSelectionPaths(TreePath[] paths) {
			clearSelection();
			addSelectionPaths(paths);
		}

		/**
		 * Unchecking a node inside a checked subtree checks the other children on the way down
		 * instead of the checked ancestor.
		 */
		@Override
		public void removeSelectionPaths(TreePath[] paths) {
			if (paths == null) {
				return;
			}
			for (TreePath path : paths) {
				if (path == null) {
					continue;
				}
				if (path.getPathCount() == 1 || isPathSelected(path)) {
					super.removeSelectionPaths(new TreePath[] { path });
				} else if (isPathChecked(path)) {
					uncheckInsideCheckedAncestor(path);
				}
			}
		}

		private void uncheckInsideCheckedAncestor(TreePath path) {
			TreePath ancestor = path.getParentPath();
			while (!isPathSelected(ancestor)) {
				ancestor = ancestor.getParentPath();
			}
			super.removeSelectionPaths(new TreePath[] { ancestor });
			TreeModel model = tree.getModel();
			for (TreePath p = path; !p.equals(ancestor); p = p.getParentPath()) {
				TreePath parent = p.getParentPath();
				Object node = parent.getLastPathComponent();
				for (int i = 0; i < model.getChildCount(node); i++) {
					Object child = model.getChild(node, i);
					if (child != p.getLastPathComponent()) {
						super.addSelectionPaths(new TreePath[] { parent.pathByAddingChild(child) });
					}
				}
			}
		}

		private boolean areSiblingsChecked(TreePath path) {
			if (tree == null) {
				return false;
			}
			TreePath parent = path.getParentPath();
			Object node = parent.getLastPathComponent();
			TreeModel model = tree.getModel();
			for (int i = 0; i < model.getChildCount(node); i++) {
				Object child = model.getChild(node, i);
				if (child != path.getLastPathComponent() && !isPathSelected(parent.pathByAddingChild(child))) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Draws each node as a check box in the state its model gives.
	 */
	private class CheckBoxCellRenderer extends JYCheckBox implements TreeCellRenderer {

		private static final long serialVersionUID = 1L;

		CheckBoxCellRenderer() {
			setName("JYCheckBoxTree.cellRenderer");
			setOpaque(false);
		}

		/**
		 * Fills the background of a selected node itself: Synth paints a selected check box in
		 * its style's colour.
		 */
		@Override
		protected void paintComponent(java.awt.Graphics g) {
			if (selected) {
				g.setColor(getBackground());
				g.fillRect(0, 0, getWidth(), getHeight());
			}
			super.paintComponent(g);
		}

		private boolean selected;

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
			TreePath path = tree.getPathForRow(row);
			setState(path == null || checkBoxSelectionModel == null ? State.DESELECTED : checkBoxSelectionModel.getState(path));
			this.selected = selected;
			setBackground(UIManager.getColor("Tree.selectionBackground"));
			// a plain colour: Synth would replace a UIResource by the check box style's colour
			Color fg = selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground();
			setForeground(fg == null ? null : new Color(fg.getRGB(), true));
			setFont(tree.getFont());
			setEnabled(tree.isEnabled());
			setComponentOrientation(tree.getComponentOrientation());
			return this;
		}
	}

}
