/*
 * Tests of the widgets' rules, built directly without frames: the three-state click cycle of
 * JYCheckBox and its events, the list check model kept apart from the list selection, subtree and
 * ancestor checks in the tree model, the Rotation transforms with the preferred-size swap, the UI
 * delegate chosen per look and feel, and UIValue keeping a user value over a UI default.
 */
package de.javasoft.widgets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.button.JYButton;
import de.javasoft.widgets.IRotatableComponent.Rotation;
import de.javasoft.widgets.ui.UIValue;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * The rules the widgets rest on: the check-state cycle, the check selection models, the rotation
 * geometry and a user value kept over a look-and-feel default.
 */
class WidgetRulesTest {

	@Test
	void checkBoxClickCyclesItsStatesAndEveryStepReachesTheListeners() {
		JYCheckBox cb = new JYCheckBox("x");
		List<String> events = new ArrayList<>();
		int[] changes = new int[1];
		// Records each event's ItemEvent code together with the box's state at that moment.
		cb.addItemListener(e -> events.add(e.getStateChange() + ", " + ((JYCheckBox) e.getSource()).getState()));
		cb.doClick();
		cb.doClick();
		cb.doClick();
		// The half state reaches item listeners as a SELECTED event; only the move to DESELECTED
		// is reported as DESELECTED.
		assertEquals(List.of(ItemEvent.SELECTED + ", SELECTED", ItemEvent.SELECTED + ", HALF_SELECTED",
				ItemEvent.DESELECTED + ", DESELECTED"), events);
		cb.setState(JYCheckBox.State.SELECTED);
		// Added only after the box is SELECTED, so only the change to HALF_SELECTED is counted.
		cb.addChangeListener(e -> changes[0]++);
		// the model stays selected: setState must still tell the change listeners
		cb.setState(JYCheckBox.State.HALF_SELECTED);
		assertTrue(changes[0] > 0);
		// HALF_SELECTED still counts as selected in the model.
		assertTrue(cb.isSelected());
		cb.setSelected(false);
		// setSelected(false) maps to DESELECTED.
		assertEquals(JYCheckBox.State.DESELECTED, cb.getState());
	}

	@Test
	void checkBoxListModelKeepsChecksApartFromTheListSelectionAndHalfChecksOnlyWithTriState() {
		JYCheckBoxList<String> list = new JYCheckBoxList<>("a", "b", "c", "d", "e");
		list.getSelectionModel().addSelectionInterval(0, 0);
		list.getCheckBoxSelectionModel().addSelectionInterval(1, 3);
		// The default model is not tri-state, so the half check on 4 is dropped.
		list.setHalfSelectedCheckBoxIndices(4);
		assertArrayEquals(new int[] { 1, 2, 3 }, list.getSelectedCheckBoxIndices());
		assertArrayEquals(new int[0], list.getHalfSelectedCheckBoxIndices());
		// The list selection is unaffected by any check.
		assertArrayEquals(new int[] { 0 }, list.getSelectedIndices());

		// true makes the new model tri-state.
		list.setCheckBoxSelectionModel(new JYCheckBoxList.CheckBoxSelectionModel(list, true));
		list.setSelectedCheckBoxIndices(0, 2);
		// Half-checking 2 removes it from the checked set, which leaves only 0.
		list.setHalfSelectedCheckBoxIndices(2, 3);
		// an index is never checked and half checked at once
		assertArrayEquals(new int[] { 0 }, list.getSelectedCheckBoxIndices());
		assertArrayEquals(new int[] { 2, 3 }, list.getHalfSelectedCheckBoxIndices());
		JYCheckBoxList.CheckBoxSelectionModel model = list.getCheckBoxSelectionModel();
		// toggle follows the box's cycle: 1 goes from unchecked to SELECTED, 0 from SELECTED to
		// HALF_SELECTED, and 3 from HALF_SELECTED to DESELECTED.
		model.toggle(1);
		model.toggle(0);
		model.toggle(3);
		assertEquals(JYCheckBox.State.SELECTED, model.getState(1));
		assertEquals(JYCheckBox.State.HALF_SELECTED, model.getState(0));
		assertEquals(JYCheckBox.State.DESELECTED, model.getState(3));
		// Clearing empties both the checked and the half-checked indices.
		list.clearCheckBoxSelection();
		assertArrayEquals(new int[0], list.getSelectedCheckBoxIndices());
		assertArrayEquals(new int[0], list.getHalfSelectedCheckBoxIndices());
	}

