/*
 * Extends a text field with a search action, an optional search popup menu and five appearance
 * settings that the look and feel can supply or the caller can override. A static initializer
 * registers the addon once, at class load, so the UI lookup in updateUI can find its delegate.
 * Each setting sits in a UIValue holder that is created on first read. Every setter sends the
 * property name, the holder, the current value, the new value and a UIResource flag to
 * WidgetUtils.setUIProperty. The two panel overrides place added components relative to the
 * controls already in the leading and trailing panels.
 */
package de.javasoft.searchfield;

import de.javasoft.searchfield.ui.BasicJYSearchFieldUI;
import de.javasoft.searchfield.ui.addons.JYSearchFieldAddon;
import de.javasoft.syntheticaaddons.SyntheticaAddons;
import de.javasoft.textfield.JYTextField;
import de.javasoft.widgets.ui.UIValue;
import de.javasoft.widgets.util.WidgetUtils;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * A text field with search and clear controls, an optional search popup menu
 * and manual or automatic search modes.
 */
public class JYSearchField extends JYTextField {

	private static final long serialVersionUID = -7407963090001652509L;
	/**
	 * Returned by getUIClassID, so this is the key under which the look and feel registers the
	 * delegate for this component.
	 */
	public static final String uiClassID = "JYSearchFieldUI";
	private Action searchAction;
	private JPopupMenu searchPopup;

	private UIValue<Boolean> searchPopupButtonEnabled;
	private UIValue<Boolean> showSearchButton;
	private UIValue<SearchControlsPosition> searchControlsPosition;
	private UIValue<SearchMode> searchMode;
	private UIValue<Integer> searchDelay;

	static {
		// Runs once, before any constructor, so the addon has been contributed by the time the
		// constructors reach updateUI.
		SyntheticaAddons.contribute(new JYSearchFieldAddon());
	}

	/**
	 * Gives the two placements of the search and clear controls: search on the leading side and
	 * clear on the trailing side, or the reverse.
	 */
	public enum SearchControlsPosition {
		SEARCH_LEADING_CLEAR_TRAILING, CLEAR_LEADING_SEARCH_TRAILING
	}

	public enum SearchMode {
		MANUAL, AUTO
	}

	public JYSearchField() {
		this(null);
	}

	public JYSearchField(String text) {
		this(text, 0, null);
	}

	public JYSearchField(int columns) {
		this(null, columns, null);
	}

	public JYSearchField(String text, int columns) {
		this(text, columns, null);
	}

	/**
	 * A null action skips the setter, so no property change is fired during construction and the
	 * action field stays null.
	 */
	public JYSearchField(String text, int columns, Action searchAction) {
		super(text, columns);
		if (searchAction != null) {
			setSearchAction(searchAction);
		}
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		// Asks LookAndFeelAddons for the delegate registered under uiClassID, typed as
		// BasicJYSearchFieldUI.
		setUI(LookAndFeelAddons.getUI(this, BasicJYSearchFieldUI.class));
	}

	@Override
	public void addLeadingComponent(JComponent component) {
		JPanel leadingPanel = getLeadingPanel();
		// insert before the last component of the leading panel
		leadingPanel.add(component, null, leadingPanel.getComponentCount() - 1);
		initComponent(component);
		revalidate();
	}

	@Override
	public void addTrailingComponent(JComponent component) {
		JPanel trailingPanel = getTrailingPanel();
		// insert after the first component of the trailing panel, if any
		trailingPanel.add(component, null,
				trailingPanel.getComponentCount() == 0 ? 0 : 1);
		initComponent(component);
		revalidate();
	}

	public void setSearchAction(Action action) {
		Action oldVal = getSearchAction();
		searchAction = action;
		// Listeners get the old and new action. The layout is then redone and the field repainted.
		firePropertyChange("searchAction", oldVal, action);
		revalidate();
		repaint();
	}

	public Action getSearchAction() {
		return this.searchAction;
	}

	public void setSearchPopupMenu(JPopupMenu menu) {
		JPopupMenu oldVal = getSearchPopupMenu();
		searchPopup = menu;
		// Only a property change is fired here. Unlike setSearchAction, there is no revalidate or
		// repaint.
		firePropertyChange("searchPopup", oldVal, menu);
	}

