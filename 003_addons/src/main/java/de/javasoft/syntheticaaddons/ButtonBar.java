package de.javasoft.syntheticaaddons;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * A bar of buttons side by side. Its toggle buttons form one group, so one of them is selected
 * at a time; its buttons keep their button faces.
 */
public class ButtonBar extends JToolBar {

	private final ButtonGroup group = new ButtonGroup();

	public ButtonBar() {
		setName("ButtonBar");
		setFloatable(false);
	}

	// a bar keeps its height (its width, when vertical) where a layout offers more room
	@Override
	public Dimension getMaximumSize() {
		if (isMaximumSizeSet())
			return super.getMaximumSize();
		Dimension pref = getPreferredSize();
		return getOrientation() == HORIZONTAL ? new Dimension(Short.MAX_VALUE, pref.height) : new Dimension(pref.width, Short.MAX_VALUE);
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		if (comp instanceof JToggleButton)
			group.add((JToggleButton) comp);
		if (comp instanceof AbstractButton)
			((JComponent) comp).putClientProperty("Synthetica.toolBar.ignoreButtonStyle", Boolean.TRUE);
		super.addImpl(comp, constraints, index);
	}

	@Override
	public void remove(int index) {
		Component comp = getComponent(index);
		if (comp instanceof JToggleButton)
			group.remove((JToggleButton) comp);
		super.remove(index);
	}
}
