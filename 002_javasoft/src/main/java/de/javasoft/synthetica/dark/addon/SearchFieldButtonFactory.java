/*
 * Chooses the paint colors of the search field's search and delete buttons from the button state.
 * States are tested in priority order: disabled first, then pressed, then hover, and any other
 * state gets the default color.
 */
package de.javasoft.synthetica.dark.addon;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.searchfield.ui.controls.ButtonFactory;

import java.awt.Color;

public class SearchFieldButtonFactory extends ButtonFactory {

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Color getSearchPaintColor(SyntheticaState syntheticaState) {
		Color c = null;
		// When PRESSED and HOVER are both set, the pressed color wins, because the first matching
		// branch is taken.
		if (syntheticaState.isSet(SyntheticaState.State.DISABLED))
			c = new Color(0x888888);
		else if (syntheticaState.isSet(SyntheticaState.State.PRESSED))
			c = new Color(0x999999);
		else if (syntheticaState.isSet(SyntheticaState.State.HOVER))
			c = new Color(0xB4CFFF);
		else
			c = new Color(0xF0F0F0);
		return c;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Color getDeletePaintColor(SyntheticaState syntheticaState) {
		Color c = null;
		// Unlike the search button, a LOCKED state also gets the disabled gray here. Hover has its
		// own color, different from the search button's hover color.
		if (syntheticaState.isSet(SyntheticaState.State.DISABLED)
				|| syntheticaState.isSet(SyntheticaState.State.LOCKED))
			c = new Color(0x888888);
		else if (syntheticaState.isSet(SyntheticaState.State.PRESSED))
			c = new Color(0x999999);
		else if (syntheticaState.isSet(SyntheticaState.State.HOVER))
			c = new Color(0xFF7F99);
		else
			c = new Color(0xF0F0F0);
		return c;
	}

}
