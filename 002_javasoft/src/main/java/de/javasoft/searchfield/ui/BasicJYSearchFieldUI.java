package de.javasoft.searchfield.ui;

import de.javasoft.searchfield.JYSearchField;
import de.javasoft.searchfield.JYSearchField.SearchControlsPosition;
import de.javasoft.searchfield.JYSearchField.SearchMode;
import de.javasoft.searchfield.ui.controls.ButtonFactory;
import de.javasoft.searchfield.ui.controls.SearchActionEvent;
import de.javasoft.searchfield.ui.controls.SearchActionEvent.Initiator;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * The delegate of {@link JYSearchField}: a formatted text field with the search, clear and popup
 * buttons of a {@link ButtonFactory}, which fires the field's search action with a
 * {@link SearchActionEvent}. A manual search starts on Enter or the search button, an automatic
 * one after each change once the search delay has passed. Under a Synth look and feel the field
 * is drawn with the style of a formatted text field.
 */
public class BasicJYSearchFieldUI extends BasicFormattedTextFieldUI {

	private JYSearchField field;
	private ButtonFactory buttonFactory;
	private JButton searchButton;
	private JButton clearButton;
	private JButton popupButton;
	private JPanel leadingControls;
	private JPanel trailingControls;
	private Timer searchTimer;
	private Handler handler;

	public static ComponentUI createUI(JComponent c) {
		return new BasicJYSearchFieldUI();
	}

	@Override
	public void installUI(JComponent c) {
		field = (JYSearchField) c;
		super.installUI(c);
		installControls();
		installKeys();
	}

	@Override
	public void uninstallUI(JComponent c) {
		searchTimer.stop();
		uninstallControls();
		super.uninstallUI(c);
		field = null;
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		if (UIManager.getLookAndFeel() instanceof SynthLookAndFeel) {
			Border b = field.getBorder();
			if (b == null || b instanceof UIResource)
				field.setBorder(new SynthFieldBorder());
		}
		if (field.getCaretColor() == null || field.getCaretColor() instanceof UIResource)
			field.setCaretColor(field.getForeground());
		field.setSearchPopupButtonEnabled(false, true);
		field.setShowSearchButton(true, true);
		field.setSearchControlsPosition(SearchControlsPosition.SEARCH_LEADING_CLEAR_TRAILING, true);
		field.setSearchMode(SearchMode.MANUAL, true);
		field.setSearchDelay(300, true);
		if (field.getPromptText() == null)
			field.setPromptText(UIManager.getString("JYSearchField.promptText") == null ? "Search..."
					: UIManager.getString("JYSearchField.promptText"));
	}

	@Override
	protected void uninstallDefaults() {
		if (field.getBorder() instanceof SynthFieldBorder)
			field.setBorder(null);
		super.uninstallDefaults();
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		handler = new Handler();
		searchTimer = new Timer(0, e -> search(Initiator.AUTO_SEARCH));
		searchTimer.setRepeats(false);
		field.addPropertyChangeListener(handler);
		field.getDocument().addDocumentListener(handler);
	}

	@Override
	protected void uninstallListeners() {
		field.removePropertyChangeListener(handler);
		field.getDocument().removeDocumentListener(handler);
		super.uninstallListeners();
	}

