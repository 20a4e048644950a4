package de.javasoft.tabpane.ui.controls;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;
import de.javasoft.tabpane.ui.BasicJYTabbedPaneUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The component of one tab of a {@link JYTabbedPane}: the label with title and icon, and the
 * close button. Its background is drawn by the pane's painter.
 */
public class Tab extends JComponent {

	private static final long serialVersionUID = -6150237405387152624L;
	private final JYTabbedPane tabbedPane;
	private final TabLabel label = new TabLabel();
	private final JButton closeButton;
	private JTextField editor;
	private boolean mouseOver;
	private Point pressPoint;

	public Tab(JYTabbedPane tabbedPane) {
		this.tabbedPane = tabbedPane;
		setLayout(new TabLayout());
		closeButton = new JButton();
		closeButton.setName("JYTabbedPane.tab.closeButton");
		closeButton.setFocusable(false);
		closeButton.setContentAreaFilled(false);
		closeButton.setBorderPainted(false);
		closeButton.setRolloverEnabled(true);
		closeButton.setBorder(null);
		closeButton.setMargin(new Insets(0, 0, 0, 0));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Action action = Tab.this.tabbedPane.getActionMap().get("closeTab");
				if (action != null)
					action.actionPerformed(new ActionEvent(closeButton, ActionEvent.ACTION_PERFORMED, "closeTab"));
			}
		});
		add(label);
		add(closeButton);
		MouseHandler handler = new MouseHandler();
		addMouseListener(handler);
		addMouseMotionListener(handler);
		closeButton.addMouseListener(handler);
		update();
	}

	/**
	 * The index of this tab in its pane; -1 once it has been removed.
	 */
	public int getTabIndex() {
		return tabbedPane.indexOfTabComponent(this);
	}

	public JYTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	public JLabel getLabel() {
		return label;
	}

	public JButton getCloseButton() {
		return closeButton;
	}

	public boolean isMouseOver() {
		return mouseOver;
	}

	/**
	 * Takes title, icon, tool tip and mnemonic from the pane and brings selection and close button
	 * up to date.
	 */
	public void update() {
		int index = getTabIndex();
		if (index >= 0) {
			boolean enabled = tabbedPane.isEnabledAt(index) && tabbedPane.isEnabled();
			label.setText(tabbedPane.getTitleAt(index));
			Icon icon = tabbedPane.getIconAt(index);
			label.setIcon(icon);
			label.setDisabledIcon(tabbedPane.getDisabledIconAt(index));
			label.setEnabled(enabled);
			label.setDisplayedMnemonic(tabbedPane.getMnemonicAt(index));
			label.setDisplayedMnemonicIndex(tabbedPane.getDisplayedMnemonicIndexAt(index));
			setToolTipText(tabbedPane.getToolTipTextAt(index));
		}
		updateState();
	}

	/**
	 * Brings the bold title, the close button and the rotation of the label up to date.
	 */
	public void updateState() {
		int index = getTabIndex();
		boolean selected = index >= 0 && index == tabbedPane.getSelectedIndex();
		Font font = getFont() != null ? getFont() : UIManager.getFont("Label.font");
		if (font != null)
			label.setFont(selected && tabbedPane.getPaintSelectedTabBold() ? font.deriveFont(Font.BOLD) : font.deriveFont(Font.PLAIN));
		ICloseButtonStrategy strategy = tabbedPane.getCloseButtonStrategy();
		closeButton.setVisible(index >= 0 && strategy != null && strategy.isButtonVisible(tabbedPane, this, mouseOver));
		Object icon = UIManager.get("JYTabbedPane.tab.closeButton.icon");
		closeButton.setIcon(icon instanceof Icon ? (Icon) icon : BasicJYTabbedPaneUI.createControlIcon('x'));
		label.rotation = getRotation();
		revalidate();
		repaint();
	}

	/**
	 * The quarter turns of the tab: -1 upwards on the left, 1 downwards on the right, 0 none.
	 */
	public int getRotation() {
		if (!tabbedPane.getTabRotationEnabled())
			return 0;
		int placement = tabbedPane.getTabPlacement();
		return placement == SwingConstants.LEFT ? -1 : placement == SwingConstants.RIGHT ? 1 : 0;
	}

	/**
	 * Whether space for the close button is kept while it is hidden, so that a tab does not
	 * change its size when the button shows on selection or hover.
	 */
	private boolean isCloseButtonSpaceKept() {
		ICloseButtonStrategy strategy = tabbedPane.getCloseButtonStrategy();
		return closeButton.isVisible() || strategy == JYTabbedPane.CloseButtonStrategy.SELECTED_TAB
				|| strategy == JYTabbedPane.CloseButtonStrategy.MOUSE_OVER;
	}

	public SyntheticaState getState() {
		SyntheticaState state = new SyntheticaState();
		int index = getTabIndex();
		if (index >= 0 && index == tabbedPane.getSelectedIndex())
			state.setState(SyntheticaState.State.SELECTED);
		if (mouseOver)
			state.setState(SyntheticaState.State.HOVER);
		if (index < 0 || !tabbedPane.isEnabledAt(index) || !tabbedPane.isEnabled())
			state.setState(SyntheticaState.State.DISABLED);
		return state;
	}

	@Override
	protected void paintComponent(Graphics g) {
		int index = getTabIndex();
		if (index < 0 || !(tabbedPane.getUI() instanceof BasicJYTabbedPaneUI))
			return;
		SyntheticaState state = getState();
		// A FLAT tab has a background only while selected, hovered or coloured.
		if (tabbedPane.getTabStyle() == JYTabbedPane.TabStyle.FLAT && !state.isSet(SyntheticaState.State.SELECTED)
				&& !state.isSet(SyntheticaState.State.HOVER)
				&& tabbedPane.getClientProperty("Synthetica.tabbedPane.tab." + index + ".background") == null)
			return;
		int count = tabbedPane.getTabCount();
		// 0 = first, 1 = last, 2 = only, -1 = middle
		int position = count == 1 ? 2 : index == 0 ? 0 : index == count - 1 ? 1 : -1;
		((BasicJYTabbedPaneUI) tabbedPane.getUI()).getPainter().paintTabbedPaneTab(tabbedPane, state, index,
				tabbedPane.getTabPlacement(), position, count, g, 0, 0, getWidth(), getHeight());
	}

	/**
	 * Shows a text field over the title; Enter or leaving the field takes the text as the new
	 * title, Escape keeps the old one.
	 */
	public void startEditing() {
		if (editor != null || getTabIndex() < 0)
			return;
		editor = new JTextField(tabbedPane.getTitleAt(getTabIndex()));
		editor.selectAll();
		editor.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					stopEditing(true);
				else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
					stopEditing(false);
			}
		});
		editor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				stopEditing(true);
			}
		});
		add(editor);
		label.setVisible(false);
		revalidate();
		repaint();
		editor.requestFocusInWindow();
	}

	public boolean isEditing() {
		return editor != null;
	}

	public void stopEditing(boolean commit) {
		if (editor == null)
			return;
		JTextField field = editor;
		editor = null;
		remove(field);
		label.setVisible(true);
		if (commit && getTabIndex() >= 0)
			tabbedPane.setTitleAt(getTabIndex(), field.getText());
		revalidate();
		repaint();
	}

	/**
	 * Moves the tab at index from to index to, keeping its component, its settings and this tab
	 * component; a selected tab stays selected.
	 */
	static void moveTab(JYTabbedPane pane, int from, int to) {
		if (from == to || from < 0 || to < 0 || from >= pane.getTabCount() || to >= pane.getTabCount())
			return;
		boolean selected = pane.getSelectedIndex() == from;
		String title = pane.getTitleAt(from);
		Icon icon = pane.getIconAt(from);
		Icon disabledIcon = pane.getDisabledIconAt(from);
		String tip = pane.getToolTipTextAt(from);
		Component component = pane.getComponentAt(from);
		Component tab = pane.getTabComponentAt(from);
		boolean enabled = pane.isEnabledAt(from);
		int mnemonic = pane.getMnemonicAt(from);
		int mnemonicIndex = pane.getDisplayedMnemonicIndexAt(from);
		Color background = pane.getBackgroundAt(from);
		Color foreground = pane.getForegroundAt(from);
		Object[] colors = new Object[pane.getTabCount()];
		for (int i = 0; i < colors.length; i++)
			colors[i] = pane.getClientProperty("Synthetica.tabbedPane.tab." + i + ".background");
		pane.removeTabAt(from);
		pane.insertTab(title, icon, component, tip, to);
		pane.setTabComponentAt(to, tab);
		pane.setDisabledIconAt(to, disabledIcon);
		pane.setEnabledAt(to, enabled);
		pane.setMnemonicAt(to, mnemonic);
		pane.setDisplayedMnemonicIndexAt(to, mnemonicIndex);
		pane.setBackgroundAt(to, background);
		pane.setForegroundAt(to, foreground);
		// The tab colours are kept by index, so they move along with the tabs.
		int step = from < to ? 1 : -1;
		for (int i = from; i != to; i += step)
			pane.putClientProperty("Synthetica.tabbedPane.tab." + i + ".background", colors[i + step]);
		pane.putClientProperty("Synthetica.tabbedPane.tab." + to + ".background", colors[from]);
		if (selected)
			pane.setSelectedIndex(to);
		((Tab) tab).update();
	}

	private class MouseHandler extends MouseAdapter {

		@Override
		public void mouseEntered(MouseEvent e) {
			setMouseOver(true);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), Tab.this);
			// Moving onto the close button leaves the tab for a child, but the mouse stays over it.
			setMouseOver(contains(p));
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() != Tab.this)
				return;
			getUIDelegate().hidePreview();
			int index = getTabIndex();
			if (index < 0 || !SwingUtilities.isLeftMouseButton(e))
				return;
			pressPoint = e.getPoint();
			if (tabbedPane.isEnabledAt(index) && tabbedPane.isEnabled()) {
				tabbedPane.setSelectedIndex(index);
				if (!isEditing())
					tabbedPane.requestFocusInWindow();
			}
			if (e.getClickCount() == 2 && tabbedPane.getTabsEditable())
				startEditing();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			pressPoint = null;
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if (pressPoint == null || !tabbedPane.getTabReorderByDraggingEnabled() || isEditing())
				return;
			if (Math.abs(e.getX() - pressPoint.x) + Math.abs(e.getY() - pressPoint.y) < HiDpi.scaleInteger(5))
				return;
			Container strip = getParent();
			Point p = SwingUtilities.convertPoint(Tab.this, e.getPoint(), strip);
			for (Component c : strip.getComponents()) {
				if (c instanceof Tab && c != Tab.this && c.getBounds().contains(p)) {
					moveTab(tabbedPane, getTabIndex(), ((Tab) c).getTabIndex());
					break;
				}
			}
		}

		private BasicJYTabbedPaneUI getUIDelegate() {
			return (BasicJYTabbedPaneUI) tabbedPane.getUI();
		}

		private void setMouseOver(boolean over) {
			if (over == mouseOver)
				return;
			mouseOver = over;
			if (tabbedPane.getUI() instanceof BasicJYTabbedPaneUI) {
				if (over)
					getUIDelegate().schedulePreview(Tab.this);
				else
					getUIDelegate().hidePreview();
			}
			updateState();
		}
	}

	/**
	 * A label that paints itself turned by a quarter for a rotated tab.
	 */
	private static class TabLabel extends JLabel {

		private static final long serialVersionUID = 1L;
		private int rotation;
		private boolean painting;

		@Override
		public Dimension getPreferredSize() {
			Dimension d = super.getPreferredSize();
			return rotation == 0 ? d : new Dimension(d.height, d.width);
		}

		@Override
		public int getWidth() {
			return painting ? super.getHeight() : super.getWidth();
		}

		@Override
		public int getHeight() {
			return painting ? super.getWidth() : super.getHeight();
		}

		@Override
		protected void paintComponent(Graphics g) {
			if (rotation == 0) {
				super.paintComponent(g);
				return;
			}
			Graphics2D g2 = (Graphics2D) g.create();
			if (rotation < 0) {
				g2.translate(0, super.getHeight());
				g2.rotate(-Math.PI / 2);
			} else {
				g2.translate(super.getWidth(), 0);
				g2.rotate(Math.PI / 2);
			}
			painting = true;
			try {
				super.paintComponent(g2);
			} finally {
				painting = false;
				g2.dispose();
			}
		}
	}

	/**
	 * Lays out label and close button in a row, or in a column for a rotated tab with the close
	 * button at the end the title reads to. Minimum and maximum tab size bound the length.
	 */
	private class TabLayout implements LayoutManager {

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		private Insets getTabInsets() {
			Insets insets = UIManager.getInsets("JYTabbedPane.tab.insets");
			return insets != null ? HiDpi.scaleInsets(insets) : HiDpi.scaleInsets(3, 8, 3, 8);
		}

		public Dimension preferredLayoutSize(Container parent) {
			Insets in = getTabInsets();
			Dimension d = label.getPreferredSize();
			boolean rotated = getRotation() != 0;
			// Length along the title and thickness across it.
			int length = rotated ? d.height : d.width;
			int thickness = rotated ? d.width : d.height;
			if (isCloseButtonSpaceKept()) {
				Dimension b = closeButton.getPreferredSize();
				length += b.width + HiDpi.scaleInteger(4);
				thickness = Math.max(thickness, b.height);
			}
			length += in.left + in.right;
			thickness += in.top + in.bottom;
			length = limitLength(length);
			return rotated ? new Dimension(thickness, length) : new Dimension(length, thickness);
		}

		private int limitLength(int length) {
			if (tabbedPane.getMaximumTabSize() > 0)
				length = Math.min(length, tabbedPane.getMaximumTabSize());
			if (tabbedPane.getMinimumTabSize() > 0)
				length = Math.max(length, tabbedPane.getMinimumTabSize());
			return length;
		}

		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(Container parent) {
			Insets in = getTabInsets();
			int rotation = getRotation();
			int length = rotation == 0 ? getWidth() : getHeight();
			int thickness = rotation == 0 ? getHeight() : getWidth();
			int labelLength = length - in.left - in.right;
			int buttonSize = 0;
			if (closeButton.isVisible() || isCloseButtonSpaceKept()) {
				Dimension b = closeButton.getPreferredSize();
				buttonSize = b.width;
				labelLength -= b.width + HiDpi.scaleInteger(4);
			}
			int across = thickness - in.top - in.bottom;
			// Label and button along the tab, as offsets from its start; the button takes the end.
			int labelStart = in.left;
			int buttonStart = length - in.right - buttonSize;
			int buttonAcross = (thickness - buttonSize) / 2;
			if (rotation == 0) {
				label.setBounds(labelStart, in.top, Math.max(0, labelLength), across);
				closeButton.setBounds(buttonStart, buttonAcross, buttonSize, buttonSize);
			} else if (rotation < 0) {
				// Read upwards: the start of the title is at the bottom, the button at the top.
				label.setBounds(in.top, length - labelStart - Math.max(0, labelLength), across, Math.max(0, labelLength));
				closeButton.setBounds(buttonAcross, length - buttonStart - buttonSize, buttonSize, buttonSize);
			} else {
				label.setBounds(in.bottom, labelStart, across, Math.max(0, labelLength));
				closeButton.setBounds(buttonAcross, buttonStart, buttonSize, buttonSize);
			}
			if (editor != null) {
				Dimension e = editor.getPreferredSize();
				editor.setBounds(label.getX(), (getHeight() - e.height) / 2, Math.max(label.getWidth(), HiDpi.scaleInteger(60)), e.height);
			}
		}
	}
}
