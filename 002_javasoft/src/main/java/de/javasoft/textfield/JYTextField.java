package de.javasoft.textfield;

import de.javasoft.widgets.ui.UIValue;
import de.javasoft.widgets.util.WidgetUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TextUI;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Document;

/**
 * A text field with a prompt text and panels for leading and trailing components inside its
 * border. The prompt is shown as the {@link PromptStrategy} says.
 */
public class JYTextField extends JFormattedTextField {

	private static final long serialVersionUID = 2416745146436498167L;
	private String promptText;
	private PromptStrategy promptStrategy;
	private int promptAlignment;
	private UIValue<Color> promptForeground;
	private JPanel leadingPanel;
	private JPanel trailingPanel;

	public enum PromptStrategy {
		/**
		 * The prompt is always shown, in a space of its own beside the text.
		 */
		ALWAYS,
		/**
		 * The prompt is shown while the field has no text and no focus.
		 */
		FOCUS_LOST,
		/**
		 * The prompt is shown while the field has no text.
		 */
		NO_TEXT
	}

	public JYTextField() {
		this(null, 0);
	}

	public JYTextField(int columns) {
		this(null, columns);
	}

	public JYTextField(String text, int columns) {
		super();
		// Without a formatter the field would install a default one in overwrite mode on the first
		// focus change, and clear text that was never committed.
		DefaultFormatter formatter = new DefaultFormatter();
		formatter.setOverwriteMode(false);
		setFormatterFactory(new DefaultFormatterFactory(formatter));
		setColumns(columns);
		setText(text);
		promptStrategy = PromptStrategy.FOCUS_LOST;
		promptAlignment = LEFT;
		setLayout(new FieldLayout());
		// The formatted field's own Enter action stays disabled until the text is edited again, so a
		// second Enter would fire nothing.
		getActionMap().put(notifyAction, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					commitEdit();
				} catch (ParseException ex) {
					invalidEdit();
					return;
				}
				postActionEvent();
			}

