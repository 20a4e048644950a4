package de.javasoft.tabpane;

import de.javasoft.syntheticaaddons.SyntheticaAddons;
import de.javasoft.tabpane.ui.BasicJYTabbedPaneUI;
import de.javasoft.tabpane.ui.addons.JYTabbedPaneAddon;
import de.javasoft.tabpane.ui.controls.ICloseButtonStrategy;
import de.javasoft.tabpane.ui.controls.Tab;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * A tabbed pane whose tabs are components of their own ({@link Tab}): styled, sized, closeable,
 * editable and movable tabs, scroll and popup controls, a plus button and components before and
 * after the tabs.
 */
public class JYTabbedPane extends JTabbedPane {

	private static final long serialVersionUID = 2918362441630815097L;
	public static final String uiClassID = "JYTabbedPaneUI";

	private boolean paintSelectedTabBold;
	private boolean tabReorderByDraggingEnabled = true;
	private boolean tabScrollAnimationEnabled = true;
	private boolean tabRotationEnabled;
	private boolean showPlusButton;
	private boolean tabsEditable;
	private boolean tabPreviewOnHoverEnabled;
	private boolean tabOverviewEnabled;
	private boolean tabsStretchedEnabled;
	private boolean showScrollButtons = true;
	private boolean showPopupButton = true;
	private TabStyle tabStyle = TabStyle.DEFAULT;
	private ICloseButtonStrategy closeButtonStrategy = CloseButtonStrategy.NONE;
	private TabControlsShowStrategy tabControlsShowStrategy = TabControlsShowStrategy.AS_NEEDED;
	private TabControlsPosition tabControlsPosition = TabControlsPosition.TRAILING;
	private int tabGap;
	private int minimumTabSize = -1;
	private int maximumTabSize = -1;
	private int horizontalTabAlignment = SwingConstants.LEADING;
	private JComponent leadingTabAreaComponent;
	private JComponent trailingTabAreaComponent;

	static {
		// Registers the addon once when the class loads, before any instance's constructor reaches
		// updateUI.
		SyntheticaAddons.contribute(new JYTabbedPaneAddon());
	}

	/**
	 * The shape of the tabs.
	 */
	public enum TabStyle {
		DEFAULT, SQUARE, TRAPEZOID, FLAT
	}

	/**
	 * Where the scroll, popup and overview controls sit: before the tabs, after them, or the
	 * backward button before and the others after.
	 */
	public enum TabControlsPosition {
		TRAILING, LEADING, SPLIT
	}

	/**
	 * When the scroll and popup controls show: only while the tabs do not fit, or always.
	 */
	public enum TabControlsShowStrategy {
		AS_NEEDED, ALWAYS
	}

	/**
	 * The built-in close button strategies.
	 */
	public enum CloseButtonStrategy implements ICloseButtonStrategy {
		NONE, SELECTED_TAB, MOUSE_OVER, ALL_TABS;

		@Override
		public boolean isButtonVisible(JYTabbedPane tabbedPane, Tab tab, boolean mouseOverTab) {
			switch (this) {
			case SELECTED_TAB:
				return tab.getTabIndex() >= 0 && tab.getTabIndex() == tabbedPane.getSelectedIndex();
			case MOUSE_OVER:
				return mouseOverTab;
			case ALL_TABS:
				return true;
			default:
				return false;
			}
		}
	}

	public JYTabbedPane() {
		this(TOP);
	}

