/*
 * Shows four switch buttons: two with default texts and two with "1"/"0" texts, each pair in the
 * on and off state. An options panel edits on-text, off-text, text gap and enabled state. The
 * options panel holds the container of the switch buttons. On each change it collects every
 * JYSwitchButton in that container and applies the value to all of them. The initial option values
 * come from one switch button found by type. Buttons go through actionPerformed by action command,
 * while the gap spinner has its own change listener.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.switchbutton.JYSwitchButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class JYSwitchButtonDemo extends JPanel {
	public JYSwitchButtonDemo() {
		setLayout(new BorderLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		// Anchor WEST left-aligns the buttons, and the 8 top inset separates the rows. Both are
		// shared by every cell.
		gbc.insets = HiDpi.scaleInsets(8, 4, 0, 4);
		
		JPanel switchButtonPanel = new JPanel(new GridBagLayout());
		switchButtonPanel.add(new JYSwitchButton("JYSwitchButton default text", true), gbc);
		gbc.gridy++;
		switchButtonPanel.add(new JYSwitchButton("JYSwitchButton default text", false), gbc);
		gbc.gridy++;
		
		// The on/off texts replace the default switch labels. Later Apply actions overwrite them
		// on all four buttons alike.
		JYSwitchButton customizedOnSwitchButton = new JYSwitchButton("Customized switch text (0/1)", true);
		customizedOnSwitchButton.setOnText("1");
		customizedOnSwitchButton.setOffText("0");
		switchButtonPanel.add(customizedOnSwitchButton, gbc);
		gbc.gridy++;
		
		JYSwitchButton customizedOffSwitchButton = new JYSwitchButton("Customized switch text (0/1)", false);
		customizedOffSwitchButton.setOnText("1");
		customizedOffSwitchButton.setOffText("0");
		switchButtonPanel.add(customizedOffSwitchButton, gbc);
		gbc.gridy++;
		
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		// This filler takes the extra height so the switch buttons stay at the top.
		switchButtonPanel.add(Box.createVerticalBox(), gbc);
		add(switchButtonPanel);
		// Passing the switch panel limits every lookup in OptionsPanel to these four buttons.
		add(new OptionsPanel(switchButtonPanel), BorderLayout.EAST);
	}
	
	private class OptionsPanel extends JPanel implements ActionListener {
		
		private Container container;
		

		public OptionsPanel(Container container) {
			this.container = container;
			init();
		}
		
		protected void init() {
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
			add(createMiscPanel());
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
			// RELATIVE is -1, so the gridy++ before the first row gives row 0.
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.insets = HiDpi.scaleInsets(4, 4, 4, 4);
			gbc.anchor = GridBagConstraints.WEST;
	
			JLabel l = new JLabel("ON-Text");
			gbc.gridy++;
			panel.add(l, gbc);
			gbc.gridx++;
			JTextField tf = new JTextField(10);
			// actionPerformed locates this text field by this name.
			tf.setName("onTextField");
			tf.setText(SyntheticaLookAndFeel.findComponent(JYSwitchButton.class, container).getOnText());
			panel.add(tf, gbc);
			gbc.gridx++;
			JButton applyButton = new JButton("Apply");
			applyButton.setActionCommand("onText");
			applyButton.addActionListener(this);
			panel.add(applyButton, gbc);
			gbc.gridx = 0;
			
			gbc.gridy++;
			l = new JLabel("OFF-Text");
			panel.add(l, gbc);
			gbc.gridx++;
			tf = new JTextField(10);
			tf.setName("offTextField");
			tf.setText(SyntheticaLookAndFeel.findComponent(JYSwitchButton.class, container).getOffText());
			panel.add(tf, gbc);
			gbc.gridx++;
			JButton applyButton2 = new JButton("Apply");
			applyButton2.setActionCommand("offText");
			applyButton2.addActionListener(this);
			panel.add(applyButton2, gbc);
			gbc.gridx = 0;
			
			gbc.gridy++;
			panel.add(new JLabel("Text gap"), gbc);
			gbc.gridx++;
			JSpinner textGapSpinner = new JSpinner() {
				@Override
				public Dimension getPreferredSize() {
					Dimension dim = super.getPreferredSize();
					return new Dimension(dim.width + HiDpi.scale(12), dim.height);
				}
			};
			// The value is set before the listener is added, so the initial gap is not pushed back
			// to the buttons.
			textGapSpinner.setValue(SyntheticaLookAndFeel.findComponent(JYSwitchButton.class, container).getTextGap());
			textGapSpinner.addChangeListener(new ChangeListener() {
				
				@Override
				public void stateChanged(ChangeEvent e) {
					int value = (Integer)((JSpinner)e.getSource()).getValue();
					// The button list is collected fresh on each change, and every switch button
					// in the container gets the same gap.
					for(JYSwitchButton switchButton:findSwitchButtons())
						switchButton.setTextGap(value);
				}
			});
			panel.add(textGapSpinner, gbc);
			
			
			// The checkbox sits in the column after the spinner, on the same row.
			gbc.gridx++;
			JCheckBox enabledCB = new JCheckBox("Enabled", true);
			enabledCB.setActionCommand("enabled");
			enabledCB.addActionListener(this);
			panel.add(enabledCB, gbc);

			return panel;
		}
		

		/**
		 * Returns a panel whose maximum height is limited to its preferred height, so it does not stretch vertically
		 * inside a BoxLayout.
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

		/**
		 * A new list is filled on every call, so it reflects the container's current switch
		 * buttons.
		 */
		private ArrayList<JYSwitchButton> findSwitchButtons() {
			ArrayList<JYSwitchButton> switchButtons = new ArrayList<JYSwitchButton>();
			SyntheticaLookAndFeel.findComponents(JYSwitchButton.class, container, switchButtons);
			return switchButtons;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			String action = e.getActionCommand();
			// The buttons are collected once per event, before the branch is chosen. The prefix
			// checks then pick which property to set on each button.
			ArrayList<JYSwitchButton> switchButtons = findSwitchButtons();
			if (action.startsWith("onText")) {
				JTextComponent tf = (JTextComponent)SyntheticaLookAndFeel.findComponent("onTextField", this);
				String text = tf.getText();
				for(JYSwitchButton switchButton:switchButtons)
					switchButton.setOnText(text);
			} else if (action.startsWith("offText")) {
				JTextComponent tf = (JTextComponent)SyntheticaLookAndFeel.findComponent("offTextField", this);
				String text = tf.getText();
				for(JYSwitchButton switchButton:switchButtons)
					switchButton.setOffText(text);
			} else if (action.startsWith("enabled")) {
				AbstractButton sourceButton = (AbstractButton)e.getSource();
				boolean selected = sourceButton.isSelected();
				// The checkbox state is applied to every switch button, so they are always enabled
				// or disabled together.
				for(JYSwitchButton switchButton:switchButtons)
					switchButton.setEnabled(selected);
			}
		}
	}
}
