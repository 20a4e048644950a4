/*
 * Builds a collapsible panel with a title pane in the NORTH of a border layout and a
 * JXCollapsiblePane in the CENTER; that pane wraps the content pane, which receives added
 * components and action hyperlinks. Setters that change what the title shows store the value and
 * call updateTitlePane, which refreshes only the default TitlePane, so a custom title pane must
 * read the properties itself. Collapsing always runs through setCollapsed, whether it comes from
 * the toggle action (used by the expand button and the Alt mnemonic) or from a click on the
 * default title pane. The constructor creates the content and collapsible panes before calling
 * updateUI, because updateUI and addImpl treat a null contentPane as the earlier call from
 * JPanel's constructor.
 */
package de.javasoft.taskpane;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.ui.UIValue;
import de.javasoft.widgets.util.WidgetUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.VerticalLayout;

/**
 * A collapsible pane: a title pane with the title, the icon and an expand button above a
 * content pane. Actions are added as hyperlinks, components go into the content pane.
 */
public class JYTaskPane extends JPanel implements JXCollapsiblePane.CollapsiblePaneContainer {

	private static final long serialVersionUID = -5398206467931637283L;
	/**
	 * Action map key of the toggle action. The expand button takes this action, and setMnemonic
	 * binds Alt plus the key to it.
	 */
	private static final String TOGGLE_ACTION = "toggleCollapsed";

	private String title;
	private Icon icon;
	private Icon collapsedIcon;
	private Icon expandedIcon;
	private boolean special;
	private int mnemonic;
	/**
	 * Read by the default title pane's click listener at the moment of each click, so a change
	 * takes effect without rebuilding the title pane.
	 */
	private boolean titlePaneMouseSensitive;
	private JComponent titlePane;
	private JXCollapsiblePane collapsiblePane;
	private JPanel contentPane;

	/**
	 * These holders are created lazily by the private get...UIValue methods, so the fields may
	 * still be null until the first read.
	 */
	private UIValue<Color> titleForeground;
	private UIValue<Color> specialTitleForeground;
	private UIValue<Font> titleFont;

	public JYTaskPane() {
		this(null, null);
	}

