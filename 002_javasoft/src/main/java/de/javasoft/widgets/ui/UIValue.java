package de.javasoft.widgets.ui;

/**
 * A value of a component property together with the flag whether the look and feel set it.
 */
public class UIValue<T> {

	private T value;
	private boolean uiResource;

	public T get() {
		return value;
	}

	public boolean isUIResource() {
		return uiResource;
	}

	/**
	 * Stores the value unless it is a look-and-feel default arriving over a value that the user
	 * set; a null clears any value, so that the next look-and-feel default is taken. Answers
	 * whether the value was stored.
	 */
	public boolean set(T value, boolean uiResource) {
		if (uiResource && value != null && this.value != null && !this.uiResource) {
			return false;
		}
		this.value = value;
		this.uiResource = uiResource;
		return true;
	}

}