	public JYTabbedPane(int tabPlacement) {
		super(tabPlacement, SCROLL_TAB_LAYOUT);
		// Default actions; an application replaces them in the action map. The event source of
		// both lies inside the pane, for closeTab inside the tab to close.
		getActionMap().put("closeTab", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Tab tab = (Tab) SwingUtilities.getAncestorOfClass(Tab.class, (Component) e.getSource());
				if (tab != null && tab.getTabIndex() >= 0)
					removeTabAt(tab.getTabIndex());
			}
		});
		getActionMap().put("addTab", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addTab("New Tab " + (getTabCount() + 1), new JPanel());
				setSelectedIndex(getTabCount() - 1, true);
			}
		});
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		// The delegate is looked up through LookAndFeelAddons for this component's uiClassID and
		// must be a BasicJYTabbedPaneUI.
		setUI(LookAndFeelAddons.getUI(this, BasicJYTabbedPaneUI.class));
		for (int i = 0; i < getTabCount(); i++) {
			if (getTabComponentAt(i) instanceof Tab)
				SwingUtilities.updateComponentTreeUI(getTabComponentAt(i));
		}
	}

	/**
	 * Every tab gets a {@link Tab} as its tab component, which shows the title, the icon and the
	 * close button.
	 */
	@Override
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		int i = component == null ? Math.min(index, getTabCount() - 1) : indexOfComponent(component);
		setTabComponentAt(i, new Tab(this));
	}

	@Override
	public void setTitleAt(int index, String title) {
		super.setTitleAt(index, title);
		updateTab(index);
	}

	@Override
	public void setIconAt(int index, Icon icon) {
		super.setIconAt(index, icon);
		updateTab(index);
	}

	@Override
	public void setDisabledIconAt(int index, Icon disabledIcon) {
		super.setDisabledIconAt(index, disabledIcon);
		updateTab(index);
	}

	@Override
	public void setToolTipTextAt(int index, String toolTipText) {
		super.setToolTipTextAt(index, toolTipText);
		updateTab(index);
	}

	@Override
	public void setEnabledAt(int index, boolean enabled) {
		super.setEnabledAt(index, enabled);
		updateTab(index);
	}

	@Override
	public void setDisplayedMnemonicIndexAt(int tabIndex, int mnemonicIndex) {
		super.setDisplayedMnemonicIndexAt(tabIndex, mnemonicIndex);
		updateTab(tabIndex);
	}

	@Override
	public void setMnemonicAt(int tabIndex, int mnemonic) {
		super.setMnemonicAt(tabIndex, mnemonic);
		updateTab(tabIndex);
	}

	private void updateTab(int index) {
		if (getTabComponentAt(index) instanceof Tab)
			((Tab) getTabComponentAt(index)).update();
	}

	/**
	 * Selects the tab at the index and scrolls it into view, animated if the flag is set and
	 * scroll animation is enabled.
	 */
	public void setSelectedIndex(int index, boolean animated) {
		setSelectedIndex(index);
		if (getUI() instanceof BasicJYTabbedPaneUI)
			((BasicJYTabbedPaneUI) getUI()).scrollTabToVisible(index, animated);
	}

	/**
	 * The label of the tab at the index, which shows its title and icon; changes to its text
	 * positions and alignment show at once.
	 */
	public JLabel getTabLabelAt(int index) {
		return ((Tab) getTabComponentAt(index)).getLabel();
	}

	public boolean getPaintSelectedTabBold() {
		return paintSelectedTabBold;
	}

	public void setPaintSelectedTabBold(boolean paintSelectedTabBold) {
		boolean oldValue = this.paintSelectedTabBold;
		this.paintSelectedTabBold = paintSelectedTabBold;
		firePropertyChange("paintSelectedTabBold", oldValue, paintSelectedTabBold);
	}

	public boolean getTabReorderByDraggingEnabled() {
		return tabReorderByDraggingEnabled;
	}

	public void setTabReorderByDraggingEnabled(boolean tabReorderByDraggingEnabled) {
		boolean oldValue = this.tabReorderByDraggingEnabled;
		this.tabReorderByDraggingEnabled = tabReorderByDraggingEnabled;
		firePropertyChange("tabReorderByDraggingEnabled", oldValue, tabReorderByDraggingEnabled);
	}

	public boolean getTabScrollAnimationEnabled() {
		return tabScrollAnimationEnabled;
	}

	public void setTabScrollAnimationEnabled(boolean tabScrollAnimationEnabled) {
		boolean oldValue = this.tabScrollAnimationEnabled;
		this.tabScrollAnimationEnabled = tabScrollAnimationEnabled;
		firePropertyChange("tabScrollAnimationEnabled", oldValue, tabScrollAnimationEnabled);
	}

	/**
	 * With rotation enabled, the tabs of a LEFT or RIGHT placement are turned by a quarter, so
	 * their titles read upwards on the left and downwards on the right.
	 */
	public boolean getTabRotationEnabled() {
		return tabRotationEnabled;
	}

	public void setTabRotationEnabled(boolean tabRotationEnabled) {
		boolean oldValue = this.tabRotationEnabled;
		this.tabRotationEnabled = tabRotationEnabled;
		firePropertyChange("tabRotationEnabled", oldValue, tabRotationEnabled);
	}

	/**
	 * The plus button follows the last tab and runs the action "addTab" of the action map.
	 */
	public boolean getShowPlusButton() {
		return showPlusButton;
	}

	public void setShowPlusButton(boolean showPlusButton) {
		boolean oldValue = this.showPlusButton;
		this.showPlusButton = showPlusButton;
		firePropertyChange("showPlusButton", oldValue, showPlusButton);
	}

	/**
	 * Editable titles are edited after a double click on the tab.
	 */
	public boolean getTabsEditable() {
		return tabsEditable;
	}

	public void setTabsEditable(boolean tabsEditable) {
		boolean oldValue = this.tabsEditable;
		this.tabsEditable = tabsEditable;
		firePropertyChange("tabsEditable", oldValue, tabsEditable);
	}

	public boolean getTabPreviewOnHoverEnabled() {
		return tabPreviewOnHoverEnabled;
	}

	/**
	 * A preview of an unselected tab's component shows while the mouse rests on the tab.
	 */
	public void setTabPreviewOnHoverEnabled(boolean tabPreviewOnHoverEnabled) {
		boolean oldValue = this.tabPreviewOnHoverEnabled;
		this.tabPreviewOnHoverEnabled = tabPreviewOnHoverEnabled;
		firePropertyChange("tabPreviewOnHoverEnabled", oldValue, tabPreviewOnHoverEnabled);
	}

	public boolean getTabOverviewEnabled() {
		return tabOverviewEnabled;
	}

	/**
	 * The overview button among the tab controls shows previews of all tabs to choose from.
	 */
	public void setTabOverviewEnabled(boolean tabOverviewEnabled) {
		boolean oldValue = this.tabOverviewEnabled;
		this.tabOverviewEnabled = tabOverviewEnabled;
		firePropertyChange("tabOverviewEnabled", oldValue, tabOverviewEnabled);
	}

	public TabStyle getTabStyle() {
		return tabStyle;
	}

	public void setTabStyle(TabStyle tabStyle) {
		TabStyle oldValue = this.tabStyle;
		this.tabStyle = tabStyle;
		firePropertyChange("tabStyle", oldValue, tabStyle);
	}

	public ICloseButtonStrategy getCloseButtonStrategy() {
		return closeButtonStrategy;
	}

	/**
	 * A {@link CloseButtonStrategy} or an own strategy; a close button runs the action "closeTab"
	 * of the action map.
	 */
	public void setCloseButtonStrategy(ICloseButtonStrategy closeButtonStrategy) {
		ICloseButtonStrategy oldValue = this.closeButtonStrategy;
		this.closeButtonStrategy = closeButtonStrategy == null ? CloseButtonStrategy.NONE : closeButtonStrategy;
		firePropertyChange("closeButtonStrategy", oldValue, this.closeButtonStrategy);
	}

	/**
	 * The gap between two tabs in pixels.
	 */
	public int getTabGap() {
		return tabGap;
	}

	public void setTabGap(int tabGap) {
		int oldValue = this.tabGap;
		this.tabGap = tabGap;
		firePropertyChange("tabGap", oldValue, tabGap);
	}

	/**
	 * The least length of a tab in pixels; -1 for none.
	 */
	public int getMinimumTabSize() {
		return minimumTabSize;
	}

	public void setMinimumTabSize(int minimumTabSize) {
		int oldValue = this.minimumTabSize;
		this.minimumTabSize = minimumTabSize;
		firePropertyChange("minimumTabSize", oldValue, minimumTabSize);
	}

	/**
	 * The greatest length of a tab in pixels, longer titles are cut; -1 for none.
	 */
	public int getMaximumTabSize() {
		return maximumTabSize;
	}

	public void setMaximumTabSize(int maximumTabSize) {
		int oldValue = this.maximumTabSize;
		this.maximumTabSize = maximumTabSize;
		firePropertyChange("maximumTabSize", oldValue, maximumTabSize);
	}

	/**
	 * Stretched tabs share the whole length of the tab area while they fit into it.
	 */
	public boolean getTabsStretchedEnabled() {
		return tabsStretchedEnabled;
	}

	public void setTabsStretchedEnabled(boolean tabsStretchedEnabled) {
		boolean oldValue = this.tabsStretchedEnabled;
		this.tabsStretchedEnabled = tabsStretchedEnabled;
		firePropertyChange("tabsStretchedEnabled", oldValue, tabsStretchedEnabled);
	}

	public TabControlsShowStrategy getTabControlsShowStrategy() {
		return tabControlsShowStrategy;
	}

	public void setTabControlsShowStrategy(TabControlsShowStrategy tabControlsShowStrategy) {
		TabControlsShowStrategy oldValue = this.tabControlsShowStrategy;
		this.tabControlsShowStrategy = tabControlsShowStrategy;
		firePropertyChange("tabControlsShowStrategy", oldValue, tabControlsShowStrategy);
	}

	public TabControlsPosition getTabControlsPosition() {
		return tabControlsPosition;
	}

	public void setTabControlsPosition(TabControlsPosition tabControlsPosition) {
		TabControlsPosition oldValue = this.tabControlsPosition;
		this.tabControlsPosition = tabControlsPosition;
		firePropertyChange("tabControlsPosition", oldValue, tabControlsPosition);
	}

	public boolean getShowScrollButtons() {
		return showScrollButtons;
	}

	public void setShowScrollButtons(boolean showScrollButtons) {
		boolean oldValue = this.showScrollButtons;
		this.showScrollButtons = showScrollButtons;
		firePropertyChange("showScrollButtons", oldValue, showScrollButtons);
	}

	/**
	 * The popup button lists all tabs to select from.
	 */
	public boolean getShowPopupButton() {
		return showPopupButton;
	}

	public void setShowPopupButton(boolean showPopupButton) {
		boolean oldValue = this.showPopupButton;
		this.showPopupButton = showPopupButton;
		firePropertyChange("showPopupButton", oldValue, showPopupButton);
	}

	/**
	 * Where the tabs sit in a tab area longer than they need: LEADING, CENTER or TRAILING.
	 */
	public int getHorizontalTabAlignment() {
		return horizontalTabAlignment;
	}

	public void setHorizontalTabAlignment(int horizontalTabAlignment) {
		int oldValue = this.horizontalTabAlignment;
		this.horizontalTabAlignment = horizontalTabAlignment;
		firePropertyChange("horizontalTabAlignment", oldValue, horizontalTabAlignment);
	}

	public JComponent getLeadingTabAreaComponent() {
		return leadingTabAreaComponent;
	}

	/**
	 * The component before the tabs; null removes it.
	 */
	public void setLeadingTabAreaComponent(JComponent leadingTabAreaComponent) {
		JComponent oldValue = this.leadingTabAreaComponent;
		this.leadingTabAreaComponent = leadingTabAreaComponent;
		firePropertyChange("leadingTabAreaComponent", oldValue, leadingTabAreaComponent);
	}

	public JComponent getTrailingTabAreaComponent() {
		return trailingTabAreaComponent;
	}

	/**
	 * The component after the tabs; null removes it.
	 */
	public void setTrailingTabAreaComponent(JComponent trailingTabAreaComponent) {
		JComponent oldValue = this.trailingTabAreaComponent;
		this.trailingTabAreaComponent = trailingTabAreaComponent;
		firePropertyChange("trailingTabAreaComponent", oldValue, trailingTabAreaComponent);
	}
}