	/**
	 * Enter starts a search; the maps are the UI's, so uninstalling the UI removes them. Under a Synth
	 * look and feel the editing keys of a formatted text field come from its style.
	 */
	protected void installKeys() {
		InputMap uiInputMap = SwingUtilities.getUIInputMap(field, JComponent.WHEN_FOCUSED);
		if (uiInputMap.getParent() == null && UIManager.getLookAndFeel() instanceof SynthLookAndFeel) {
			SynthContext ctx = createContext(field);
			uiInputMap.setParent((InputMap) ctx.getStyle().get(ctx, getPropertyPrefix() + ".focusInputMap"));
		}
		InputMapUIResource inputMap = new InputMapUIResource();
		inputMap.setParent(uiInputMap);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "search");
		SwingUtilities.replaceUIInputMap(field, JComponent.WHEN_FOCUSED, inputMap);
		ActionMapUIResource actionMap = new ActionMapUIResource();
		actionMap.setParent(SwingUtilities.getUIActionMap(field));
		actionMap.put("search", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				search(Initiator.ENTER_KEY);
			}
		});
		SwingUtilities.replaceUIActionMap(field, actionMap);
	}

	/**
	 * The factory is the class that the UI key {@code Synthetica.SearchFieldButtonFactory} names, or
	 * the base factory.
	 */
	protected ButtonFactory createButtonFactory() {
		String className = UIManager.getString("Synthetica.SearchFieldButtonFactory");
		if (className != null) {
			try {
				return (ButtonFactory) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
		return new ButtonFactory();
	}

	/**
	 * The leading controls are the last component of the field's leading panel, the trailing
	 * controls the first of its trailing panel, as the field's own add methods expect.
	 */
	protected void installControls() {
		buttonFactory = createButtonFactory();
		searchButton = buttonFactory.createSearchButton(field);
		searchButton.addActionListener(e -> search(Initiator.SEARCH_BUTTON));
		clearButton = buttonFactory.createClearButton(field);
		clearButton.addActionListener(e -> clear());
		popupButton = buttonFactory.createPopupButton(field);
		popupButton.addActionListener(e -> showPopup());
		leadingControls = createControlsPanel();
		trailingControls = createControlsPanel();
		field.getLeadingPanel().add(leadingControls);
		field.getTrailingPanel().add(trailingControls, 0);
		updateControls();
	}

	protected void uninstallControls() {
		field.getLeadingPanel().remove(leadingControls);
		field.getTrailingPanel().remove(trailingControls);
	}

	private JPanel createControlsPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.setOpaque(false);
		panel.setAlignmentY(Component.CENTER_ALIGNMENT);
		return panel;
	}

	/**
	 * Places the buttons as the search controls position says: the search and popup buttons on
	 * one side, the clear button on the other.
	 */
	protected void updateControls() {
		leadingControls.removeAll();
		trailingControls.removeAll();
		boolean searchLeading = field.getSearchControlsPosition() != SearchControlsPosition.CLEAR_LEADING_SEARCH_TRAILING;
		JPanel searchPanel = searchLeading ? leadingControls : trailingControls;
		if (Boolean.TRUE.equals(field.getShowSearchButton()))
			searchPanel.add(searchButton);
		if (Boolean.TRUE.equals(field.getSearchPopupButtonEnabled()))
			searchPanel.add(popupButton);
		(searchLeading ? trailingControls : leadingControls).add(clearButton);
		updateButtons();
		field.revalidate();
		field.repaint();
	}

	protected void updateButtons() {
		Action action = field.getSearchAction();
		searchButton.setEnabled(field.isEnabled() && action != null);
		searchButton.setToolTipText(action == null ? null : (String) action.getValue(Action.SHORT_DESCRIPTION));
		clearButton.setEnabled(field.isEnabled() && field.isEditable() && field.getDocument().getLength() > 0);
		popupButton.setEnabled(field.isEnabled() && field.getSearchPopupMenu() != null);
		clearButton.repaint();
	}

	/**
	 * Fires the search action with the field's text. Enter and the search button commit the edit
	 * first: a text that the formatter rejects starts no search.
	 */
	protected void search(Initiator initiator) {
		searchTimer.stop();
		if (initiator == Initiator.ENTER_KEY || initiator == Initiator.SEARCH_BUTTON) {
			try {
				field.commitEdit();
			} catch (ParseException e) {
				UIManager.getLookAndFeel().provideErrorFeedback(field);
				return;
			}
		}
		Action action = field.getSearchAction();
		if (action != null && action.isEnabled())
			action.actionPerformed(new SearchActionEvent(field, field.getText(), initiator));
	}

	/**
	 * Clears the field; in automatic mode the change starts a search as any other change does.
	 */
	protected void clear() {
		field.setText("");
		field.requestFocusInWindow();
	}

	protected void showPopup() {
		JPopupMenu menu = field.getSearchPopupMenu();
		if (menu != null)
			menu.show(field, 0, field.getHeight());
	}

	@Override
	protected void paintBackground(Graphics g) {
		super.paintBackground(g);
		if (field.getBorder() instanceof SynthFieldBorder) {
			SynthContext ctx = createContext(field);
			ctx.getStyle().getPainter(ctx).paintFormattedTextFieldBackground(ctx, g, 0, 0, field.getWidth(),
					field.getHeight());
		}
	}

	private static SynthContext createContext(JComponent c) {
		int state = SynthConstants.ENABLED;
		if (!c.isEnabled())
			state = SynthConstants.DISABLED;
		else if (c.hasFocus())
			state |= SynthConstants.FOCUSED;
		SynthStyle style = SynthLookAndFeel.getStyle(c, Region.FORMATTED_TEXT_FIELD);
		return new SynthContext(c, Region.FORMATTED_TEXT_FIELD, style, state);
	}

	/**
	 * The border of a formatted text field in the Synth style, with the field's margin.
	 */
	private static class SynthFieldBorder extends AbstractBorder implements UIResource {

		private static final long serialVersionUID = 1L;

		@Override
		public Insets getBorderInsets(Component c, Insets insets) {
			SynthContext ctx = createContext((JComponent) c);
			Insets i = ctx.getStyle().getInsets(ctx, new Insets(0, 0, 0, 0));
			insets.set(i.top, i.left, i.bottom, i.right);
			Insets margin = ((JTextComponent) c).getMargin();
			if (margin != null) {
				insets.top += margin.top;
				insets.left += margin.left;
				insets.bottom += margin.bottom;
				insets.right += margin.right;
			}
			return insets;
		}

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
			SynthContext ctx = createContext((JComponent) c);
			ctx.getStyle().getPainter(ctx).paintFormattedTextFieldBorder(ctx, g, x, y, w, h);
		}
	}

	private class Handler implements PropertyChangeListener, DocumentListener {

		@Override
		public void propertyChange(PropertyChangeEvent e) {
			String name = e.getPropertyName();
			if ("document".equals(name)) {
				if (e.getOldValue() != null)
					((Document) e.getOldValue()).removeDocumentListener(this);
				if (e.getNewValue() != null)
					((Document) e.getNewValue()).addDocumentListener(this);
			} else if ("searchPopupButtonEnabled".equals(name) || "showSearchButton".equals(name)
					|| "searchControlsPosition".equals(name)) {
				if (leadingControls != null)
					updateControls();
			} else if ("searchMode".equals(name) || "searchDelay".equals(name)) {
				searchTimer.stop();
			} else if (searchButton != null) {
				updateButtons();
			}
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			changed();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			changed();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
		}

		private void changed() {
			if (searchButton != null)
				updateButtons();
			if (field.getSearchMode() == SearchMode.AUTO) {
				Integer delay = field.getSearchDelay();
				searchTimer.setInitialDelay(delay == null ? 0 : delay);
				searchTimer.restart();
			}
		}
	}
}
