/*
 * Builds a demo panel that puts a tabbed pane with 20 sample tabs in the center and, on the right,
 * an options panel whose controls change that pane's properties while it is shown. The constructor
 * creates and fills the pane first, then hands it to the options panel. Each builder there reads
 * the pane's current getters to set the controls' initial state. Checkboxes and radio buttons send
 * a "prefix.value" action command to one shared actionPerformed, which parses the command and
 * calls the matching setter. Spinners skip that path and call the setter straight from a change
 * listener on their model.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.button.JYButton;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.tabpane.JYTabbedPane;
import de.javasoft.tabpane.JYTabbedPane.CloseButtonStrategy;
import de.javasoft.tabpane.JYTabbedPane.TabControlsPosition;
import de.javasoft.tabpane.JYTabbedPane.TabControlsShowStrategy;
import de.javasoft.tabpane.JYTabbedPane.TabStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Demo for <code>JYTabbedPane</code>.
 */
public class JYTabbedPaneDemo extends JPanel {

	/**
	 * Adding the pane without a constraint places it in BorderLayout.CENTER, so it takes the free
	 * space. The options panel must be built after createTabbedPane returns, because its builders
	 * read the finished pane (tab 0's label, for example).
	 */
	public JYTabbedPaneDemo() {
		setLayout(new BorderLayout());
		JYTabbedPane tabbedPane = createTabbedPane();
		add(tabbedPane);
		add(new OptionsPanel(tabbedPane), BorderLayout.EAST);
	}
	
