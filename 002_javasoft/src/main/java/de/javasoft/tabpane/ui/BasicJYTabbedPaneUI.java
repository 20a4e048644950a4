/*
 * Lays out and drives a JYTabbedPane whose tabs are Tab components. On each layout, PaneLayout
 * first calls syncTabs, which moves every Tab component of the pane into the strip. It then splits
 * the pane into a tab area and contentRect. The tab area holds the holders, the control buttons
 * and the viewport, and StripLayout places the tabs inside the strip. Handler receives property,
 * selection, container, viewport, button, timer and wheel events and turns them into relayouts,
 * scrolling, popups and previews. Scrolling goes through scrollTo, which clamps scrollTarget and
 * either jumps there or lets scrollTimer ease toward it. installUI must run before any other
 * method, and uninstallUI clears tabPane.
 */
package de.javasoft.tabpane.ui;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaAddonsPainter;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;
import de.javasoft.tabpane.JYTabbedPane.TabControlsPosition;
import de.javasoft.tabpane.JYTabbedPane.TabControlsShowStrategy;
import de.javasoft.tabpane.ui.controls.Tab;
import de.javasoft.tabpane.ui.painter.JYTabbedPanePainter;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentInputMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.UIResource;

/**
 * The UI delegate of JYTabbedPane. The tabs are {@link Tab} components in a strip that scrolls
 * inside a viewport; scroll, popup and overview buttons, the plus button and the leading and
 * trailing components sit beside it. Tabs and content border are drawn by the
 * {@link JYTabbedPanePainter} that the theme names.
 */
public class BasicJYTabbedPaneUI extends TabbedPaneUI {

	/**
	 * Set by installUI and cleared by uninstallUI; every method except getPainter and
	 * scrollTabToVisible reads it without a null check.
	 */
	private JYTabbedPane tabPane;
	/**
	 * Holds the plus button from installUI onwards and each Tab component of the pane once
	 * syncTabs has run.
	 */
	private TabStrip strip;
	private JViewport viewport;
	private JButton backwardButton;
	private JButton forwardButton;
	private JButton popupButton;
	private JButton overviewButton;
	private JButton plusButton;
	private JPanel leadingHolder;
	private JPanel trailingHolder;
	/**
	 * Written by PaneLayout.layoutContainer and read by paint and createPreview; it stays empty
	 * until the first layout.
	 */
	private Rectangle contentRect = new Rectangle();
	private Handler handler;
	private Timer scrollTimer;
	/**
	 * The clamped destination set by scrollTo; the timer steps toward it, and scrollBy starts from
	 * it while an animation runs.
	 */
	private int scrollTarget;
	private Timer previewTimer;
	private Popup previewPopup;
	/**
	 * The tab whose preview previewTimer shows when it fires; hidePreview does not clear it.
	 */
	private Tab previewTab;
	/**
	 * Kept so updateMnemonics can add selectTab actions to the same map that is installed on the
	 * pane.
	 */
	private ActionMap actionMap;

	public static ComponentUI createUI(JComponent c) {
		return new BasicJYTabbedPaneUI();
	}

	@Override
	public void installUI(JComponent c) {
		tabPane = (JYTabbedPane) c;
		// The layout is set before the children are added, so PaneLayout sizes everything from the
		// first validation on.
		tabPane.setLayout(new PaneLayout());
		strip = new TabStrip();
		viewport = new Viewport();
		viewport.setView(strip);
		backwardButton = new ControlButton('<');
		forwardButton = new ControlButton('>');
		popupButton = new ControlButton('=');
		overviewButton = new ControlButton('#');
		plusButton = new ControlButton('+');
		leadingHolder = new Holder();
		trailingHolder = new Holder();
		// Only the plus button joins the strip here; the tabs move into it later, through syncTabs
		// during layout.
		strip.add(plusButton);
		// Each of these implements UIResource, which is how PaneLayout tells the tab area apart
		// from the content components. Those are the pane's children that are not UIResource.
		for (Component comp : new Component[] { viewport, backwardButton, forwardButton, popupButton, overviewButton, leadingHolder,
				trailingHolder })
			tabPane.add(comp);
		handler = new Handler();
		tabPane.addPropertyChangeListener(handler);
		tabPane.addChangeListener(handler);
		tabPane.addContainerListener(handler);
		viewport.addChangeListener(handler);
		viewport.addMouseWheelListener(handler);
		backwardButton.addActionListener(handler);
		forwardButton.addActionListener(handler);
		popupButton.addActionListener(handler);
		overviewButton.addActionListener(handler);
		plusButton.addActionListener(handler);
		// Repeating 15 ms tick for the scroll animation; it runs only between scrollTo and the
		// step that reaches scrollTarget.
		scrollTimer = new Timer(15, handler);
		// One-shot delay between hovering a tab and showing its preview.
		previewTimer = new Timer(700, handler);
		previewTimer.setRepeats(false);
		installKeyboardActions();
		// Takes the components the pane already holds, because the property listener only sees
		// later changes.
		setTabAreaComponent(leadingHolder, tabPane.getLeadingTabAreaComponent());
		setTabAreaComponent(trailingHolder, tabPane.getTrailingTabAreaComponent());
	}