			@Override
			public boolean isEnabled() {
				return getAction() != null || getActionListeners().length > 0;
			}
		});
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				repaint();
			}

			@Override
			public void focusLost(FocusEvent e) {
				repaint();
			}
		});
		final DocumentListener documentListener = new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				repaint();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				repaint();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		};
		getDocument().addDocumentListener(documentListener);
		addPropertyChangeListener("document", e -> {
			if (e.getOldValue() != null)
				((Document) e.getOldValue()).removeDocumentListener(documentListener);
			if (e.getNewValue() != null)
				((Document) e.getNewValue()).addDocumentListener(documentListener);
		});
	}

	@Override
	protected void setUI(ComponentUI newUI) {
		super.setUI(newUI);
		installPanels();
	}

	/**
	 * The text component's setter calls the component's setter directly, past the override above.
	 */
	@Override
	public void setUI(TextUI newUI) {
		super.setUI(newUI);
		installPanels();
	}

	/**
	 * The UI removes all children when it is uninstalled, so the panels are added again to each
	 * new UI, and the look-and-feel prompt colour is installed unless the user has set one.
	 */
	private void installPanels() {
		add(getLeadingPanel());
		add(getTrailingPanel());
		Color fg = getForeground();
		Color bg = getBackground();
		Color promptColor = UIManager.getColor("JYTextField.promptForeground");
		if (promptColor == null && fg != null && bg != null)
			promptColor = new ColorUIResource((fg.getRed() + bg.getRed()) / 2,
					(fg.getGreen() + bg.getGreen()) / 2, (fg.getBlue() + bg.getBlue()) / 2);
		setPromptForeground(promptColor, true);
	}

	public String getPromptText() {
		return promptText;
	}

	/**
	 * An empty text is stored as null.
	 */
	public void setPromptText(String promptText) {
		String oldVal = this.promptText;
		this.promptText = promptText == null || promptText.isEmpty() ? null : promptText;
		firePropertyChange("promptText", oldVal, this.promptText);
		revalidate();
		repaint();
	}

	public PromptStrategy getPromptStrategy() {
		return promptStrategy;
	}

	public void setPromptStrategy(PromptStrategy promptStrategy) {
		PromptStrategy oldVal = this.promptStrategy;
		this.promptStrategy = promptStrategy;
		firePropertyChange("promptStrategy", oldVal, promptStrategy);
		revalidate();
		repaint();
	}

	public int getPromptAlignment() {
		return promptAlignment;
	}

	/**
	 * One of {@code LEFT}, {@code CENTER} or {@code RIGHT}.
	 */
	public void setPromptAlignment(int promptAlignment) {
		int oldVal = this.promptAlignment;
		this.promptAlignment = promptAlignment;
		firePropertyChange("promptAlignment", oldVal, promptAlignment);
		revalidate();
		repaint();
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setPromptForeground(Color promptForeground) {
		setPromptForeground(promptForeground, false);
	}

	public void setPromptForeground(Color promptForeground, boolean setUIResource) {
		WidgetUtils.setUIProperty(this, "promptForeground", this.promptForeground,
				getPromptForeground(), promptForeground, setUIResource, false, true);
	}

	public boolean promptForegroundIsUIResource() {
		return getPromptForegroundUIValue().isUIResource();
	}

	public Color getPromptForeground() {
		return getPromptForegroundUIValue().get();
	}

	private UIValue<Color> getPromptForegroundUIValue() {
		if (promptForeground == null) {
			promptForeground = new UIValue<>();
		}
		return promptForeground;
	}

	/**
	 * Whether the prompt is painted now, as the prompt strategy says.
	 */
	public boolean isPromptVisible() {
		if (promptText == null)
			return false;
		if (promptStrategy == PromptStrategy.ALWAYS)
			return true;
		if (getDocument().getLength() > 0)
			return false;
		return promptStrategy != PromptStrategy.FOCUS_LOST || !hasFocus();
	}

	public void addLeadingComponent(JComponent component) {
		getLeadingPanel().add(component);
		initComponent(component);
		revalidate();
	}

	public void addTrailingComponent(JComponent component) {
		getTrailingPanel().add(component);
		initComponent(component);
		revalidate();
	}

	public JPanel getLeadingPanel() {
		if (leadingPanel == null)
			leadingPanel = createComponentPanel();
		return leadingPanel;
	}

	public JPanel getTrailingPanel() {
		if (trailingPanel == null)
			trailingPanel = createComponentPanel();
		return trailingPanel;
	}

	private JPanel createComponentPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.setOpaque(false);
		return panel;
	}

	/**
	 * Prepares a component added to the leading or trailing panel: the mouse shows the default
	 * cursor over it, not the text cursor of the field.
	 */
	protected void initComponent(JComponent component) {
		component.setCursor(Cursor.getDefaultCursor());
		component.setAlignmentY(CENTER_ALIGNMENT);
	}

	/**
	 * The insets of the border, without the space of the panels and the prompt.
	 */
	protected Insets getBorderInsets() {
		return super.getInsets(new Insets(0, 0, 0, 0));
	}

	@Override
	public Insets getInsets() {
		return getInsets(new Insets(0, 0, 0, 0));
	}

	/**
	 * The text lies between the leading and the trailing panel; the prompt of
	 * {@link PromptStrategy#ALWAYS} keeps its own space at its side.
	 */
	@Override
	public Insets getInsets(Insets insets) {
		insets = super.getInsets(insets);
		if (leadingPanel != null)
			insets.left += leadingPanel.getPreferredSize().width;
		if (trailingPanel != null)
			insets.right += trailingPanel.getPreferredSize().width;
		if (promptText != null && promptStrategy == PromptStrategy.ALWAYS) {
			int promptWidth = getFontMetrics(getFont()).stringWidth(promptText) + 4;
			if (promptAlignment == LEFT)
				insets.left += promptWidth;
			else
				insets.right += promptWidth;
		}
		return insets;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (isPreferredSizeSet())
			return d;
		Insets i = getBorderInsets();
		int panelHeight = Math.max(getLeadingPanel().getPreferredSize().height,
				getTrailingPanel().getPreferredSize().height);
		d.height = Math.max(d.height, panelHeight + i.top + i.bottom);
		return d;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (isPromptVisible())
			paintPrompt(g);
	}

	protected void paintPrompt(Graphics g) {
		Insets border = getBorderInsets();
		Insets insets = getInsets();
		FontMetrics fm = g.getFontMetrics(getFont());
		int promptWidth = fm.stringWidth(promptText);
		int x;
		if (promptStrategy == PromptStrategy.ALWAYS) {
			x = promptAlignment == LEFT ? insets.left - promptWidth - 2 : getWidth() - insets.right + 2;
		} else {
			int left = insets.left;
			int width = getWidth() - insets.left - insets.right;
			if (promptAlignment == CENTER)
				x = left + (width - promptWidth) / 2;
			else if (promptAlignment == RIGHT)
				x = left + width - promptWidth;
			else
				x = left;
		}
		int height = getHeight() - border.top - border.bottom;
		int y = border.top + (height - fm.getHeight()) / 2 + fm.getAscent();
		g.setFont(getFont());
		g.setColor(getPromptForeground() == null ? getDisabledTextColor() : getPromptForeground());
		g.drawString(promptText, x, y);
	}

	/**
	 * Places the leading panel at the left and the trailing panel at the right edge inside the
	 * border, each as high as the space inside the border.
	 */
	private class FieldLayout implements LayoutManager {

		@Override
		public void addLayoutComponent(String name, Component comp) {
		}

		@Override
		public void removeLayoutComponent(Component comp) {
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return getPreferredSize();
		}

		@Override
		public Dimension minimumLayoutSize(Container parent) {
			return getMinimumSize();
		}

		@Override
		public void layoutContainer(Container parent) {
			Insets i = getBorderInsets();
			int height = getHeight() - i.top - i.bottom;
			int leadingWidth = getLeadingPanel().getPreferredSize().width;
			getLeadingPanel().setBounds(i.left, i.top, leadingWidth, height);
			int trailingWidth = getTrailingPanel().getPreferredSize().width;
			getTrailingPanel().setBounds(getWidth() - i.right - trailingWidth, i.top, trailingWidth,
					height);
		}
	}
}