	/**
	 * Adds 20 tabs, then sets a tooltip, mnemonics, one replaced component and icons on them by
	 * index. Every index used here (0 to 19) exists only because the tabs are added first.
	 */
	private JYTabbedPane createTabbedPane() {
		final JYTabbedPane tabbedPane = new JYTabbedPane();
		// Index 3 gets a JTree and the title "TAB 4 (JTree)". Every other index gets a JLabel
		// whose number is one more than the index.
		for (int i = 0; i < 20; i++) {
			if(i == 3) {
				tabbedPane.addTab("TAB " + (i+1) + " (JTree)", new JTree());
			} else {
				tabbedPane.addTab("TAB " + (i+1), new JLabel("Component " + (i+1)));
			}
		}
		tabbedPane.setToolTipTextAt(0, "<html>ToolTip<br><b>HTML ToolTip Test</b></html>");
        // For a non-null tip, setToolTipTextAt registers the pane with the shared ToolTipManager.
        // This call removes that registration again right after.
        ToolTipManager.sharedInstance().unregisterComponent(tabbedPane);
        // Mnemonics are set by tab index, so tabs 0 to 3 get T, A, 3 and B.
        tabbedPane.setMnemonicAt(0, KeyEvent.VK_T);
        tabbedPane.setMnemonicAt(1, KeyEvent.VK_A);
        tabbedPane.setMnemonicAt(2, KeyEvent.VK_3);
        tabbedPane.setMnemonicAt(3, KeyEvent.VK_B);
		
		// Swaps tab 2's JLabel for a scrollable text area. The tab keeps its title and the
		// mnemonic set above.
		tabbedPane.setComponentAt(2, new JScrollPane(new JTextArea("Component 3")));
		String[] iconNames = {
			"application_form.png",
			"application_xp_terminal.png",
			"asterisk_orange.png",
			"camera.png",
			"flag_orange.png",
			"plugin.png",
			"cd.png",
			"clock.png",
			"feed.png",
			"book_addresses.png"
		};
		// Icons are loaded once through HiDpi.createIcon from the class path under
		// /resources/icons/. Tabs share these Icon instances rather than loading one per tab.
		ArrayList<Icon> iconList = new ArrayList<Icon>();
		for (String iconName : iconNames) {
			iconList.add(HiDpi.createIcon(getClass(),"/resources/icons/" + iconName));
		}
		// There are 20 tabs and 10 icons, so the icons repeat by modulo. Index 12 gets
		// iconList.get(12 % 10), which is the third name in the array.
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			Icon icon = iconList.get(i % iconList.size());
			tabbedPane.setIconAt(i, icon);
		}
		return tabbedPane;
	}
	
	/**
	 * Collects every setting control for the given pane. It is registered as the ActionListener of
	 * each checkbox and radio button built here, so all of those events meet in actionPerformed.
	 */
	private class OptionsPanel extends JPanel implements ActionListener {
		
		/**
		 * Typed as JTabbedPane, but the builder methods cast it to JYTabbedPane without a check,
		 * so the object passed in must be a JYTabbedPane for init to complete.
		 */
		private JTabbedPane tabbedPane;
		/**
		 * The field is assigned before init because every builder reads the pane to preselect its
		 * controls.
		 */
		public OptionsPanel(JTabbedPane tabbedPane) {
			this.tabbedPane = tabbedPane;
			init();
		}
		/**
		 * Lays out two columns side by side on a LINE_AXIS box, each column a vertical stack of
		 * titled groups. The order of the add calls is the top-to-bottom order on screen.
		 */
		protected void init() {
			setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			JPanel panel0 = new JPanel();
			panel0.setLayout(new BoxLayout(panel0, BoxLayout.PAGE_AXIS));
			panel0.add(createCloseButtonStrategyPanel());
			panel0.add(createLeadingTrailingComponentPanel());
			panel0.add(createTabSizePanel());
			panel0.add(createPosPanel());
			panel0.add(createMiscPanel());
			panel0.add(createTabStylePanel());
			JPanel panel1 = new JPanel();
			panel1.setLayout(new BoxLayout(panel1, BoxLayout.PAGE_AXIS));
			panel1.add(createTabGapPanel());
			panel1.add(createTabControlsPanel());
			panel1.add(createTextPositionPanel());
			add(panel0);
			add(panel1);
		}
		/**
		 * The action command suffixes 1 to 4 match the SwingConstants values TOP, LEFT, BOTTOM and
		 * RIGHT. actionPerformed passes them unchanged to setTabPlacement. "Top" is preselected
		 * without reading the pane's actual placement.
		 */
		protected JPanel createPosPanel() {
			JPanel panel1 = new JPanel();
			panel1.setLayout(new GridBagLayout());
			TitledBorder titledBorder1 = BorderFactory.createTitledBorder("Tab-Placement");
			titledBorder1.setTitlePosition(TitledBorder.TOP);
			panel1.setBorder(titledBorder1);
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 0;
			gridBagConstraints1.weighty = 0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridheight = 1;
			
			JRadioButton rb;
			rb = new JRadioButton("Top");
			rb.setFocusable(true);
			rb.setSelected(true);
			rb.setActionCommand("tabPos.1");
			rb.addActionListener(this);
			panel1.add(rb, gridBagConstraints1);
			rb = new JRadioButton("Left");
			rb.setFocusable(true);
			rb.setActionCommand("tabPos.2");
			rb.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(rb, gridBagConstraints1);
			rb = new JRadioButton("Bottom");
			rb.setFocusable(true);
			rb.setActionCommand("tabPos.3");
			rb.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(rb, gridBagConstraints1);
			rb = new JRadioButton("Right");
			rb.setFocusable(true);
			rb.setActionCommand("tabPos.4");
			rb.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(rb, gridBagConstraints1);
			// The group is filled from the panel's children by index. This relies on the four
			// radio buttons being the panel's only children, added in that order.
			ButtonGroup buttonGroup1 = new ButtonGroup();
			buttonGroup1.add((AbstractButton) panel1.getComponent(0));
			buttonGroup1.add((AbstractButton) panel1.getComponent(1));
			buttonGroup1.add((AbstractButton) panel1.getComponent(2));
			buttonGroup1.add((AbstractButton) panel1.getComponent(3));
			return panel1;
		}
		/**
		 * Each checkbox's action command equals its label, and actionPerformed matches it with
		 * equals. Its initial check state is read from the matching JYTabbedPane getter.
		 */
		protected JPanel createMiscPanel() {
			JPanel panel1 = new JPanel();
			panel1.setLayout(new GridBagLayout());
			TitledBorder titledBorder = BorderFactory.createTitledBorder("Miscellaneous");
			titledBorder.setTitlePosition(TitledBorder.TOP);
			panel1.setBorder(titledBorder);
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 0;
			gridBagConstraints1.weighty = 0;
			gridBagConstraints1.gridx = 0;
			// Starts at -1 because gridy is incremented before each add, which puts the first
			// checkbox in row 0.
			gridBagConstraints1.gridy = -1;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridheight = 1;
	
			JCheckBox chk;
			chk = new JCheckBox("paintSelectedTabBold");
			chk.setActionCommand("paintSelectedTabBold");
			chk.setSelected(((JYTabbedPane)tabbedPane).getPaintSelectedTabBold());
			chk.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(chk, gridBagConstraints1);
			chk = new JCheckBox("reorderByDragging");
			chk.setActionCommand("reorderByDragging");
			chk.setSelected(((JYTabbedPane)tabbedPane).getTabReorderByDraggingEnabled());
			chk.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(chk, gridBagConstraints1);
			chk = new JCheckBox("scrollAnimation");
			chk.setActionCommand("scrollAnimation");
			chk.setSelected(((JYTabbedPane)tabbedPane).getTabScrollAnimationEnabled());
			chk.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(chk, gridBagConstraints1);
			chk = new JCheckBox("tabRotation");
			chk.setActionCommand("tabRotation");
			chk.setSelected(((JYTabbedPane)tabbedPane).getTabRotationEnabled());
			chk.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(chk, gridBagConstraints1);
			chk = new JCheckBox("plusButtonVisible");
			chk.setActionCommand("plusButtonVisible");
			chk.setSelected(((JYTabbedPane)tabbedPane).getShowPlusButton());
			chk.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(chk, gridBagConstraints1);
			chk = new JCheckBox("tabsEditable");
			chk.setActionCommand("tabsEditable");
			chk.setSelected(((JYTabbedPane)tabbedPane).getTabsEditable());
			chk.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(chk, gridBagConstraints1);
			chk = new JCheckBox("tabPreviewOnHover");
			chk.setActionCommand("tabPreviewOnHover");
			chk.setSelected(((JYTabbedPane)tabbedPane).getTabPreviewOnHoverEnabled());
			chk.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(chk, gridBagConstraints1);
			chk = new JCheckBox("tabOverview");
			chk.setActionCommand("tabOverview");
			chk.setSelected(((JYTabbedPane)tabbedPane).getTabOverviewEnabled());
			chk.addActionListener(this);
			gridBagConstraints1.gridy++;
			panel1.add(chk, gridBagConstraints1);
	
			return panel1;
		}
		/**
		 * Adds one radio button per TabStyle constant. The one equal to the pane's current style
		 * starts selected.
		 */
		private JPanel createTabStylePanel() {
			JPanel panel1 = new JPanel();
			panel1.setLayout(new GridBagLayout());
			TitledBorder titledBorder1 = BorderFactory.createTitledBorder("TabStyle");
			titledBorder1.setTitlePosition(TitledBorder.TOP);
			panel1.setBorder(titledBorder1);
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 0;
			gridBagConstraints1.weighty = 0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridheight = 1;
			
			JRadioButton rb;
			ButtonGroup buttonGroup = new ButtonGroup();
			for (TabStyle ts : TabStyle.values()) {
				rb = new JRadioButton(ts.toString());
				rb.setSelected(ts == ((JYTabbedPane)tabbedPane).getTabStyle());
				// The suffix after the dot is the constant's toString. actionPerformed feeds it to
				// TabStyle.valueOf, so the two must match, and the suffix must contain no dot
				// because only the second split segment is read.
				rb.setActionCommand("tabStyle." + ts);
				rb.addActionListener(this);
				buttonGroup.add(rb);
				panel1.add(rb, gridBagConstraints1);
				gridBagConstraints1.gridy++;
			}
			return panel1;
		}
		/**
		 * Same pattern as the tab style group: one radio per CloseButtonStrategy constant. The
		 * "closeButtonStrategy." command is turned back into the constant with valueOf.
		 */
		private JPanel createCloseButtonStrategyPanel() {
			JPanel panel1 = new JPanel();
			panel1.setLayout(new GridBagLayout());
			TitledBorder titledBorder1 = BorderFactory.createTitledBorder("CloseButtonStrategy");
			titledBorder1.setTitlePosition(TitledBorder.TOP);
			panel1.setBorder(titledBorder1);
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 0;
			gridBagConstraints1.weighty = 0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridheight = 1;
			
			JRadioButton rb;
			ButtonGroup buttonGroup = new ButtonGroup();
			for (CloseButtonStrategy cbs : CloseButtonStrategy.values()) {
				rb = new JRadioButton(cbs.toString());
				rb.setSelected(cbs == ((JYTabbedPane)tabbedPane).getCloseButtonStrategy());
				rb.setActionCommand("closeButtonStrategy." + cbs);
				rb.addActionListener(this);
				buttonGroup.add(rb);
				panel1.add(rb, gridBagConstraints1);
				gridBagConstraints1.gridy++;
			}
			return panel1;
		}
		/**
		 * A label in column 0 and a spinner in column 1. Only the spinner column gets weightx 1
		 * and horizontal fill, so it takes any extra width.
		 */
		private JPanel createTabGapPanel() {
			JPanel panel = new JPanel();
			panel.setLayout(new GridBagLayout());
			TitledBorder titledBorder = BorderFactory.createTitledBorder("TabGap");
			titledBorder.setTitlePosition(TitledBorder.TOP);
			panel.setBorder(titledBorder);
	
			GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
			gridBagConstraints0.anchor = GridBagConstraints.WEST;
			gridBagConstraints0.weightx = 0;
			gridBagConstraints0.weighty = 0;
			gridBagConstraints0.gridx = 0;
			gridBagConstraints0.gridy = 0;
			gridBagConstraints0.gridwidth = 1;
			gridBagConstraints0.gridheight = 1;
			
			JLabel tabGapLabel = new JLabel("TabGap");
			panel.add(tabGapLabel, gridBagConstraints0);
			gridBagConstraints0.gridx++;
			gridBagConstraints0.weightx = 1;
			gridBagConstraints0.fill = GridBagConstraints.HORIZONTAL;
			
			JSpinner sp = new JSpinner();
			// A no-argument JSpinner has an unbounded SpinnerNumberModel. The current gap is set
			// before the listener is attached, so this first value does not call setTabGap.
			sp.setValue(((JYTabbedPane)tabbedPane).getTabGap());
			sp.getModel().addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// The listener is registered on the model, so the event source is that model.
					// The cast to SpinnerNumberModel holds only while the spinner keeps its
					// default model.
					SpinnerNumberModel model = (SpinnerNumberModel)e.getSource();
					((JYTabbedPane)tabbedPane).setTabGap((Integer) model.getValue());
				}
			});
			panel.add(sp, gridBagConstraints0);
			return panel;
		}
		/**
		 * Both spinners draw from the same six-value list, with -1 first.
		 * SpinnerListModel.setValue throws IllegalArgumentException for a value not in the list,
		 * so the pane's current minimum and maximum must be among these values.
		 */
		private JPanel createTabSizePanel() {
			List<Integer> values = Arrays.asList(-1, 50, 75, 100, 150, 200);
			JPanel panel1 = new JPanel();
			panel1.setLayout(new GridBagLayout());
			TitledBorder titledBorder1 = BorderFactory.createTitledBorder("TabSize");
			titledBorder1.setTitlePosition(TitledBorder.TOP);
			panel1.setBorder(titledBorder1);
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 0;
			gridBagConstraints1.weighty = 0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridheight = 1;
			
			JLabel label = new JLabel("Minimum"); 
			panel1.add(label, gridBagConstraints1);
			gridBagConstraints1.gridx++;
			gridBagConstraints1.weightx = 1;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			
			JSpinner spinner = new JSpinner();
			// Setting a new model replaces the spinner's editor, so the right alignment on the
			// editor text field further down must come after this call.
			spinner.setModel(new SpinnerListModel(values));
			spinner.getModel().addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					SpinnerListModel model = (SpinnerListModel)e.getSource();
					((JYTabbedPane)tabbedPane).setMinimumTabSize((Integer) model.getValue());
				}
			});
			// Unlike the gap spinner, the listener is already attached here. If the current size
			// differs from -1, this call also calls setMinimumTabSize with the value it just read.
			spinner.setValue(((JYTabbedPane)tabbedPane).getMinimumTabSize());
			((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(spinner, gridBagConstraints1);
	
			gridBagConstraints1.gridx = 0; 
			gridBagConstraints1.gridy++;
			gridBagConstraints1.weightx = 0;
			// GridBagLayout copies the constraints on each add, so changing the shared object
			// affects only later rows. This top inset stays set and applies to the checkbox row as
			// well.
			gridBagConstraints1.insets.top = HiDpi.scale(4);
			label = new JLabel("Maximum"); 
			panel1.add(label, gridBagConstraints1);
			gridBagConstraints1.gridx++;
			gridBagConstraints1.weightx = 1;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			
			spinner = new JSpinner();
			spinner.setModel(new SpinnerListModel(values));
			spinner.getModel().addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					SpinnerListModel model = (SpinnerListModel) e.getSource();
					((JYTabbedPane)tabbedPane).setMaximumTabSize((Integer) model.getValue());
				}
			});
			// As with the minimum, a value other than -1 fires the listener attached just above,
			// which calls setMaximumTabSize with the current value.
			spinner.setValue(((JYTabbedPane)tabbedPane).getMaximumTabSize());
			((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().setHorizontalAlignment(SwingConstants.RIGHT);
			panel1.add(spinner, gridBagConstraints1);
			
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy++;
			// The checkbox spans both the label and spinner columns. gridx is reset to 0 first so
			// it starts at the left edge.
			gridBagConstraints1.gridwidth = 2;
			JCheckBox chk = new JCheckBox("stretched tabs");
			chk.setSelected(((JYTabbedPane)tabbedPane).getTabsStretchedEnabled());
			chk.setActionCommand("tabsStretched");
			chk.addActionListener(this);
			panel1.add(chk, gridBagConstraints1);
			
			return panel1;
		}
        /**
         * Stacks four radio groups in one column, each headed by a label. A new ButtonGroup per
         * group keeps their selections independent.
         */
        private JPanel createTabControlsPanel() {
            JPanel panel = new JPanel();
            panel.setLayout(new GridBagLayout());
            TitledBorder titledBorder = BorderFactory.createTitledBorder("TabControls");
            titledBorder.setTitlePosition(TitledBorder.TOP);
            panel.setBorder(titledBorder);
            
            GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
            gridBagConstraints0.anchor = GridBagConstraints.WEST;
            gridBagConstraints0.weightx = 0;
            gridBagConstraints0.weighty = 0;
            gridBagConstraints0.gridx = 0;
            gridBagConstraints0.gridy = 0;
            gridBagConstraints0.gridwidth = 1;
            gridBagConstraints0.gridheight = 1;
            
            JLabel label = new JLabel("TabControlsShowStrategy");
            panel.add(label, gridBagConstraints0);
            gridBagConstraints0.gridy++;

            // add show strategy radio buttons 
            JRadioButton rb;
            // A ButtonGroup lets only one button in it be selected, so setting a later button
            // selected would clear an earlier one. Only the constant equal to the pane's current
            // strategy is set selected here.
            ButtonGroup buttonGroup = new ButtonGroup();
            for (TabControlsShowStrategy ts : TabControlsShowStrategy.values()) {
            	rb = new JRadioButton(ts.toString());
            	rb.setSelected(ts == ((JYTabbedPane)tabbedPane).getTabControlsShowStrategy());
            	rb.setActionCommand("tabControlsShowStrategy." + ts);
            	rb.addActionListener(this);
            	buttonGroup.add(rb);
            	panel.add(rb, gridBagConstraints0);
            	gridBagConstraints0.gridy++;
            }

            // add position radio buttons 
            label = new JLabel("TabControlsPosition");
            panel.add(label, gridBagConstraints0);
            gridBagConstraints0.gridy++;
            buttonGroup = new ButtonGroup();
            // Same pattern for TabControlsPosition. The selected button's "tabControlsPosition."
            // suffix is turned back into the constant with valueOf.
            for (TabControlsPosition tp : TabControlsPosition.values()) {
            	rb = new JRadioButton(tp.toString());
            	rb.setSelected(tp == ((JYTabbedPane)tabbedPane).getTabControlsPosition());
            	rb.setActionCommand("tabControlsPosition." + tp);
            	rb.addActionListener(this);
            	buttonGroup.add(rb);
            	panel.add(rb, gridBagConstraints0);
            	gridBagConstraints0.gridy++;
            }

            // add show scroll buttons radio buttons 
            label = new JLabel("ShowScrollButtons");
            panel.add(label, gridBagConstraints0);
            gridBagConstraints0.gridy++;
            buttonGroup = new ButtonGroup();
            // The strings "true" and "false" serve as both label and command suffix.
            // Boolean.parseBoolean turns them back into the flag, both here for preselection and
            // in actionPerformed.
            for (String showScrollButtons : new String[] { "true", "false" }) {
            	rb = new JRadioButton(showScrollButtons);
            	rb.setSelected(Boolean.parseBoolean(showScrollButtons) == ((JYTabbedPane)tabbedPane).getShowScrollButtons());
            	rb.setActionCommand("showScrollButtons." + showScrollButtons);
            	rb.addActionListener(this);
            	buttonGroup.add(rb);
            	panel.add(rb, gridBagConstraints0);
            	gridBagConstraints0.gridy++;
            }
            
            // add show popup button radio buttons 
            label = new JLabel("ShowPopupButton");
            panel.add(label, gridBagConstraints0);
            gridBagConstraints0.gridy++;
            buttonGroup = new ButtonGroup();
            // Same true/false pattern as the scroll-button group, applied to the popup button
            // flag.
            for (String showPopupButton : new String[] { "true", "false" }) {
            	rb = new JRadioButton(showPopupButton);
            	rb.setSelected(Boolean.parseBoolean(showPopupButton) == ((JYTabbedPane)tabbedPane).getShowPopupButton());
            	rb.setActionCommand("showPopupButton." + showPopupButton);
            	rb.addActionListener(this);
            	buttonGroup.add(rb);
            	panel.add(rb, gridBagConstraints0);
            	gridBagConstraints0.gridy++;
            }
            
            return panel;
        }
        
        /**
         * Builds three groups for tab label layout. Each one preselects from tab 0's label only,
         * so the pane needs at least one tab, while a click applies the value to every tab.
         */
        private JPanel createTextPositionPanel() {
            JPanel panel = new JPanel();
            panel.setLayout(new GridBagLayout());
            TitledBorder titledBorder = BorderFactory.createTitledBorder("TabTextPosition");
            titledBorder.setTitlePosition(TitledBorder.TOP);
            panel.setBorder(titledBorder);
            
            GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
            gridBagConstraints0.anchor = GridBagConstraints.WEST;
            gridBagConstraints0.weightx = 0;
            gridBagConstraints0.weighty = 0;
            gridBagConstraints0.gridx = 0;
            gridBagConstraints0.gridy = 0;
            gridBagConstraints0.gridwidth = 1;
            gridBagConstraints0.gridheight = 1;
            
            JLabel tabLabel = new JLabel("HorizontalTextPosition");
            panel.add(tabLabel, gridBagConstraints0);
            gridBagConstraints0.gridy++;
            
            // LinkedHashMap keeps insertion order, so the buttons appear as listed. The same map
            // is cleared and refilled for each later group.
            LinkedHashMap<Integer, String> places = new LinkedHashMap<Integer, String>();
            places.put(SwingConstants.LEADING, "LEADING");
            places.put(SwingConstants.CENTER, "CENTER");
            places.put(SwingConstants.TRAILING, "TRAILING");
            ButtonGroup buttonGroup = new ButtonGroup();
            for (Entry<Integer, String> e : places.entrySet()) {
            	Integer place = e.getKey();
            	JRadioButton tb = new JRadioButton(e.getValue());
            	// getHorizontalTextPosition() returns an int, so the Integer key is unboxed and
            	// compared by value, not by identity.
            	tb.setSelected(((JYTabbedPane)tabbedPane).getTabLabelAt(0).getHorizontalTextPosition() == place);
            	// The suffix is the numeric SwingConstants value. LEADING gives
            	// "horizontalTextPosition.10", which actionPerformed parses back to 10.
            	tb.setActionCommand("horizontalTextPosition." + place);
            	tb.addActionListener(this);
            	buttonGroup.add(tb);
            	panel.add(tb, gridBagConstraints0);
            	gridBagConstraints0.gridy++;
            }
            

            tabLabel = new JLabel("VerticalTextPosition");
            panel.add(tabLabel, gridBagConstraints0);
            gridBagConstraints0.gridy++;
            places.clear();
            places.put(SwingConstants.TOP, "TOP");
            places.put(SwingConstants.CENTER, "CENTER");
            places.put(SwingConstants.BOTTOM, "BOTTOM");
            buttonGroup = new ButtonGroup();
            for (Entry<Integer, String> e : places.entrySet()) {
            	Integer place = e.getKey();
            	JRadioButton tb = new JRadioButton(e.getValue());
            	// Vertical choices are TOP (1), CENTER (0) and BOTTOM (3). They are compared
            	// against tab 0's current vertical text position.
            	tb.setSelected(((JYTabbedPane)tabbedPane).getTabLabelAt(0).getVerticalTextPosition() == place);
            	tb.setActionCommand("verticalTextPosition." + place);
            	tb.addActionListener(this);
            	buttonGroup.add(tb);
            	panel.add(tb, gridBagConstraints0);
            	gridBagConstraints0.gridy++;
            }
            

            tabLabel = new JLabel("HorizontalAlignment");
            panel.add(tabLabel, gridBagConstraints0);
            gridBagConstraints0.gridy++;
            places.clear();
            places.put(SwingConstants.LEADING, "LEADING");
            places.put(SwingConstants.CENTER, "CENTER");
            places.put(SwingConstants.TRAILING, "TRAILING");
            buttonGroup = new ButtonGroup();
            for (Entry<Integer, String> e : places.entrySet()) {
            	Integer place = e.getKey();
            	JRadioButton tb = new JRadioButton(e.getValue());
            	// The third group reads tab 0's horizontal alignment. Its LEADING, CENTER and
            	// TRAILING commands carry 10, 0 and 11.
            	tb.setSelected(((JYTabbedPane)tabbedPane).getTabLabelAt(0).getHorizontalAlignment() == place);
            	tb.setActionCommand("horizontalAlignment." + place);
            	tb.addActionListener(this);
            	buttonGroup.add(tb);
            	panel.add(tb, gridBagConstraints0);
            	gridBagConstraints0.gridy++;
            }
            
            return panel;
        }		
		
        /**
         * Each checkbox starts checked only if the pane already has a component in that slot.
         * Toggling it installs or removes the component through actionPerformed.
         */
        private JPanel createLeadingTrailingComponentPanel() {
			JPanel panel1 = new JPanel();
			panel1.setLayout(new GridBagLayout());
			TitledBorder titledBorder1 = BorderFactory.createTitledBorder("TabAreaComponents");
			titledBorder1.setTitlePosition(TitledBorder.TOP);
			panel1.setBorder(titledBorder1);
			
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 0;
			gridBagConstraints1.weighty = 0;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridheight = 1;
			
			JCheckBox chk = new JCheckBox("Set leading component");
			chk.setActionCommand("setLeadingTabAreaComponent");
			chk.addActionListener(this);
			chk.setSelected(((JYTabbedPane)tabbedPane).getLeadingTabAreaComponent() != null);
			panel1.add(chk, gridBagConstraints1);
			gridBagConstraints1.gridy ++;
			chk = new JCheckBox("Set trailing component");
			chk.setActionCommand("setTrailingTabAreaComponent");
			chk.addActionListener(this);
			chk.setSelected(((JYTabbedPane)tabbedPane).getTrailingTabAreaComponent() != null);
			panel1.add(chk, gridBagConstraints1);
			return panel1;
		}
		/**
		 * Dispatches on the action command. Exact names are matched with equals, and
		 * "prefix.value" commands with startsWith and then split on the dot. Index [1] of the
		 * split is the text between the first and second dot.
		 */
		public void actionPerformed(ActionEvent e) {
			// Returns quietly when the pane is not a JYTabbedPane, so none of the JYTabbedPane
			// setters below is reached.
			if(!(tabbedPane instanceof JYTabbedPane)) return;
			String action = e.getActionCommand();
			JYTabbedPane tp = (JYTabbedPane)tabbedPane;
			if(action.startsWith("closeButtonStrategy.")) {
				String value = action.split("\\.")[1];
				tp.setCloseButtonStrategy(CloseButtonStrategy.valueOf(value));
			} else if(action.equals("setLeadingTabAreaComponent")) {
				// A fresh toolbar is built on every toggle, even when unchecking. On uncheck it is
				// dropped and null is passed, which clears the slot.
				boolean selected = ((AbstractButton)e.getSource()).isSelected();
				JToolBar toolBar = new JToolBar();
				toolBar.add(createToolBarButton("/resources/icons/star.png", "Favorites"));
				toolBar.add(createToolBarButton("/resources/icons/starPlus.png", "Add to favorites"));
				toolBar.add(createToolBarButton("/resources/icons/starMinus.png", "Remove from favorites"));
				toolBar.setFloatable(false);
				toolBar.setOpaque(false);
				// Together with setOpaque(false), the fully transparent background keeps the
				// toolbar from painting over the tab area behind it.
				toolBar.setBackground(new Color(0,0,0,0));
				tp.setLeadingTabAreaComponent(selected ? toolBar : null);
			} else if(action.equals("setTrailingTabAreaComponent")) {
				// Checking installs a new JYButton with an HTML label each time. Unchecking passes
				// null.
				tp.setTrailingTabAreaComponent(((AbstractButton)e.getSource()).isSelected() ? 
						new JYButton("<html><b>Trailing</b> JYButton<br>TabAreaComponent</html>") : null);
			} else if(action.equals("tabsStretched")) {
				tp.setTabsStretchedEnabled(((AbstractButton)e.getSource()).isSelected());
			} else if(action.startsWith("tabPos.")) {
				// Parses the 1 to 4 suffix from the placement radios. "tabPos.3" gives BOTTOM,
				// which is sent to setTabPlacement.
				int tabPlacement = Integer.parseInt(action.split("\\.")[1]);
				tabbedPane.setTabPlacement(tabPlacement);
			} else if(action.equals("paintSelectedTabBold")) {
				tp.setPaintSelectedTabBold(((AbstractButton)e.getSource()).isSelected());
			} else if(action.equals("reorderByDragging")) {
				tp.setTabReorderByDraggingEnabled(((AbstractButton)e.getSource()).isSelected());
			} else if(action.equals("scrollAnimation")) {
				tp.setTabScrollAnimationEnabled(((AbstractButton)e.getSource()).isSelected());
			} else if(action.equals("tabRotation")) {
				tp.setTabRotationEnabled(((AbstractButton)e.getSource()).isSelected());
			} else if(action.equals("plusButtonVisible")) {
				tp.setShowPlusButton(((AbstractButton)e.getSource()).isSelected());
			} else if(action.equals("tabsEditable")) {
				tp.setTabsEditable(((AbstractButton)e.getSource()).isSelected());
			} else if(action.equals("tabPreviewOnHover")) {
				tp.setTabPreviewOnHoverEnabled(((AbstractButton)e.getSource()).isSelected());
			} else if(action.equals("tabOverview")) {
				tp.setTabOverviewEnabled(((AbstractButton)e.getSource()).isSelected());
			} else if(action.startsWith("tabControlsShowStrategy.")) {
				String value = action.split("\\.")[1];
				tp.setTabControlsShowStrategy(TabControlsShowStrategy.valueOf(value));
			} else if (action.startsWith("tabStyle.")) {
				String value = action.split("\\.")[1];
				tp.setTabStyle(TabStyle.valueOf(value));
			} else if (action.startsWith("tabControlsPosition.")) {
            	String value = action.split("\\.")[1];
				tp.setTabControlsPosition(TabControlsPosition.valueOf(value));
            } else if (action.startsWith("showScrollButtons.")) {
            	boolean value = Boolean.parseBoolean(action.split("\\.")[1]);
				tp.setShowScrollButtons(value);
            } else if (action.startsWith("showPopupButton.")) {
            	boolean value = Boolean.parseBoolean(action.split("\\.")[1]);
				tp.setShowPopupButton(value);
			} else if (action.startsWith("horizontalTextPosition.")) {
            	// Parses the SwingConstants number from the command and applies it to every
            	// current tab's label. Tabs added later are not updated.
            	int value = Integer.parseInt(action.split("\\.")[1]);
				for (int i = 0; i < tp.getTabCount(); i++) {
					tp.getTabLabelAt(i).setHorizontalTextPosition(value);
				}
            } else if (action.startsWith("verticalTextPosition.")) {
            	int value = Integer.parseInt(action.split("\\.")[1]);
				for (int i = 0; i < tp.getTabCount(); i++) {
					tp.getTabLabelAt(i).setVerticalTextPosition(value);
				}
			} else if (action.startsWith("horizontalAlignment.")) {
            	int value = Integer.parseInt(action.split("\\.")[1]);
				for (int i = 0; i < tp.getTabCount(); i++) {
					tp.getTabLabelAt(i).setHorizontalAlignment(value);
				}
			}
		}
		
        /**
         * Makes an icon-only button whose tooltip carries its text. Making it non-focusable means
         * clicking it does not move keyboard focus away from the tabs.
         */
        private JButton createToolBarButton(String path, String tooltip) {
            Icon icon = HiDpi.createIcon(getClass(), path);
            JButton button = new JButton();
            button.setIcon(icon);
            button.setFocusable(false);
            button.setToolTipText(tooltip);
            return button;
        }
	}
	
}
