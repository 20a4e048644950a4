package de.javasoft.searchfield.ui.controls;

import java.awt.event.ActionEvent;

/**
 * The event that a search field passes to its search action; it tells what started the search.
 */
public class SearchActionEvent extends ActionEvent {

	private static final long serialVersionUID = 4419046455178569130L;
	private final Initiator initiator;

	public enum Initiator {
		ENTER_KEY, SEARCH_BUTTON, AUTO_SEARCH
	}

	public SearchActionEvent(Object source, String command, Initiator initiator) {
		super(source, ACTION_PERFORMED, command);
		this.initiator = initiator;
	}

	public Initiator getInitiator() {
		return initiator;
	}
}