	public JPopupMenu getSearchPopupMenu() {
		return this.searchPopup;
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setSearchPopupButtonEnabled(Boolean searchPopupButtonEnabled) {
		setSearchPopupButtonEnabled(searchPopupButtonEnabled, false);
	}

	public void setSearchPopupButtonEnabled(Boolean searchPopupButtonEnabled,
			boolean setUIResource) {
		// Passes the holder field as it stands, then the current value read through the getter,
		// then the new value. The last two flags are always true.
		WidgetUtils.setUIProperty(this, "searchPopupButtonEnabled",
				this.searchPopupButtonEnabled, getSearchPopupButtonEnabled(),
				searchPopupButtonEnabled, setUIResource, true, true);
	}

	public boolean searchPopupButtonEnabledIsUIResource() {
		return getSearchPopupButtonEnabledUIValue().isUIResource();
	}

	public Boolean getSearchPopupButtonEnabled() {
		return getSearchPopupButtonEnabledUIValue().get();
	}

	/**
	 * Created lazily, so the public getter and the isUIResource query always read from a non-null
	 * holder. The same pattern repeats for the other four settings.
	 */
	private UIValue<Boolean> getSearchPopupButtonEnabledUIValue() {
		if (searchPopupButtonEnabled == null) {
			searchPopupButtonEnabled = new UIValue<>();
		}
		return searchPopupButtonEnabled;
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setShowSearchButton(Boolean showSearchButton) {
		setShowSearchButton(showSearchButton, false);
	}

	public void setShowSearchButton(Boolean showSearchButton,
			boolean setUIResource) {
		WidgetUtils.setUIProperty(this, "showSearchButton",
				this.showSearchButton, getShowSearchButton(),
				showSearchButton, setUIResource, true, true);
	}

	public boolean showSearchButtonIsUIResource() {
		return getShowSearchButtonUIValue().isUIResource();
	}

	public Boolean getShowSearchButton() {
		return getShowSearchButtonUIValue().get();
	}

	private UIValue<Boolean> getShowSearchButtonUIValue() {
		if (showSearchButton == null) {
			showSearchButton = new UIValue<>();
		}
		return showSearchButton;
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setSearchControlsPosition(
			SearchControlsPosition searchControlsPosition) {
		setSearchControlsPosition(searchControlsPosition, false);
	}

	public void setSearchControlsPosition(
			SearchControlsPosition searchControlsPosition,
			boolean setUIResource) {
		WidgetUtils.setUIProperty(this, "searchControlsPosition",
				this.searchControlsPosition, getSearchControlsPosition(),
				searchControlsPosition, setUIResource, true, true);
	}

	public boolean searchControlsPositionIsUIResource() {
		return getSearchControlsPositionUIValue().isUIResource();
	}

	public SearchControlsPosition getSearchControlsPosition() {
		return getSearchControlsPositionUIValue().get();
	}

	private UIValue<SearchControlsPosition> getSearchControlsPositionUIValue() {
		if (searchControlsPosition == null) {
			searchControlsPosition = new UIValue<>();
		}
		return searchControlsPosition;
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setSearchMode(SearchMode searchMode) {
		setSearchMode(searchMode, false);
	}

	public void setSearchMode(SearchMode searchMode, boolean setUIResource) {
		WidgetUtils.setUIProperty(this, "searchMode", this.searchMode,
				getSearchMode(), searchMode, setUIResource, true, true);
	}

	public boolean searchModeIsUIResource() {
		return getSearchModeUIValue().isUIResource();
	}

	public SearchMode getSearchMode() {
		return getSearchModeUIValue().get();
	}

	private UIValue<SearchMode> getSearchModeUIValue() {
		if (searchMode == null) {
			searchMode = new UIValue<>();
		}
		return searchMode;
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setSearchDelay(Integer searchDelay) {
		setSearchDelay(searchDelay, false);
	}

	/**
	 * Uses the same order of arguments as the other setters. The delay is passed on as given, with
	 * no range check here.
	 */
	public void setSearchDelay(Integer searchDelay, boolean setUIResource) {
		WidgetUtils.setUIProperty(this, "searchDelay", this.searchDelay,
				getSearchDelay(), searchDelay, setUIResource, true, true);
	}

	public boolean searchDelayIsUIResource() {
		return getSearchDelayUIValue().isUIResource();
	}

	public Integer getSearchDelay() {
		return getSearchDelayUIValue().get();
	}

	private UIValue<Integer> getSearchDelayUIValue() {
		if (searchDelay == null) {
			searchDelay = new UIValue<>();
		}
		return searchDelay;
	}

}
