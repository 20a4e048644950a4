package de.javasoft.syntheticaaddons.highlighter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

/**
 * Colours the text and the background of the cells its predicate picks; a null colour leaves that
 * colour as it is. A cell given a background is made opaque, so the colour shows also where the
 * renderer is transparent, as in the themed month view.
 */
public class ColorTextHighlighter extends ColorHighlighter {

	public ColorTextHighlighter(HighlightPredicate predicate, Color background, Color foreground) {
		super(predicate, background, foreground);
	}

	public ColorTextHighlighter(HighlightPredicate predicate, Color background, Color foreground, Color selectedBackground,
			Color selectedForeground) {
		super(predicate, background, foreground, selectedBackground, selectedForeground);
	}

	@Override
	protected Component doHighlight(Component renderer, ComponentAdapter adapter) {
		super.doHighlight(renderer, adapter);
		Color background = adapter.isSelected() ? getSelectedBackground() : getBackground();
		if (background != null && renderer instanceof JComponent)
			((JComponent) renderer).setOpaque(true);
		return renderer;
	}
}