	@Test
	void checkBoxTreeModelChecksWholeSubtreesAndHalfChecksTheirAncestors() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("r");
		DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
		DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
		DefaultMutableTreeNode a1 = new DefaultMutableTreeNode("a1");
		DefaultMutableTreeNode a2 = new DefaultMutableTreeNode("a2");
		root.add(a);
		root.add(b);
		a.add(a1);
		a.add(a2);
		// The tree is r with children a and b, and a has children a1 and a2.
		JYCheckBoxTree tree = new JYCheckBoxTree(root);
		JYCheckBoxTree.CheckBoxSelectionModel model = tree.getCheckBoxSelectionModel();
		TreePath pa = new TreePath(new Object[] { root, a });
		TreePath pa1 = pa.pathByAddingChild(a1);
		TreePath pa2 = pa.pathByAddingChild(a2);
		assertEquals(0, model.getSelectionPaths().length);

		model.addSelectionPath(pa1);
		// Checking a1 alone leaves a and the root half checked.
		assertEquals(JYCheckBox.State.HALF_SELECTED, model.getState(pa));
		assertEquals(JYCheckBox.State.HALF_SELECTED, model.getState(new TreePath(root)));
		// the last child checked: the parent takes the children's place
		model.addSelectionPath(pa2);
		assertArrayEquals(new TreePath[] { pa }, model.getSelectionPaths());
		// unchecking a child of a checked parent leaves its sibling checked
		model.toggle(pa1);
		assertArrayEquals(new TreePath[] { pa2 }, model.getSelectionPaths());
		// pa1 is no longer checked, even though its parent was checked before the toggle.
		assertFalse(model.isPathChecked(pa1));
	}

	@Test
	void rotationTurnsTheUnturnedBoxOntoTheComponent() {
		// unturned 100 x 20 on a component 20 x 100
		AffineTransform left = Rotation.LEFT.getTransform(20, 100);
		// LEFT maps the unturned top-left (0, 0) to the component's bottom-left (0, 100), and the
		// far corner (100, 20) to (20, 0).
		assertEquals(new Point2D.Double(0, 100), round(left.transform(new Point2D.Double(0, 0), null)));
		assertEquals(new Point2D.Double(20, 0), round(left.transform(new Point2D.Double(100, 20), null)));
		AffineTransform right = Rotation.RIGHT.getTransform(20, 100);
		// RIGHT maps the origin to the top-right (20, 0), and the far corner to (0, 100).
		assertEquals(new Point2D.Double(20, 0), round(right.transform(new Point2D.Double(0, 0), null)));
		assertEquals(new Point2D.Double(0, 100), round(right.transform(new Point2D.Double(100, 20), null)));
		AffineTransform reversed = Rotation.REVERSED.getTransform(100, 20);
		// REVERSED keeps the 100 by 20 size and maps the origin to the opposite corner (100, 20).
		assertEquals(new Point2D.Double(100, 20), round(reversed.transform(new Point2D.Double(0, 0), null)));

		JYButton button = new JYButton("A longer text");
		Dimension d = button.getPreferredSize();
		button.setRotation(Rotation.LEFT);
		// LEFT swaps the preferred width and height; REVERSED leaves them as they were.
		assertEquals(new Dimension(d.height, d.width), button.getPreferredSize());
		button.setRotation(Rotation.REVERSED);
		assertEquals(d, button.getPreferredSize());
	}

	private static Point2D round(Point2D p) {
		// Rounding absorbs the small floating-point error the rotation can leave, so an exact
		// Point2D comparison holds.
		return new Point2D.Double(Math.round(p.getX()), Math.round(p.getY()));
	}

	@Test
	void labelTakesSyntheticasDelegateUnderSyntheticaAndTheBasicOneElsewhere() throws Exception {
		// The current look and feel is kept so the finally block can restore it for later tests.
		javax.swing.LookAndFeel old = javax.swing.UIManager.getLookAndFeel();
		try {
			javax.swing.UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
			assertEquals(de.javasoft.label.ui.SyntheticaJYLabelUI.class, new de.javasoft.label.JYLabel("x").getUI().getClass());
			javax.swing.UIManager.setLookAndFeel(new javax.swing.plaf.metal.MetalLookAndFeel());
			assertEquals(de.javasoft.label.ui.BasicJYLabelUI.class, new de.javasoft.label.JYLabel("x").getUI().getClass());
		} finally {
			javax.swing.UIManager.setLookAndFeel(old);
		}
	}

	@Test
	void uiValueKeepsAUserValueOverAUiDefault() {
		UIValue<String> value = new UIValue<>();
		// set returns true when it stores the value. A UI value is stored while the value is
		// empty, and a user value is stored over a UI value. A later UI value is refused while a
		// user value is held.
		assertTrue(value.set("ui", true));
		assertTrue(value.set("user", false));
		assertFalse(value.set("other ui", true));
		assertEquals("user", value.get());
		assertFalse(value.isUIResource());
	}

}