	@Override
	public void uninstallUI(JComponent c) {
		// Stops both timers first, so no tick reaches the fields that are torn down below.
		scrollTimer.stop();
		hidePreview();
		tabPane.removePropertyChangeListener(handler);
		tabPane.removeChangeListener(handler);
		tabPane.removeContainerListener(handler);
		for (Component comp : new Component[] { viewport, backwardButton, forwardButton, popupButton, overviewButton, leadingHolder,
				trailingHolder })
			tabPane.remove(comp);
		// The tabs go back to their pane, which hands them to the next delegate.
		strip.removeAll();
		// Removes PaneLayout, so a later layout call no longer runs syncTabs on the emptied strip.
		tabPane.setLayout(null);
		SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_FOCUSED, null);
		SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_IN_FOCUSED_WINDOW, null);
		SwingUtilities.replaceUIActionMap(tabPane, null);
		// After this, a pending invokeLater from stateChanged finds null and does nothing.
		tabPane = null;
	}

	private void installKeyboardActions() {
		actionMap = new ActionMapUIResource();
		// Both directions take the same keys for every placement: left and up step back, right and
		// down step forward.
		actionMap.put("previous", new SelectAction(-1, false));
		actionMap.put("next", new SelectAction(1, false));
		InputMap im = new InputMapUIResource();
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "previous");
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "previous");
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "next");
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "next");
		SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_FOCUSED, im);
		SwingUtilities.replaceUIActionMap(tabPane, actionMap);
		// Must follow the creation of actionMap, because updateMnemonics adds its actions to that
		// map.
		updateMnemonics();
	}

	/**
	 * Alt and the mnemonic of a tab select it while the pane's window is focused.
	 */
	private void updateMnemonics() {
		// A new map each time replaces the previous one, so a tab whose mnemonic was cleared loses
		// its key binding.
		InputMap im = new ComponentInputMapUIResource(tabPane);
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			int mnemonic = tabPane.getMnemonicAt(i);
			if (mnemonic > 0) {
				im.put(KeyStroke.getKeyStroke(mnemonic, InputEvent.ALT_DOWN_MASK), "selectTab" + i);
				// Actions are keyed by index and created only once. SelectAction checks the index
				// against the tab count when it runs, so an action left over for a removed index
				// does nothing.
				if (actionMap.get("selectTab" + i) == null)
					actionMap.put("selectTab" + i, new SelectAction(i, true));
			}
		}
		SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_IN_FOCUSED_WINDOW, im);
	}

	/**
	 * The painter named by the UI default {@code Synthetica.<component>Painter}, with the
	 * component name taken from the UI class ID; the base painter if none is named.
	 */
	public JYTabbedPanePainter getPainter() {
		// Example: the default ID "JYTabbedPaneUI" gives the key "Synthetica.JYTabbedPanePainter";
		// a subclass with its own uiClassID gets its own key.
		String id = tabPane == null ? JYTabbedPane.uiClassID : tabPane.getUIClassID();
		String key = "Synthetica." + (id.endsWith("UI") ? id.substring(0, id.length() - 2) : id) + "Painter";
		return SyntheticaAddonsPainter.getInstance(null, JYTabbedPanePainter.class, key);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		// Only the content border is drawn here; the tabs and buttons paint themselves as child
		// components.
		getPainter().paintTabbedPaneContentBorder(c, new SyntheticaState(), tabPane.getTabPlacement(), true, 0, g, contentRect.x,
				contentRect.y, contentRect.width, contentRect.height);
	}

	@Override
	public int tabForCoordinate(JTabbedPane pane, int x, int y) {
		// Finds the deepest component at the point and climbs to its Tab. The plus button, the
		// control buttons and the content all give -1.
		Component c = SwingUtilities.getDeepestComponentAt(pane, x, y);
		Tab tab = c instanceof Tab ? (Tab) c : (Tab) SwingUtilities.getAncestorOfClass(Tab.class, c);
		return tab == null ? -1 : tab.getTabIndex();
	}

	@Override
	public Rectangle getTabBounds(JTabbedPane pane, int index) {
		// Tab bounds are in strip coordinates and are converted to the pane. A tab not yet moved
		// into the strip gives an empty rectangle.
		Component tab = pane.getTabComponentAt(index);
		if (tab == null || tab.getParent() == null)
			return new Rectangle();
		return SwingUtilities.convertRectangle(tab.getParent(), tab.getBounds(), pane);
	}

	@Override
	public int getTabRunCount(JTabbedPane pane) {
		// Tabs never wrap into several runs; they scroll in one row or column instead.
		return 1;
	}

	/**
	 * Scrolls the strip so the tab at the index is fully visible.
	 */
	public void scrollTabToVisible(int index, boolean animated) {
		// Returns without scrolling when no UI is installed, the index is out of range or the tab
		// component is not a Tab.
		if (tabPane == null || index < 0 || index >= tabPane.getTabCount() || !(tabPane.getTabComponentAt(index) instanceof Tab))
			return;
		// Validates first, so a tab added just before has its bounds set by the layout.
		tabPane.validate();
		// Bounds in the strip equal view coordinates. Example: view at 100, extent 300 and tab
		// 50–150 scrolls to 50; tab 350–450 ends past 400, so it scrolls to 150. A tab fully
		// inside stays put.
		Rectangle r = tabPane.getTabComponentAt(index).getBounds();
		int pos = along(viewport.getViewPosition()), extent = along(viewport.getExtentSize());
		int start = isHorizontal() ? r.x : r.y, end = start + (isHorizontal() ? r.width : r.height);
		if (start < pos)
			scrollTo(start, animated);
		else if (end > pos + extent)
			scrollTo(end - extent, animated);
	}

	private void scrollTo(int target, boolean animated) {
		// Example: a strip 800 long in a 300 extent allows at most 500, so a target of 600 becomes
		// 500 and -20 becomes 0.
		int max = Math.max(0, along(strip.getSize()) - along(viewport.getExtentSize()));
		scrollTarget = Math.max(0, Math.min(target, max));
		if (animated && tabPane.getTabScrollAnimationEnabled()) {
			scrollTimer.start();
		} else {
			// Stops a running animation, which would otherwise keep moving the view toward the old
			// target.
			scrollTimer.stop();
			setViewPosition(scrollTarget);
		}
	}

	/**
	 * Scrolls by one tab: backwards to the start of the tab before the view, forwards to the end
	 * of the tab after it.
	 */
	private void scrollBy(int direction) {
		// Starting from the target while animating lets repeated clicks add up instead of
		// restarting from the position in flight.
		int pos = scrollTimer.isRunning() ? scrollTarget : along(viewport.getViewPosition());
		int extent = along(viewport.getExtentSize());
		int target = pos;
		// Tabs come in index order with rising positions. Backwards keeps the last start before
		// the view; forwards takes the first end past it. Example with tabs 0–100, 100–200,
		// 200–300 and view 150–250: backwards goes to 100, forwards to 300 − 100 = 200.
		for (Tab tab : getTabs()) {
			Rectangle r = tab.getBounds();
			int start = isHorizontal() ? r.x : r.y, end = start + (isHorizontal() ? r.width : r.height);
			if (direction < 0 && start < pos)
				target = start;
			if (direction > 0 && end > pos + extent) {
				target = end - extent;
				break;
			}
		}
		// When no tab ends past the view, the strip length is used. scrollTo clamps it to the end,
		// which reveals the plus button, since that is not a tab. Backwards with no earlier tab
		// leaves the target unchanged.
		if (direction > 0 && target == pos)
			target = along(strip.getSize());
		scrollTo(target, true);
	}

	private void setViewPosition(int pos) {
		// The cross-axis coordinate is always 0, because the strip is never taller or wider than
		// the tab area.
		viewport.setViewPosition(isHorizontal() ? new Point(pos, 0) : new Point(0, pos));
	}

	/**
	 * along measures the axis the tabs run on and across the other; TOP and BOTTOM run
	 * horizontally, LEFT and RIGHT vertically.
	 */
	private int along(Point p) {
		return isHorizontal() ? p.x : p.y;
	}

	private int along(Dimension d) {
		return isHorizontal() ? d.width : d.height;
	}

	private int across(Dimension d) {
		return isHorizontal() ? d.height : d.width;
	}

	private boolean isHorizontal() {
		return tabPane.getTabPlacement() == SwingConstants.TOP || tabPane.getTabPlacement() == SwingConstants.BOTTOM;
	}

	/**
	 * The tabs in index order.
	 */
	private List<Tab> getTabs() {
		// Skips an index whose tab component is not a Tab, so a position in the list may then
		// differ from the tab index.
		List<Tab> tabs = new ArrayList<Tab>();
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			if (tabPane.getTabComponentAt(i) instanceof Tab)
				tabs.add((Tab) tabPane.getTabComponentAt(i));
		}
		return tabs;
	}

	/**
	 * Brings the strip's children in line with the pane's tabs: a tab component that left the
	 * pane leaves the strip, a new one joins it.
	 */
	private void syncTabs() {
		// Runs at the start of each layout and size calculation. The plus button is not a Tab, so
		// it is never removed here.
		List<Tab> tabs = getTabs();
		for (Component c : strip.getComponents()) {
			if (c instanceof Tab && !tabs.contains(c))
				strip.remove(c);
		}
		for (Tab tab : tabs) {
			if (tab.getParent() != strip) {
				// Child order in the strip does not matter, because StripLayout places tabs in
				// getTabs order.
				strip.add(tab);
				tab.update();
			}
		}
	}

	private void updateTabs() {
		for (Tab tab : getTabs())
			tab.update();
	}

	private void setTabAreaComponent(JPanel holder, JComponent c) {
		holder.removeAll();
		if (c != null)
			holder.add(c);
		// A hidden holder is skipped by PaneLayout, and getTabAreaThickness ignores it.
		holder.setVisible(c != null);
	}

	/**
	 * An image of the component of the tab, scaled to fit into a square of the given size.
	 */
	public Icon createPreview(int index, int size) {
		// An unselected tab's component may never have been laid out. Giving it the content size
		// lets it paint something.
		Component c = tabPane.getComponentAt(index);
		int w = c == null ? 0 : c.getWidth(), h = c == null ? 0 : c.getHeight();
		if (w <= 0 || h <= 0) {
			w = Math.max(1, contentRect.width);
			h = Math.max(1, contentRect.height);
			if (c != null)
				c.setSize(w, h);
		}
		// Example: 800×600 into 200 gives scale min(1, 0.25, 0.333) = 0.25 and an image of
		// 200×150. The cap at 1 means a small component is never enlarged.
		float scale = Math.min(1f, Math.min(size / (float) w, size / (float) h));
		// At least one pixel on each side, because BufferedImage rejects a width or height of
		// zero.
		BufferedImage image = new BufferedImage(Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// Filled first, so a non-opaque component does not leave the image transparent.
		g.setColor(tabPane.getBackground() != null ? tabPane.getBackground() : Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.scale(scale, scale);
		if (c != null) {
			// Lays out the children of a component that was just resized before painting it off
			// screen.
			c.validate();
			c.paint(g);
		}
		g.dispose();
		return new ImageIcon(image);
	}

	/**
	 * Starts the timer that shows the preview of the hovered tab, if previews are enabled and the
	 * tab is not selected.
	 */
	public void schedulePreview(Tab tab) {
		// Any earlier preview goes first, and restart makes the 700 ms delay begin again for each
		// newly hovered tab.
		hidePreview();
		if (tabPane.getTabPreviewOnHoverEnabled() && tab.getTabIndex() >= 0 && tab.getTabIndex() != tabPane.getSelectedIndex()) {
			previewTab = tab;
			previewTimer.restart();
		}
	}

	public void hidePreview() {
		if (previewTimer != null)
			previewTimer.stop();
		if (previewPopup != null)
			previewPopup.hide();
		previewPopup = null;
	}

	private void showPreview(Tab tab) {
		// Checked again when the timer fires, since the mouse may have left or the tab may have
		// been removed during the delay.
		if (tab == null || tab.getTabIndex() < 0 || !tab.isShowing() || !tab.isMouseOver())
			return;
		JLabel preview = new JLabel(createPreview(tab.getTabIndex(), HiDpi.scaleInteger(200)));
		preview.setBorder(HiDpi.createLineBorder(Color.GRAY));
		Point p = tab.getLocationOnScreen();
		// Placed just below the tab's screen location for every placement, including LEFT and
		// RIGHT.
		previewPopup = PopupFactory.getSharedInstance().getPopup(tab, preview, p.x, p.y + tab.getHeight());
		previewPopup.show();
	}

	private void showTabList() {
		JPopupMenu menu = new JPopupMenu();
		// A new menu on each click, listing every tab; the selected one is bold and disabled tabs
		// are disabled items.
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			JMenuItem item = new JMenuItem(tabPane.getTitleAt(i), tabPane.getIconAt(i));
			item.setEnabled(tabPane.isEnabledAt(i));
			if (i == tabPane.getSelectedIndex())
				item.setFont(item.getFont().deriveFont(java.awt.Font.BOLD));
			final int index = i;
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tabPane.setSelectedIndex(index, true);
				}
			});
			menu.add(item);
		}
		menu.show(popupButton, 0, popupButton.getHeight());
	}

	private void showOverview() {
		final JPopupMenu menu = new JPopupMenu();
		int count = tabPane.getTabCount();
		// Up to four columns. Example: 6 tabs give 4 columns in 2 rows, and 0 tabs give 1 column
		// with no buttons.
		JPanel grid = new JPanel(new GridLayout(0, Math.max(1, Math.min(4, count)), HiDpi.scaleInteger(4), HiDpi.scaleInteger(4)));
		grid.setBorder(HiDpi.createEmptyBorder(4, 4, 4, 4));
		for (int i = 0; i < count; i++) {
			// A preview of every tab is rendered each time the overview opens.
			JButton button = new JButton(tabPane.getTitleAt(i), createPreview(i, HiDpi.scaleInteger(120)));
			button.setHorizontalTextPosition(SwingConstants.CENTER);
			button.setVerticalTextPosition(SwingConstants.BOTTOM);
			button.setEnabled(tabPane.isEnabledAt(i));
			final int index = i;
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A plain button in a popup menu does not close it the way a menu item does,
					// so the menu is hidden here.
					menu.setVisible(false);
					tabPane.setSelectedIndex(index, true);
				}
			});
			grid.add(button);
		}
		menu.add(grid);
		menu.show(overviewButton, 0, overviewButton.getHeight());
	}

	/**
	 * The icons of the tab controls: 'x' close, '+' plus, '<' '>' '^' 'v' scroll, '=' tab list,
	 * '#' overview. They darken on rollover and are pale when disabled.
	 */
	public static Icon createControlIcon(char type) {
		// Returns a new icon on every call; the type character picks the drawing in paintIcon.
		return new ControlIcon(type);
	}

	private static class ControlIcon implements Icon, UIResource {

		private final char type;

		ControlIcon(char type) {
			this.type = type;
		}

		public int getIconWidth() {
			// The close icon is 10 and the others 12, scaled for the screen; all are square.
			return HiDpi.scaleInteger(type == 'x' ? 10 : 12);
		}

		public int getIconHeight() {
			return getIconWidth();
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.translate(x, y);
			float s = getIconWidth();
			// Theme foreground or dark gray. A disabled button uses the same colour at alpha 80;
			// on rollover or press the close icon takes a fixed colour and the others the accent
			// or black.
			Color color = UIManager.getColor("Synthetica.color.foreground");
			color = color != null ? color : Color.DARK_GRAY;
			if (c instanceof AbstractButton) {
				AbstractButton b = (AbstractButton) c;
				if (!b.isEnabled())
					color = new Color(color.getRed(), color.getGreen(), color.getBlue(), 80);
				else if (b.getModel().isRollover() || b.getModel().isPressed())
					color = type == 'x' ? new Color(0xD03030) : UIManager.getColor("Synthetica.color.accent") != null
							? UIManager.getColor("Synthetica.color.accent") : Color.BLACK;
			}
			g2.setColor(color);
			g2.setStroke(new BasicStroke(HiDpi.getScale() * 1.6f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			GeneralPath p = new GeneralPath();
			// Insets of 20% and 80% and the centre. Example at s = 12: a = 2.4, b = 9.6, m = 6, so
			// '<' runs from (7.2, 2.4) to (2.4, 6) to (7.2, 9.6).
			float a = s * 0.2f, b = s * 0.8f, m = s / 2;
			switch (type) {
			case 'x':
				p.moveTo(a, a); p.lineTo(b, b); p.moveTo(b, a); p.lineTo(a, b);
				g2.draw(p);
				break;
			case '+':
				p.moveTo(m, a); p.lineTo(m, b); p.moveTo(a, m); p.lineTo(b, m);
				g2.draw(p);
				break;
			case '=':
				p.moveTo(a, a); p.lineTo(b, a); p.moveTo(a, m); p.lineTo(b, m); p.moveTo(a, b); p.lineTo(b, b);
				g2.draw(p);
				break;
			case '#':
				// Four filled corner squares of 40% each. At s = 12, q = 4.8 truncates to 4, and
				// the far squares start at 7.
				float q = s * 0.4f;
				g2.fill(new Rectangle(0, 0, (int) q, (int) q));
				g2.fill(new Rectangle((int) (s - q), 0, (int) q, (int) q));
				g2.fill(new Rectangle(0, (int) (s - q), (int) q, (int) q));
				g2.fill(new Rectangle((int) (s - q), (int) (s - q), (int) q, (int) q));
				break;
			default:
				// Any type other than '<', '>' and '^' draws the downward triangle.
				if (type == '<') {
					p.moveTo(b - a, a); p.lineTo(a, m); p.lineTo(b - a, b);
				} else if (type == '>') {
					p.moveTo(a + a, a); p.lineTo(b, m); p.lineTo(a + a, b);
				} else if (type == '^') {
					p.moveTo(a, b - a); p.lineTo(m, a); p.lineTo(b, b - a);
				} else {
					p.moveTo(a, a + a); p.lineTo(m, b); p.lineTo(b, a + a);
				}
				p.closePath();
				g2.fill(p);
			}
			g2.dispose();
		}
	}

	/**
	 * A flat button of the tab area.
	 */
	private static class ControlButton extends JButton implements UIResource {

		private static final long serialVersionUID = 1L;

		ControlButton(char type) {
			super(new ControlIcon(type));
			setName("JYTabbedPane.controlButton");
			// Not focusable, so a click on a control leaves focus where it was.
			setFocusable(false);
			setContentAreaFilled(false);
			setBorderPainted(false);
			setRolloverEnabled(true);
			setBorder(HiDpi.createEmptyBorder(2, 3, 2, 3));
		}

		/**
		 * Called on every layout, so the scroll arrows follow the orientation of the placement.
		 */
		void setType(char type) {
			setIcon(new ControlIcon(type));
		}
	}

	private static class Holder extends JPanel implements UIResource {

		private static final long serialVersionUID = 1L;

		Holder() {
			// holder.add without a constraint puts the component in the centre, where it fills the
			// holder.
			super(new BorderLayout());
			setOpaque(false);
		}
	}

	private static class Viewport extends JViewport implements UIResource {

		private static final long serialVersionUID = 1L;

		Viewport() {
			setOpaque(false);
		}
	}

	/**
	 * Holds the tabs and the plus button in a row or a column, in index order.
	 */
	private class TabStrip extends JPanel implements UIResource {

		private static final long serialVersionUID = 1L;

		TabStrip() {
			super(null);
			setOpaque(false);
			// The null passed to super is replaced at once; StripLayout then places every child
			// itself.
			setLayout(new StripLayout());
		}
	}

	private class StripLayout implements LayoutManager {

		/**
		 * Cross-axis position of the tabs, computed in layoutContainer and used by setBounds.
		 */
		private int offset;

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public Dimension preferredLayoutSize(Container parent) {
			// Example: tabs of 80 and 100 with gap 4 and a plus button of 20 give 80 + 100 + 4 +
			// 20 + 4 = 208.
			int length = 0, thickness = 0, gap = tabPane.getTabGap();
			List<Tab> tabs = getTabs();
			for (Tab tab : tabs) {
				Dimension d = tab.getPreferredSize();
				length += along(d);
				thickness = Math.max(thickness, across(d));
			}
			length += Math.max(0, tabs.size() - 1) * gap;
			if (tabPane.getShowPlusButton()) {
				Dimension d = plusButton.getPreferredSize();
				length += along(d) + (tabs.isEmpty() ? 0 : gap);
				thickness = Math.max(thickness, across(d));
			}
			return isHorizontal() ? new Dimension(length, thickness) : new Dimension(thickness, length);
		}

		public Dimension minimumLayoutSize(Container parent) {
			// Minimum equals preferred, so the strip is never squeezed; the viewport scrolls
			// instead.
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(Container parent) {
			List<Tab> tabs = getTabs();
			int gap = tabPane.getTabGap();
			// PaneLayout sizes the strip to at least the viewport length, so extra below is the
			// unused room in view.
			int available = along(parent.getSize());
			Dimension pref = preferredLayoutSize(parent);
			// The tabs keep their own thickness and sit on the side of the content.
			int thickness = Math.min(across(parent.getSize()), across(pref));
			// Example: a strip 30 thick with tabs 24 thick gives offset 6 for TOP and LEFT, and 0
			// for BOTTOM and RIGHT.
			offset = across(parent.getSize()) - thickness;
			int placement = tabPane.getTabPlacement();
			if (placement == SwingConstants.BOTTOM || placement == SwingConstants.RIGHT)
				offset = 0;
			int needed = along(pref);
			int extra = Math.max(0, available - needed);
			int pos = 0, share = 0;
			if (tabPane.getTabsStretchedEnabled() && !tabs.isEmpty()) {
				// The surplus is split evenly and alignment is ignored. Example: 10 spare pixels
				// over 3 tabs give 3 each, and 1 pixel stays unused.
				share = extra / tabs.size();
			} else {
				// TRAILING, RIGHT and BOTTOM move the tabs to the end, and CENTER to the middle;
				// any other value leaves them at the start. Example: with 60 spare pixels, CENTER
				// starts at 30.
				int alignment = tabPane.getHorizontalTabAlignment();
				if (alignment == SwingConstants.CENTER)
					pos = extra / 2;
				else if (alignment == SwingConstants.TRAILING || alignment == SwingConstants.RIGHT
						|| alignment == SwingConstants.BOTTOM)
					pos = extra;
			}
			for (Tab tab : tabs) {
				int length = along(tab.getPreferredSize()) + share;
				setBounds(tab, pos, length, thickness);
				pos += length + gap;
			}
			plusButton.setVisible(tabPane.getShowPlusButton());
			if (tabPane.getShowPlusButton()) {
				// Without tabs, pos may still hold an alignment offset, so the plus button goes to
				// the start instead.
				if (tabs.isEmpty())
					pos = 0;
				setBounds(plusButton, pos, along(plusButton.getPreferredSize()), thickness);
			}
		}

		private void setBounds(Component c, int pos, int length, int thickness) {
			if (isHorizontal())
				c.setBounds(pos, offset, length, thickness);
			else
				c.setBounds(offset, pos, thickness, length);
		}
	}

	/**
	 * Lays out the pane: the tab area on the side of the placement with the leading component,
	 * the controls, the viewport of the tabs and the trailing component; the content in the rest.
	 */
	private class PaneLayout implements LayoutManager {

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		private int getTabAreaThickness() {
			int thickness = across(strip.getPreferredSize());
			// The backward button counts even when hidden, so the tab area keeps its thickness
			// when the scroll buttons appear or disappear.
			for (Component c : new Component[] { leadingHolder, trailingHolder, backwardButton })
				if (c.isVisible() || c == backwardButton)
					thickness = Math.max(thickness, across(c.getPreferredSize()));
			return thickness;
		}

		private Insets getContentInsets() {
			Insets insets = UIManager.getInsets("JYTabbedPane.contentInsets");
			// The theme's insets when given, otherwise 2 pixels each side, both scaled for the
			// screen.
			return insets != null ? HiDpi.scaleInsets(insets) : HiDpi.scaleInsets(2, 2, 2, 2);
		}

		public Dimension preferredLayoutSize(Container parent) {
			return size(parent, true);
		}

		public Dimension minimumLayoutSize(Container parent) {
			return size(parent, false);
		}

		private Dimension size(Container parent, boolean preferred) {
			// Syncs first so the strip's preferred size counts the current tabs.
			syncTabs();
			int w = 0, h = 0;
			// The content size is the largest of the non-UIResource children, that is, the tab
			// contents.
			for (Component c : parent.getComponents()) {
				if (!(c instanceof UIResource)) {
					Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
					w = Math.max(w, d.width);
					h = Math.max(h, d.height);
				}
			}
			Insets ci = getContentInsets(), in = parent.getInsets();
			w += ci.left + ci.right + in.left + in.right;
			h += ci.top + ci.bottom + in.top + in.bottom;
			int thickness = getTabAreaThickness();
			int length = HiDpi.scaleInteger(100);
			// Example for TOP: content 300×200, content insets 2 and pane insets 0, tab area 24
			// give 304×228; the length is at least 100 scaled.
			if (isHorizontal())
				return new Dimension(Math.max(w, length), h + thickness);
			return new Dimension(w + thickness, Math.max(h, length));
		}

		public void layoutContainer(Container parent) {
			syncTabs();
			Insets in = parent.getInsets();
			int x = in.left, y = in.top, w = parent.getWidth() - in.left - in.right, h = parent.getHeight() - in.top - in.bottom;
			int thickness = getTabAreaThickness();
			Rectangle area;
			// The default case covers TOP and any other placement value.
			switch (tabPane.getTabPlacement()) {
			case SwingConstants.LEFT:
				area = new Rectangle(x, y, thickness, h);
				contentRect = new Rectangle(x + thickness, y, w - thickness, h);
				break;
			case SwingConstants.RIGHT:
				area = new Rectangle(x + w - thickness, y, thickness, h);
				contentRect = new Rectangle(x, y, w - thickness, h);
				break;
			case SwingConstants.BOTTOM:
				area = new Rectangle(x, y + h - thickness, w, thickness);
				contentRect = new Rectangle(x, y, w, h - thickness);
				break;
			default:
				area = new Rectangle(x, y, w, thickness);
				contentRect = new Rectangle(x, y + thickness, w, h - thickness);
			}
			Insets ci = getContentInsets();
			// Every content component gets the same bounds; which one shows is left to the tabbed
			// pane.
			for (Component c : parent.getComponents()) {
				if (!(c instanceof UIResource))
					c.setBounds(contentRect.x + ci.left, contentRect.y + ci.top, Math.max(0, contentRect.width - ci.left - ci.right),
							Math.max(0, contentRect.height - ci.top - ci.bottom));
			}

			// start and end run along the area; the holders claim the two ends first.
			int start = 0, end = isHorizontal() ? area.width : area.height;
			if (leadingHolder.isVisible())
				start += place(leadingHolder, area, start, along(leadingHolder.getPreferredSize()));
			if (trailingHolder.isVisible()) {
				int length = along(trailingHolder.getPreferredSize());
				end -= length;
				place(trailingHolder, area, end, length);
			}
			// Overflow is measured before the controls take their room, so showing them can
			// shorten the viewport further.
			boolean overflow = along(strip.getPreferredSize()) > end - start;
			// ALWAYS shows the scroll and popup buttons even when the tabs fit; the overview
			// button follows only its own flag.
			boolean always = tabPane.getTabControlsShowStrategy() == TabControlsShowStrategy.ALWAYS;
			backwardButton.setVisible(tabPane.getShowScrollButtons() && (overflow || always));
			forwardButton.setVisible(backwardButton.isVisible());
			popupButton.setVisible(tabPane.getShowPopupButton() && (overflow || always));
			overviewButton.setVisible(tabPane.getTabOverviewEnabled());
			((ControlButton) backwardButton).setType(isHorizontal() ? '<' : '^');
			((ControlButton) forwardButton).setType(isHorizontal() ? '>' : 'v');
			// TRAILING puts all controls after the tabs and LEADING all before; SPLIT puts the
			// backward button before and the rest after.
			List<JButton> leading = new ArrayList<JButton>(), trailing = new ArrayList<JButton>();
			TabControlsPosition position = tabPane.getTabControlsPosition();
			(position == TabControlsPosition.TRAILING ? trailing : leading).add(backwardButton);
			(position == TabControlsPosition.LEADING ? leading : trailing).add(forwardButton);
			(position == TabControlsPosition.LEADING ? leading : trailing).add(popupButton);
			(position == TabControlsPosition.LEADING ? leading : trailing).add(overviewButton);
			for (JButton b : leading) {
				if (b.isVisible())
					start += place(b, area, start, along(b.getPreferredSize()));
			}
			// Placed from the end backwards, so the trailing list reads in order. Example: 16 each
			// from 400 puts overview at 384, popup at 368, forward at 352 and backward at 336.
			for (int i = trailing.size() - 1; i >= 0; i--) {
				JButton b = trailing.get(i);
				if (b.isVisible()) {
					int length = along(b.getPreferredSize());
					end -= length;
					place(b, area, end, length);
				}
			}
			// The viewport gets the room left between the claimed ends, never a negative length.
			place(viewport, area, start, Math.max(0, end - start));
			Dimension pref = strip.getPreferredSize();
			// At least the viewport length, so StripLayout has spare room to align or stretch the
			// tabs; across it takes the area's thickness.
			int length = Math.max(along(pref), end - start);
			strip.setSize(isHorizontal() ? new Dimension(length, area.height) : new Dimension(area.width, length));
			viewport.setViewSize(strip.getSize());
			// Lays out the tabs now, so the bounds that the scroll methods read are current.
			strip.validate();
			// Keeps the view inside the strip after the tabs got shorter or the pane larger.
			int max = Math.max(0, length - (end - start));
			// Example: strip 500 in a viewport 300 allows 200, so a position of 350 moves back to
			// 200.
			if (along(viewport.getViewPosition()) > max)
				setViewPosition(max);
			updateScrollButtons();
		}

		private int place(Component c, Rectangle area, int pos, int length) {
			if (isHorizontal())
				c.setBounds(area.x + pos, area.y, length, area.height);
			else
				c.setBounds(area.x, area.y + pos, area.width, length);
			return length;
		}
	}

	/**
	 * Backward is enabled away from the start, forward while the view ends before the strip does.
	 * This runs after layout and on every viewport change.
	 */
	private void updateScrollButtons() {
		int pos = along(viewport.getViewPosition());
		backwardButton.setEnabled(pos > 0);
		forwardButton.setEnabled(pos + along(viewport.getExtentSize()) < along(strip.getSize()));
	}

	/**
	 * Selects the tab at a fixed index, or the next enabled one in a direction.
	 */
	private class SelectAction extends AbstractAction {

		private static final long serialVersionUID = 1L;
		/**
		 * A tab index when fixed, otherwise the step direction, -1 or 1.
		 */
		private final int value;
		private final boolean fixed;

		SelectAction(int value, boolean fixed) {
			this.value = value;
			this.fixed = fixed;
		}

		public void actionPerformed(ActionEvent e) {
			int count = tabPane.getTabCount();
			if (fixed) {
				// A fixed index that no longer exists or whose tab is disabled is ignored.
				if (value < count && tabPane.isEnabledAt(value))
					tabPane.setSelectedIndex(value, true);
				return;
			}
			// Tries each other tab once, wrapping around. Example: 4 tabs, selected 0, value -1:
			// ((0 - 1) % 4 + 4) % 4 = 3. The second modulo keeps Java's negative remainder in
			// range; with 0 or 1 tabs nothing runs.
			for (int i = 1; i < count; i++) {
				int index = ((tabPane.getSelectedIndex() + value * i) % count + count) % count;
				if (tabPane.isEnabledAt(index)) {
					tabPane.setSelectedIndex(index, true);
					return;
				}
			}
		}
	}

	private class Handler implements PropertyChangeListener, ChangeListener, ContainerListener, ActionListener, MouseWheelListener {

		/**
		 * Every property change remaps mnemonics, updates the tabs and relayouts, whichever
		 * property it was.
		 */
		public void propertyChange(PropertyChangeEvent e) {
			String name = e.getPropertyName();
			if ("leadingTabAreaComponent".equals(name))
				setTabAreaComponent(leadingHolder, (JComponent) e.getNewValue());
			else if ("trailingTabAreaComponent".equals(name))
				setTabAreaComponent(trailingHolder, (JComponent) e.getNewValue());
			updateMnemonics();
			// The position means another axis after a placement change, so scrolling starts over.
			if ("tabPlacement".equals(name))
				setViewPosition(0);
			updateTabs();
			tabPane.revalidate();
			tabPane.repaint();
		}

		public void stateChanged(ChangeEvent e) {
			// Viewport changes only affect the scroll buttons; the other change events come from
			// the pane's selection.
			if (e.getSource() == viewport) {
				updateScrollButtons();
				return;
			}
			updateTabs();
			// Deferred so the layout after the selection change runs first; the null check covers
			// a UI uninstalled in between.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (tabPane != null)
						scrollTabToVisible(tabPane.getSelectedIndex(), true);
				}
			});
		}

		public void componentAdded(ContainerEvent e) {
			// Mnemonics are keyed by tab index, so adding or removing a child remaps them;
			// revalidate then runs syncTabs.
			updateMnemonics();
			tabPane.revalidate();
		}

		public void componentRemoved(ContainerEvent e) {
			updateMnemonics();
			tabPane.revalidate();
		}

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			if (source == scrollTimer) {
				int pos = along(viewport.getViewPosition());
				// Eases by a third of the remaining distance each tick, at least 1 pixel. Example
				// from 0 to 90: 30, 50, 63, 72, and so on, then single steps until the target.
				int step = (scrollTarget - pos) / 3;
				if (step == 0)
					step = Integer.signum(scrollTarget - pos);
				setViewPosition(pos + step);
				if (pos + step == scrollTarget)
					scrollTimer.stop();
			} else if (source == previewTimer) {
				showPreview(previewTab);
			} else if (source == backwardButton) {
				scrollBy(-1);
			} else if (source == forwardButton) {
				scrollBy(1);
			} else if (source == popupButton) {
				showTabList();
			} else if (source == overviewButton) {
				showOverview();
			} else if (source == plusButton) {
				// Runs the pane's "addTab" action with the plus button as source; nothing happens
				// if the action was removed.
				Action action = tabPane.getActionMap().get("addTab");
				if (action != null)
					action.actionPerformed(new ActionEvent(plusButton, ActionEvent.ACTION_PERFORMED, "addTab"));
			}
		}

		public void mouseWheelMoved(MouseWheelEvent e) {
			// Only the sign of the rotation counts: one event scrolls one tab, however far the
			// wheel turned.
			scrollBy(e.getWheelRotation() < 0 ? -1 : 1);
		}
	}
}
