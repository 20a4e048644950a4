/*
 * Builds a demo panel that puts one JYTextField in the center and, to its east, an options panel
 * whose controls change that field's prompt text, prompt color, prompt alignment, prompt strategy
 * and the buttons shown before and after the text. Every option control registers the options
 * panel as its ActionListener and carries an action command, and actionPerformed dispatches on
 * that command string to apply the change to the shared field. The prompt text input is found
 * again at apply time by its component name, so its setName value and the lookup in
 * actionPerformed must stay equal. Each radio button and the checkbox read the field's current
 * setting once, when they are built, to pick their initial state.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.textfield.JYTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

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
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public class JYTextFieldDemo extends JPanel {

    public JYTextFieldDemo() {
        super();
        // The BorderLayout set here places the two children from addComponents: the field panel at
        // CENTER and the options panel at EAST.
        setLayout(new BorderLayout());

        addComponents();
    }

    protected void addComponents() {
        // The 10 px horizontal and 20 px vertical gaps pass through HiDpi.scale, like every pixel
        // size in these demos.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, HiDpi.scale(10), HiDpi.scale(20)));
        // The field is 20 columns wide and is the only instance the options panel edits; it is
        // handed to OptionsPanel rather than kept in this class.
        final JYTextField textField = new JYTextField(20);
        panel.add(new JLabel("JYTextField"));
        panel.add(textField);
        // Added without a constraint, so BorderLayout puts the panel at CENTER, where it takes
        // whatever space the east options panel leaves.
        add(panel);
        add(new OptionsPanel(textField), BorderLayout.EAST);
    }

    /**
     * Holds the edited field and handles every option control through one actionPerformed; each
     * control's action command selects the branch there.
     */
    protected class OptionsPanel extends JPanel implements ActionListener {

        private JYTextField textField;

        public OptionsPanel(JYTextField textField) {
            this.textField = textField;
            init();
        }

        /**
         * Stacks the three group panels top to bottom; each comes from createPrefHeightPanel, so
         * BoxLayout does not stretch them taller than their preferred height.
         */
        protected void init() {
            setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
            add(createMiscPanel());
            add(createPromptAlignmentPanel());
            add(createPromptStrategyPanel());
        }

        protected JPanel createMiscPanel() {
            JPanel p = createPrefHeightPanel();
            p.setLayout(new GridBagLayout());
            TitledBorder b = BorderFactory.createTitledBorder("Miscellaneous");
            b.setTitlePosition(TitledBorder.TOP);
            p.setBorder(b);

            GridBagConstraints gc = new GridBagConstraints();
            gc.weightx = 1d;
            gc.weighty = 1d;
            gc.gridx = 0;
            // GridBagConstraints.RELATIVE is -1, so the gridy++ before the first row makes that
            // row 0.
            gc.gridy = GridBagConstraints.RELATIVE;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            gc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
            gc.anchor = GridBagConstraints.WEST;

            // Prompt text
            gc.gridy++;
            // Prompt row: label in column 0, input in column 1, Apply button in column 2.
            p.add(new JLabel("Prompt"), gc);
            gc.gridx++;
            JTextField promptText = new JTextField(10);
            // actionPerformed finds this field by this exact name through
            // SyntheticaLookAndFeel.findComponent; renaming either side breaks the Apply button.
            promptText.setName("promptTextField");
            // Starts with the field's current prompt, so Apply without editing sets the same value
            // again.
            promptText.setText(textField.getPromptText());
            p.add(promptText, gc);
            gc.gridx++;
            JButton promptButton = new JButton("Apply");
            promptButton.setActionCommand("promptText");
            promptButton.addActionListener(this);
            p.add(promptButton, gc);

            // Prompt foreground
            gc.gridx = 0;
            gc.gridy++;
            // From here on each control spans all three columns; gridwidth stays 3 for every later
            // row of this panel.
            gc.gridwidth = 3;
            JCheckBox promptForeground = new JCheckBox("set prompt foreground color");
            promptForeground.setActionCommand("promptForeground");
            // Checked only when the field's prompt color is not a UIResource, that is, when it was
            // set by code rather than installed by the look and feel.
            promptForeground.setSelected(!textField.promptForegroundIsUIResource());
            promptForeground.addActionListener(this);
            // This second increment puts the checkbox on row 2; the rows after it are separator 3,
            // leading buttons 4 and 5, separator 6, and trailing buttons 7 and 8.
            gc.gridy++;
            p.add(promptForeground, gc);

            // Leading buttons
            gc.gridy++;
            // Separators get 4 px top and bottom insets and buttons 2 px, so each button pair sits
            // a little apart from its separator.
            gc.insets=HiDpi.scaleInsets(4, 2, 4, 2);
            p.add(new JSeparator(SwingConstants.HORIZONTAL), gc);
            JButton addLeadingComponent = new JButton("add leading button");
            addLeadingComponent.setActionCommand("addLeadingComponent");
            addLeadingComponent.addActionListener(this);
            gc.gridy++;
            gc.insets=HiDpi.scaleInsets(2, 2, 2, 2);
            p.add(addLeadingComponent, gc);
            JButton removeLeadingComponents = new JButton("remove leading buttons");
            removeLeadingComponents.setActionCommand("removeLeadingComponents");
            removeLeadingComponents.addActionListener(this);
            gc.gridy++;
            p.add(removeLeadingComponents, gc);

            // Trailing buttons
            gc.gridy++;
            gc.insets=HiDpi.scaleInsets(4, 2, 4, 2);
            p.add(new JSeparator(SwingConstants.HORIZONTAL), gc);
            JButton addTrailingComponent = new JButton("add trailing button");
            addTrailingComponent.setActionCommand("addTrailingComponent");
            addTrailingComponent.addActionListener(this);
            gc.gridy++;
            gc.insets=HiDpi.scaleInsets(2, 2, 2, 2);
            p.add(addTrailingComponent, gc);
            JButton removeTrailingComponents = new JButton("remove trailing buttons");
            removeTrailingComponents.setActionCommand("removeTrailingComponents");
            removeTrailingComponents.addActionListener(this);
            gc.gridy++;
            p.add(removeTrailingComponents, gc);
            return p;
        }

        private JPanel createPromptAlignmentPanel() {
            JPanel p = createPrefHeightPanel();
            p.setLayout(new GridBagLayout());
            TitledBorder b = BorderFactory.createTitledBorder("PromptAlignment");
            b.setTitlePosition(TitledBorder.TOP);
            p.setBorder(b);

            GridBagConstraints gc = new GridBagConstraints();
            gc.weightx = 1d;
            gc.weighty = 1d;
            gc.gridx = 0;
            gc.gridy = 0;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            gc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
            gc.anchor = GridBagConstraints.WEST;

            // LinkedHashMap keeps insertion order, so the radio buttons appear LEFT, CENTER, RIGHT
            // from top to bottom.
            Map<Integer, String> alignmentNameMap = new LinkedHashMap<>();
            alignmentNameMap.put(JYTextField.LEFT, "LEFT");
            alignmentNameMap.put(JYTextField.CENTER, "CENTER");
            alignmentNameMap.put(JYTextField.RIGHT, "RIGHT");

            // Alignment
            ButtonGroup alignmentGroup = new ButtonGroup();
            for (Map.Entry<Integer, String> entry : alignmentNameMap.entrySet()) {
                int alignment = entry.getKey();
                String alignmentName = entry.getValue();
                JRadioButton alignmentOption = new JRadioButton(alignmentName);
                alignmentOption.setSelected(this.textField.getPromptAlignment() == alignment);
                // The command carries the alignment's int value after the dot; actionPerformed
                // splits on the dot and reads it back with Integer.parseInt.
                alignmentOption.setActionCommand("promptAlignment." + alignment);
                alignmentOption.addActionListener(this);
                alignmentGroup.add(alignmentOption);
                p.add(alignmentOption, gc);
                gc.gridy++;
            }

            return p;
        }

        private JPanel createPromptStrategyPanel() {
            JPanel p = createPrefHeightPanel();
            p.setLayout(new GridBagLayout());
            TitledBorder b = BorderFactory.createTitledBorder("PromptStrategy");
            b.setTitlePosition(TitledBorder.TOP);
            p.setBorder(b);

            GridBagConstraints gc = new GridBagConstraints();
            gc.weightx = 1d;
            gc.weighty = 1d;
            gc.gridx = 0;
            gc.gridy = 0;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            gc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
            gc.anchor = GridBagConstraints.WEST;

            // Strategy
            ButtonGroup strategyGroup = new ButtonGroup();
            // One option for each PromptStrategy constant, in declaration order.
            for (JYTextField.PromptStrategy strategy : JYTextField.PromptStrategy.values()) {
                JRadioButton strategyOption = new JRadioButton(strategy.toString());
                strategyOption.setSelected(strategy == this.textField.getPromptStrategy());
                // The command is built from toString, and actionPerformed turns the token back
                // into a constant with valueOf, which expects the constant's name; the round trip
                // holds while toString returns that name, as an enum does by default.
                strategyOption.setActionCommand("promptStrategy." + strategy);
                strategyOption.addActionListener(this);
                strategyGroup.add(strategyOption);
                p.add(strategyOption, gc);
                gc.gridy++;
            }
            return p;
        }

        /**
         * No border, no painted border and no filled content area, so only the icon is drawn next
         * to the field's text.
         */
        private JButton createIconButton(Icon icon) {
            JButton b = new JButton(icon);
            b.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
            b.setBorderPainted(false);
            b.setContentAreaFilled(false);
            return b;
        }

        private JPanel createPrefHeightPanel() {
            // Keeps the full maximum width but caps the maximum height at the preferred height, so
            // the vertical BoxLayout widens these panels without stretching them vertically.
            return new JPanel() {
                @Override
                public Dimension getMaximumSize() {
                    return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
                }

            };
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            // Every control registered with this listener is an AbstractButton (JButton, JCheckBox
            // or JRadioButton), so this cast holds for all commands.
            AbstractButton src = (AbstractButton) e.getSource();
            // Prompt, strategy and alignment commands are matched by prefix, and the component
            // commands exactly; no command starts with another's prefix, so the order of these
            // checks does not change the result.
            if (cmd.startsWith("promptText")) {
                JTextComponent textComponent = (JTextComponent) SyntheticaLookAndFeel.findComponent("promptTextField", this);
                String text = textComponent.getText();
                textField.setPromptText(text);
                // If the field reports no prompt after the set, updateUI reinstalls its
                // look-and-feel delegate.
                if (textField.getPromptText() == null) {
                    textField.updateUI();
                }
            } else if (cmd.startsWith("promptForeground")) {
                if (src.isSelected()) {
                    // Checked: a fixed red prompt color.
                    textField.setPromptForeground(new Color(0xcc0000));
                } else {
                    // Unchecked: clears the prompt color and then calls updateUI.
                    textField.setPromptForeground(null, true);
                    textField.updateUI();
                }
            } else if (cmd.startsWith("promptStrategy.")) {
                // For "promptStrategy.NAME", splitting on a literal dot gives ["promptStrategy",
                // "NAME"], and NAME goes to valueOf.
                String[] tokens = cmd.split("\\.");
                String strategy = tokens[1];
                this.textField.setPromptStrategy(JYTextField.PromptStrategy.valueOf(strategy));
            } else if (cmd.startsWith("promptAlignment.")) {
                String[] tokens = cmd.split("\\.");
                // Same split as above; only the radio buttons from createPromptAlignmentPanel send
                // this command, and they always put an int after the dot.
                int alignment = Integer.parseInt(tokens[1]);
                this.textField.setPromptAlignment(alignment);
            } else if (cmd.equals("addLeadingComponent")) {
                // Each click adds one more new button, so repeated clicks stack several leading
                // buttons.
                JButton button = createIconButton(HiDpi.createIcon(getClass(), "/resources/icons/star14x14.png"));
                textField.addLeadingComponent(button);
            } else if (cmd.equals("removeLeadingComponents")) {
                // removeAll drops every leading button at once; revalidate then lays the field out
                // again without them.
                textField.getLeadingPanel().removeAll();
                textField.revalidate();
            } else if (cmd.equals("addTrailingComponent")) {
                JButton button = createIconButton(HiDpi.createIcon(getClass(), "/resources/icons/plus14x14.png"));
                textField.addTrailingComponent(button);
            } else if (cmd.equals("removeTrailingComponents")) {
                textField.getTrailingPanel().removeAll();
                textField.revalidate();
            }
        }
    }
}
