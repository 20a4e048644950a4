/*
 * Builds a demo with a search field and an output area on the left, and an options column on the
 * right whose controls change the field's settings while it runs. The options panel keeps the
 * field it was given and sends its buttons through one actionPerformed, which picks a branch by
 * the prefix of the action command. Radio buttons put the enum constant after a dot in their
 * command, and the handler parses it back with valueOf. The search action from setSearchAction
 * finds the output area by type and writes the field text and the initiator into it. A spinner of
 * UnitElement choices sets the search delay in milliseconds.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.searchfield.JYSearchField.SearchControlsPosition;
import de.javasoft.searchfield.JYSearchField.SearchMode;
import de.javasoft.searchfield.ui.controls.SearchActionEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTitledSeparator;

public class JYSearchFieldDemo extends JPanel {
	public JYSearchFieldDemo() {
		setLayout(new BorderLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The same constraints object is reused for every row, so these insets, with a 20 top gap,
		// apply to every cell added below.
		gbc.insets = HiDpi.scaleInsets(20, 4, 0, 4);
		
		JPanel ptop = new JPanel(new GridBagLayout());
		ptop.add(new JLabel("JYSearchField"), gbc);
		gbc.gridx++;
		
		JYSearchField searchField = new JYSearchField(20);
		setSearchAction(searchField, false);
		ptop.add(searchField, gbc);
		// Stepping back to column 0 lets the separator and output area start at the left edge and
		// span both columns.
		gbc.gridx--;
		
		gbc.gridy++;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		ptop.add(new JXTitledSeparator("Action Output"), gbc);
		gbc.gridy++;
		gbc.fill = GridBagConstraints.NONE;
		JTextArea textArea = new JTextArea(3,28);
		textArea.setEditable(false);
		textArea.setFocusable(false);
		// The search action looks up this area by type rather than through a field, so it must
		// stay a JTextArea inside this panel.
		ptop.add(new JScrollPane(textArea), gbc);
		gbc.gridy++;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		// The vertical box gets all the extra height (weighty 1.0), which keeps the rows above
		// packed at the top.
		ptop.add(Box.createVerticalBox(), gbc);
		
		add(ptop);
		add(new OptionsPanel(searchField), BorderLayout.EAST);
	}
	
	/**
	 * Each control applies its change to the shared search field at once; the initial control
	 * states are read back from that field.
	 */
	private class OptionsPanel extends JPanel implements ActionListener {
		
		private JYSearchField searchField;
		

		public OptionsPanel(JYSearchField searchField) {
			this.searchField = searchField;
			init();
		}
		
		protected void init() {
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
			add(createMiscPanel());
			add(createSearchControlsPositionPanel());
			add(createSearchModePanel());
		}

		protected JPanel createMiscPanel() {
			JPanel panel = createPrefHeightPanel();
			panel.setLayout(new GridBagLayout());
			TitledBorder tb = BorderFactory.createTitledBorder("Miscellaneous");
			tb.setTitlePosition(TitledBorder.TOP);
			panel.setBorder(tb);
	
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridx = 0;
			// RELATIVE is -1, so the gridy++ before the first row turns it into row 0.
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
			gbc.anchor = GridBagConstraints.WEST;
	
			JLabel l = new JLabel("Prompt");
			gbc.gridy++;
			panel.add(l, gbc);
			gbc.gridx++;
			JTextField tf = new JTextField(10);
			// actionPerformed finds this text field by this name, so the name and the lookup
			// string must match.
			tf.setName("promptTextField");
			tf.setText(searchField.getPromptText());
			panel.add(tf, gbc);
			gbc.gridx++;
			JButton applyButton = new JButton("Apply");
			applyButton.setActionCommand("promptText");
			applyButton.addActionListener(this);
			panel.add(applyButton, gbc);

			gbc.gridx = 0;
			gbc.gridy++;
			gbc.gridwidth = 3;
			JCheckBox enabledCB = new JCheckBox("enable popup button");
			enabledCB.setActionCommand("enablePopupButton");
			enabledCB.setSelected(searchField.getSearchPopupButtonEnabled());
			enabledCB.addActionListener(this);
			panel.add(enabledCB, gbc);
			
			gbc.gridy++;
			JCheckBox searchCB = new JCheckBox("set search action");
			searchCB.setActionCommand("searchAction");
			// The field already has an action from the constructor, so this box starts checked.
			searchCB.setSelected(searchField.getSearchAction()!=null);
			searchCB.addActionListener(this);
			panel.add(searchCB, gbc);
			
			gbc.gridy++;
			JCheckBox searchButtonCB = new JCheckBox("show search button");
			searchButtonCB.setActionCommand("showSearchButton");
			searchButtonCB.setSelected(searchField.getShowSearchButton());
			searchButtonCB.addActionListener(this);
			panel.add(searchButtonCB, gbc);
			
			return panel;
		}
		
		private JPanel createSearchControlsPositionPanel()  {
			JPanel panel = createPrefHeightPanel();
			panel.setLayout(new GridBagLayout());
			TitledBorder tb = BorderFactory.createTitledBorder("SearchControlsPosition");
			tb.setTitlePosition(TitledBorder.TOP);
			panel.setBorder(tb);
	
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
			gbc.anchor = GridBagConstraints.WEST;

			ButtonGroup bg = new ButtonGroup();
			for(SearchControlsPosition searchControlsPosition:SearchControlsPosition.values()) {
				JRadioButton rb = new JRadioButton(searchControlsPosition.toString());
				rb.setSelected(searchControlsPosition==searchField.getSearchControlsPosition());
				// The command is the prefix plus the constant's toString(), and actionPerformed
				// converts it back with valueOf, which needs toString() to return the constant's
				// name.
				rb.setActionCommand("searchControlsPosition."+searchControlsPosition);
				rb.addActionListener(this);
				bg.add(rb);
				panel.add(rb, gbc);
				gbc.gridy++;
			}

			return panel;
		}
		
		private JPanel createSearchModePanel()  {
			JPanel panel = createPrefHeightPanel();
			panel.setLayout(new GridBagLayout());
			TitledBorder tb = BorderFactory.createTitledBorder("SearchMode");
			tb.setTitlePosition(TitledBorder.TOP);
			panel.setBorder(tb);
	
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
			gbc.anchor = GridBagConstraints.WEST;

			ButtonGroup bg = new ButtonGroup();
			for(SearchMode searchMode:SearchMode.values()) {
				JRadioButton rb = new JRadioButton(searchMode.toString());
				rb.setSelected(searchMode==searchField.getSearchMode());
				rb.setActionCommand("searchMode."+searchMode);
				rb.addActionListener(this);
				bg.add(rb);
				panel.add(rb, gbc);
				gbc.gridy++;
			}
			// The delay in milliseconds is value times factor. For example, 1.5f × 1000 gives
			// 1500, and 300 × 1 gives 300.
			UnitElement[] units = {
					new UnitElement(100, 1, "ms"),
					new UnitElement(200, 1,"ms"), 
					new UnitElement(300, 1,"ms"), 
					new UnitElement(400, 1,"ms"), 
					new UnitElement(1, 1000, "sec"), 
					new UnitElement(1.5f, 1000, "sec"), 
					new UnitElement(2, 1000, "sec")};
			
			JSpinner spinner = new JSpinner(new SpinnerListModel(units)) {
				@Override
				public Dimension getPreferredSize() {
					Dimension dim = super.getPreferredSize();
					return new Dimension(dim.width + HiDpi.scale(12), dim.height);
				}
			};
			
			// Index 1 is the second radio button added in the loop above. Its selection sets the
			// spinner's starting enabled state, and the indent below is measured from it.
			JRadioButton autoRadioButton = (JRadioButton)panel.getComponent(1);
			spinner.setEnabled(autoRadioButton.isSelected());
			spinner.addChangeListener(new ChangeListener() {
				
				@Override
				public void stateChanged(ChangeEvent e) {
					UnitElement unitElement = (UnitElement)((JSpinner)e.getSource()).getValue();
					// The product is cast to int, which truncates the float. 1.5 sec gives 1500
					// ms.
					searchField.setSearchDelay((int)(unitElement.value*unitElement.factor));
				}
			});
			// This runs after the listener is added, so a match fires stateChanged and writes back
			// the same delay. If no unit matches, the spinner stays on its first element, 100 ms.
			for(UnitElement unit : units)
				if (searchField.getSearchDelay()==(int)(unit.value*unit.factor))
					spinner.getModel().setValue(unit);
			
			JPanel indentPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			indentPanel.setOpaque(false);
			// The strut width is the radio icon width plus the icon-text gap plus the button's
			// left inset, so the spinner lines up with the radio labels.
			indentPanel.add(Box.createHorizontalStrut(
					UIManager.getIcon("RadioButton.icon").getIconWidth() + 
					autoRadioButton.getIconTextGap() + 
					autoRadioButton.getInsets().left));
			indentPanel.add(spinner);
			indentPanel.add(Box.createHorizontalStrut(8));
			indentPanel.add(new JLabel("SearchDelay"));
			// After the loop, gridy already points at the row below the last radio button.
			panel.add(indentPanel, gbc);
			
			return panel;
		}
		
		/**
		 * Returns a panel whose maximum height is limited to its preferred
		 * height, so it does not stretch vertically inside a BoxLayout.
		 * 
		 * @return a panel with a maximum height equal to its preferred height.
		 */
		private JPanel createPrefHeightPanel() {
			return new JPanel() {
				
				@Override
				public Dimension getMaximumSize() {
					return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
				}
			};
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			String action = e.getActionCommand();
			AbstractButton sourceButton = (AbstractButton)e.getSource();
			if (action.startsWith("promptText")) {
				JTextComponent tf = (JTextComponent)SyntheticaLookAndFeel.findComponent("promptTextField", this);
				String text = tf.getText();
				searchField.setPromptText(text);
				// When the field reports no prompt text after the set, its UI is reinstalled.
				if (searchField.getPromptText()==null)
					searchField.updateUI();
			} else if (action.startsWith("enablePopupButton")) {
				searchField.setSearchPopupButtonEnabled(sourceButton.isSelected());
				if (searchField.getSearchPopupButtonEnabled()) {
					// Each time the box is checked, a new menu is built and set. Unchecking leaves
					// the last menu on the field.
					JPopupMenu jPopupMenu = new JPopupMenu();
					jPopupMenu.add(new JMenuItem("Item 1"));
					jPopupMenu.add(new JMenuItem("Item 2"));
					jPopupMenu.addSeparator();
					jPopupMenu.add(new JCheckBoxMenuItem("Case sensitive", true));
					searchField.setSearchPopupMenu(jPopupMenu);
				}
			} else if (action.startsWith("searchAction")) {
				// A checked box means remove is false, so a fresh action is installed. An
				// unchecked box passes null.
				setSearchAction(searchField, !sourceButton.isSelected());
			} else if (action.startsWith("showSearchButton")) {
				searchField.setShowSearchButton(sourceButton.isSelected());
			} else if (action.startsWith("searchControlsPosition.")) {
				// For example, "searchControlsPosition.X" split on the dot gives
				// {"searchControlsPosition", "X"}, and index 1 is the constant name.
				String searchControlsPosition = action.split("\\.")[1];
				searchField.setSearchControlsPosition(SearchControlsPosition.valueOf(searchControlsPosition));
			} else if (action.startsWith("searchMode.")) {
				String searchMode = action.split("\\.")[1];
				// The delay spinner is enabled only when AUTO is chosen. It is found by type, and
				// it is the only JSpinner in this options panel.
				SyntheticaLookAndFeel.findComponent(JSpinner.class, this).setEnabled(searchMode.equals(SearchMode.AUTO.name()));
				searchField.setSearchMode(SearchMode.valueOf(searchMode));
			}
		}
	}

	/**
	 * Each call makes a new action, so installing it again replaces the old one rather than
	 * reusing it.
	 */
	private void setSearchAction(JYSearchField searchField, boolean remove) {
		Action action = new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				JTextArea textArea = SyntheticaLookAndFeel.findComponent(JTextArea.class, JYSearchFieldDemo.this);
				JYSearchField source = (JYSearchField)e.getSource();
				// The cast assumes the field fires a SearchActionEvent, which carries the
				// initiator shown in the output.
				SearchActionEvent searchActionEvent = (SearchActionEvent)e;
				textArea.setText("Action performed\nSearch text: "+source.getText()+"\nAction initiator: "+searchActionEvent.getInitiator());
			}
		};
		action.putValue(Action.SHORT_DESCRIPTION, "Custom Search ToolTip");
		searchField.setSearchAction(remove ? null : action);
	}

	/**
	 * Represents one spinner entry. value × factor is the delay in milliseconds, and unit is only
	 * the label.
	 */
	private static class UnitElement {
		private float value;
		private int factor;
		private String unit;
		public UnitElement(float value, int factor, String unit) {
			this.value = value;
			this.factor = factor;
			this.unit = unit;
		}
		
		@Override
		public String toString() {
			// With factor 1 the value prints as an integer ("200 ms"). Otherwise it keeps its
			// float form ("1.0 sec", "1.5 sec").
			return factor==1 ? (int)value+" "+unit :  value+" "+unit;
		}
	}
}