	public JYTaskPane(String title, Icon icon) {
		// JPanel's constructor already calls updateUI here, while contentPane is still null; the
		// early return in updateUI covers that call.
		super(new BorderLayout());
		this.title = title;
		this.icon = icon;
		this.titlePaneMouseSensitive = true;
		setOpaque(false);
		contentPane = new JPanel(new VerticalLayout(HiDpi.scaleInteger(2)));
		collapsiblePane = new JXCollapsiblePane();
		collapsiblePane.setContentPane(contentPane);
		collapsiblePane.setOpaque(false);
		// Goes straight to JPanel's addImpl, past this class's override that redirects other
		// components into the content pane.
		super.addImpl(collapsiblePane, BorderLayout.CENTER, -1);
		getActionMap().put(TOGGLE_ACTION, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				// Goes through setCollapsed rather than the collapsible pane, so the button icon
				// is swapped and the "collapsed" property change is fired.
				setCollapsed(!isCollapsed());
			}
		});
		// Second call to updateUI, now with contentPane set, so colours, font, border and the
		// default title pane are installed.
		updateUI();
	}

	/**
	 * Installs the title colours and font of the look and feel where the user set none, the
	 * default title pane where none is set, and the content pane's default border.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		if (contentPane == null) {
			return;
		}
		// The palette colour "foreground" is the fallback when the look and feel defines no
		// JYTaskPane.titleForeground.
		setTitleForeground(UIManager.getColor("JYTaskPane.titleForeground") != null
				? UIManager.getColor("JYTaskPane.titleForeground") : getPaletteColor("foreground"), true);
		setSpecialTitleForeground(UIManager.getColor("JYTaskPane.specialTitleForeground") != null
				? UIManager.getColor("JYTaskPane.specialTitleForeground") : Color.WHITE, true);
		// Fallback order: JYTaskPane.titleFont, then a bold Label.font, then null; a null font
		// leaves the label's own font, since TitlePane.update only applies a non-null font.
		Font font = UIManager.getFont("JYTaskPane.titleFont");
		if (font == null) {
			font = UIManager.getFont("Label.font");
			font = font == null ? null : font.deriveFont(Font.BOLD);
		}
		setTitleFont(font, true);
		// A custom title pane survives a look-and-feel change; only a missing one is replaced by
		// the default.
		if (titlePane == null) {
			setTitlePane(new TitlePane());
		}
		contentPane.setOpaque(true);
		contentPane.setBackground(getPaletteColor("field"));
		// The content border has left, bottom and right edges only; together with the title shape,
		// which is open at its bottom, the two panes outline one box with no line between them.
		contentPane.setBorder(BorderFactory.createCompoundBorder(
				HiDpi.createMatteBorder(0, 1, 1, 1, getPaletteColor("border")),
				HiDpi.createEmptyBorder(8, 10, 8, 10)));
		updateTitlePane();
	}

	private static Color getPaletteColor(String name) {
		Color c = UIManager.getColor("Synthetica.color." + name);
		if (c == null) {
			// Fallback for a name missing under "Synthetica.color.": "foreground" maps to
			// Label.foreground, "field" to TextField.background, and every other name (accent,
			// control, border) to controlShadow. For example, "accent" with no Synthetica key
			// becomes controlShadow, and Color.GRAY if that key is missing too.
			c = UIManager.getColor(name.equals("foreground") ? "Label.foreground"
					: name.equals("field") ? "TextField.background" : "controlShadow");
		}
		return c == null ? Color.GRAY : c;
	}

	/**
	 * Components other than the title pane and the collapsible pane go into the content pane.
	 */
	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		// contentPane is null during JPanel's constructor, so anything added that early stays on
		// this panel, as do the title pane and the collapsible pane.
		if (contentPane == null || comp == titlePane || comp == collapsiblePane) {
			super.addImpl(comp, constraints, index);
		} else {
			contentPane.add(comp, constraints, index);
		}
	}

	/**
	 * Adds the action as a hyperlink to the content pane.
	 */
	public Component add(Action action) {
		JXHyperlink link = new JXHyperlink(action);
		link.setOpaque(false);
		contentPane.add(link);
		// The link is returned so the caller can change it or remove it from the content pane.
		return link;
	}

	@Override
	public Container getValidatingContainer() {
		// The collapsible pane lays out this container again as its height changes. The parent is
		// chosen so that neighbouring components move with it; the pane itself is used while it
		// has no parent.
		return getParent() == null ? this : getParent();
	}

	public JComponent getContentPane() {
		return contentPane;
	}

	public JComponent getTitlePane() {
		return titlePane;
	}

	/**
	 * A custom title pane handles collapsing itself; null removes the title pane until
	 * {@link #updateUI()} installs the default one.
	 */
	public void setTitlePane(JComponent pane) {
		JComponent old = titlePane;
		if (old != null) {
			// Removed and added through the JPanel methods, so the title pane never ends up inside
			// the content pane.
			super.remove(old);
		}
		titlePane = pane;
		if (pane != null) {
			super.addImpl(pane, BorderLayout.NORTH, -1);
			updateTitlePane();
		}
		firePropertyChange("titlePane", old, pane);
		revalidate();
		repaint();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		String old = this.title;
		this.title = title;
		updateTitlePane();
		firePropertyChange("title", old, title);
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		Icon old = this.icon;
		this.icon = icon;
		updateTitlePane();
		firePropertyChange("icon", old, icon);
	}

	public Icon getCollapsedIcon() {
		return collapsedIcon;
	}

	/**
	 * The icon of the expand button while the pane is collapsed; null draws the default arrow.
	 */
	public void setCollapsedIcon(Icon collapsedIcon) {
		Icon old = this.collapsedIcon;
		this.collapsedIcon = collapsedIcon;
		updateTitlePane();
		firePropertyChange("collapsedIcon", old, collapsedIcon);
	}

	public Icon getExpandedIcon() {
		return expandedIcon;
	}

	public void setExpandedIcon(Icon expandedIcon) {
		Icon old = this.expandedIcon;
		this.expandedIcon = expandedIcon;
		updateTitlePane();
		firePropertyChange("expandedIcon", old, expandedIcon);
	}

	public boolean isSpecial() {
		return special;
	}

	public void setSpecial(boolean special) {
		boolean old = this.special;
		this.special = special;
		updateTitlePane();
		firePropertyChange("special", old, special);
	}

	public int getMnemonic() {
		return mnemonic;
	}

	/**
	 * Alt and the key toggle the pane.
	 */
	public void setMnemonic(int mnemonic) {
		int old = this.mnemonic;
		// The old Alt binding is dropped first, so only the latest key toggles the pane; 0 means
		// no binding. WHEN_IN_FOCUSED_WINDOW makes the key work while focus is anywhere in the
		// window.
		if (old != 0) {
			getInputMap(WHEN_IN_FOCUSED_WINDOW).remove(KeyStroke.getKeyStroke(old, InputEvent.ALT_DOWN_MASK));
		}
		this.mnemonic = mnemonic;
		if (mnemonic != 0) {
			getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(mnemonic, InputEvent.ALT_DOWN_MASK), TOGGLE_ACTION);
		}
		updateTitlePane();
		firePropertyChange("mnemonic", old, mnemonic);
	}

	public boolean getTitlePaneMouseSensitive() {
		return titlePaneMouseSensitive;
	}

	/**
	 * True lets a click anywhere on the default title pane toggle the pane.
	 */
	public void setTitlePaneMouseSensitive(boolean titlePaneMouseSensitive) {
		boolean old = this.titlePaneMouseSensitive;
		this.titlePaneMouseSensitive = titlePaneMouseSensitive;
		// No updateTitlePane is needed here, because the flag is read at click time.
		firePropertyChange("titlePaneMouseSensitive", old, titlePaneMouseSensitive);
	}

	public boolean getAnimationEnabled() {
		return collapsiblePane.isAnimated();
	}

	public void setAnimationEnabled(boolean animationEnabled) {
		boolean old = getAnimationEnabled();
		collapsiblePane.setAnimated(animationEnabled);
		firePropertyChange("animationEnabled", old, animationEnabled);
	}

	public boolean isCollapsed() {
		return collapsiblePane.isCollapsed();
	}

	public void setCollapsed(boolean collapsed) {
		// The old value is read before the change so the property event carries both states.
		boolean old = isCollapsed();
		collapsiblePane.setCollapsed(collapsed);
		updateTitlePane();
		firePropertyChange("collapsed", old, collapsed);
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setTitleForeground(Color color) {
		setTitleForeground(color, false);
	}

	/**
	 * Null with setUIResource true lets the next {@link #updateUI()} install the look and feel's
	 * colour again.
	 */
	public void setTitleForeground(Color color, boolean setUIResource) {
		// Java evaluates the arguments left to right, so the holder field is read before
		// getTitleForeground() can create it.
		WidgetUtils.setUIProperty(this, "titleForeground", this.titleForeground, getTitleForeground(), color,
				setUIResource, false, true);
		updateTitlePane();
	}

	public Color getTitleForeground() {
		return getTitleForegroundUIValue().get();
	}

	public boolean titleForegroundIsUIResource() {
		return getTitleForegroundUIValue().isUIResource();
	}

	private UIValue<Color> getTitleForegroundUIValue() {
		if (titleForeground == null) {
			titleForeground = new UIValue<>();
		}
		return titleForeground;
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setSpecialTitleForeground(Color color) {
		setSpecialTitleForeground(color, false);
	}

	public void setSpecialTitleForeground(Color color, boolean setUIResource) {
		WidgetUtils.setUIProperty(this, "specialTitleForeground", this.specialTitleForeground,
				getSpecialTitleForeground(), color, setUIResource, false, true);
		updateTitlePane();
	}

	public Color getSpecialTitleForeground() {
		return getSpecialTitleForegroundUIValue().get();
	}

	public boolean specialTitleForegroundIsUIResource() {
		return getSpecialTitleForegroundUIValue().isUIResource();
	}

	private UIValue<Color> getSpecialTitleForegroundUIValue() {
		if (specialTitleForeground == null) {
			specialTitleForeground = new UIValue<>();
		}
		return specialTitleForeground;
	}

	/**
	 * A {@code UIResource} is not set in this case.
	 */
	public void setTitleFont(Font font) {
		setTitleFont(font, false);
	}

	public void setTitleFont(Font font, boolean setUIResource) {
		WidgetUtils.setUIProperty(this, "titleFont", this.titleFont, getTitleFont(), font, setUIResource, true,
				true);
		updateTitlePane();
	}

	public Font getTitleFont() {
		return getTitleFontUIValue().get();
	}

	public boolean titleFontIsUIResource() {
		return getTitleFontUIValue().isUIResource();
	}

	private UIValue<Font> getTitleFontUIValue() {
		if (titleFont == null) {
			titleFont = new UIValue<>();
		}
		return titleFont;
	}

	private void updateTitlePane() {
		// Only the default title pane is refreshed; a pane set through setTitlePane is left
		// untouched.
		if (titlePane instanceof TitlePane) {
			((TitlePane) titlePane).update();
		}
	}

	/**
	 * The default title pane: the title label in column 0, the expand button in column 1.
	 */
	private class TitlePane extends JPanel {

		private static final long serialVersionUID = 1L;
		private final JLabel label = new JLabel();
		private final JButton button = new JButton();

		TitlePane() {
			super(new GridBagLayout());
			setOpaque(false);
			setBorder(HiDpi.createEmptyBorder(4, 8, 4, 4));
			label.setIconTextGap(HiDpi.scaleInteger(6));
			// The label takes all extra width (weightx 1), while the button keeps its natural size
			// at the right.
			add(label, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			// The toggle action has no name, so the button shows its icon only, and a click goes
			// through setCollapsed.
			button.setAction(JYTaskPane.this.getActionMap().get(TOGGLE_ACTION));
			button.setContentAreaFilled(false);
			button.setBorderPainted(false);
			button.setFocusPainted(false);
			button.setBorder(HiDpi.createEmptyBorder(2, 2, 2, 2));
			button.setName("JYTaskPane.expandButton");
			add(button, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Only the left button toggles. A click on the expand button itself is handled
					// by the button, not by this listener.
					if (titlePaneMouseSensitive && e.getButton() == MouseEvent.BUTTON1) {
						setCollapsed(!isCollapsed());
					}
				}
			});
			update();
		}

		void update() {
			label.setText(title);
			label.setIcon(icon);
			label.setDisplayedMnemonic(mnemonic);
			label.setForeground(special ? getSpecialTitleForeground() : getTitleForeground());
			if (getTitleFont() != null) {
				label.setFont(getTitleFont());
			}
			// collapsedIcon is used while collapsed and expandedIcon otherwise; a missing icon
			// falls back to an ArrowIcon, which reads the collapsed state whenever it paints.
			Icon buttonIcon = isCollapsed() ? collapsedIcon : expandedIcon;
			button.setIcon(buttonIcon != null ? buttonIcon : new ArrowIcon());
			revalidate();
			repaint();
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Color top = special ? getPaletteColor("accent") : getPaletteColor("field");
			Color bottom = special ? getPaletteColor("accent").darker() : getPaletteColor("control");
			g2.setPaint(new GradientPaint(0, 0, top, 0, getHeight(), bottom));
			// The width is reduced by one so the right stroke stays inside the bounds; the sides
			// run down to the full height to meet the content border.
			g2.fill(createTitleShape(getWidth() - 1, getHeight()));
			g2.setColor(getPaletteColor("border"));
			g2.draw(createTitleShape(getWidth() - 1, getHeight()));
			g2.dispose();
		}

		/**
		 * Rounded at the top, open at the bottom where the content pane joins.
		 */
		private Path2D createTitleShape(float w, float h) {
			float arc = HiDpi.scaleInteger(6);
			Path2D.Float p = new Path2D.Float();
			// The path is not closed, so draw leaves the bottom open while fill closes it
			// implicitly. Each quadTo uses the corner as its control point to round that corner.
			p.moveTo(0, h);
			p.lineTo(0, arc);
			p.quadTo(0, 0, arc, 0);
			p.lineTo(w - arc, 0);
			p.quadTo(w, 0, w, arc);
			p.lineTo(w, h);
			return p;
		}
	}

	/**
	 * A chevron pointing down while collapsed, up while expanded.
	 */
	private class ArrowIcon implements Icon {

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(special ? getSpecialTitleForeground() : getTitleForeground());
			g2.setStroke(new java.awt.BasicStroke(HiDpi.getScale() * 1.5f));
			float w = getIconWidth(), h = getIconHeight();
			Path2D.Float p = new Path2D.Float();
			// At 14 px while collapsed, the points are (2.8, 4.9), (7, 9.1) and (11.2, 4.9), which
			// gives a downward chevron. While expanded, dy is 3.5 and the points become (2.8,
			// 8.4), (7, 5.6) and (11.2, 8.4), which points up.
			float dy = isCollapsed() ? 0 : h * 0.25f;
			p.moveTo(x + w * 0.2f, y + h * 0.35f + dy);
			p.lineTo(x + w * 0.5f, y + h * (isCollapsed() ? 0.65f : 0.15f) + dy);
			p.lineTo(x + w * 0.8f, y + h * 0.35f + dy);
			g2.draw(p);
			g2.dispose();
		}

		@Override
		public int getIconWidth() {
			return HiDpi.scaleInteger(14);
		}

		@Override
		public int getIconHeight() {
			return HiDpi.scaleInteger(14);
		}
	}

}
