package de.javasoft.textfield;

/**
 * A {@link JYTextField} meant for a formatter factory of its own, set through
 * {@code setFormatterFactory}.
 */
public class JYFormattedTextField extends JYTextField {

	private static final long serialVersionUID = -3419224372734181146L;

	public JYFormattedTextField() {
		super();
	}
}
