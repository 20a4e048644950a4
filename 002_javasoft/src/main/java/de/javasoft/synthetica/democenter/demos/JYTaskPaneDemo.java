/*
 * Shows one JYTaskPane, filled with four hyperlink actions, a separator and a search field, inside
 * a JXTaskPaneContainer on the left, and an options panel on the right that changes the pane's
 * title and content presentation live. Checkboxes apply their setting on every click, while the
 * two color combos have no listener and take effect only when their Apply button is pressed.
 * actionPerformed finds those combos again by component name and dispatches on the action command
 * with startsWith, so "specialForeground" has to be tested before "special". Several unchecked
 * options, and a null color, end with updateUI on the pane so its UI delegate is reinstalled from
 * the current look and feel.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.ColorComboBoxEditor;
import de.javasoft.combobox.controls.ColorComboBoxRenderer;
import de.javasoft.combobox.controls.ColorPopupPanel;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.taskpane.JYTaskPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTaskPaneContainer;

public class JYTaskPaneDemo extends JPanel {

    /**
     * The preferences panel class
     */
    private class OptionsPanel extends JPanel implements ActionListener {
        /**
         * The pane that every control edits; it comes from the outer constructor and is never
         * replaced.
         */
        private JYTaskPane taskPane;

        public OptionsPanel(JYTaskPane taskPane) {
            this.taskPane = taskPane;
            // init reads taskPane to preselect checkboxes, so the field must be assigned before it
            // runs.
            init();
        }

        /**
         * Initialize components
         */
        protected void init() {
            // Stacks the title group above the miscellaneous group; both are height-capped panels,
            // so extra vertical space stays empty.
            setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
            add(createTitlePanePanel());
            add(createMiscPanel());
        }

        protected JPanel createTitlePanePanel() {
            JPanel result = createPrefHeightPanel();
            result.setLayout(new GridBagLayout());
            TitledBorder titledBorder = BorderFactory.createTitledBorder("TitlePanel");
            titledBorder.setTitlePosition(TitledBorder.TOP);
            result.setBorder(titledBorder);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.gridx = 0;
            // gridy starts at -1 because every row increments it before adding, which makes the
            // first row 0.
            gbc.gridy = -1;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
            gbc.anchor = GridBagConstraints.WEST;

            gbc.gridy++;
            result.add(new JLabel("Foreground"), gbc);
            gbc.gridx++;
            JYComboBox combo = new JYComboBox();
            // The name is the only link to actionPerformed, which looks the combo up with
            // findComponent; renaming it here without changing that lookup breaks its Apply
            // button.
            combo.setName("titleForegroundCombo");
            // Initial item only; nothing reaches the pane until Apply is pressed, since the combo
            // itself has no listener.
            combo.setItem(new Color(0xa020));
            ColorPopupPanel popupPanel = new ColorPopupPanel(combo);
            popupPanel.setNonColorButtonVisible(true);
            combo.setPopupComponent(popupPanel);
            // Renderer and editor wrap the combo's current ones rather than replacing them
            // outright.
            combo.setRenderer(new ColorComboBoxRenderer(combo.getRenderer()));
            combo.setEditor(new ColorComboBoxEditor(combo.getEditor(), null, false, false));
            result.add(combo,gbc);
            gbc.gridx++;
            // The Apply button, not the combo, carries the command "foreground" and triggers the
            // change.
            JButton applyButton = new JButton("Apply");
            applyButton.setActionCommand("foreground");
            applyButton.addActionListener(this);
            result.add(applyButton, gbc);

            // Back to the label column for the next row.
            gbc.gridx = 0;
            gbc.gridy++;
            result.add(new JLabel("Special foreground"), gbc);
            gbc.gridx++;
            combo = new JYComboBox();
            combo.setName("specialTitleForegroundCombo");
            combo.setItem(new Color(0x802020));
            popupPanel = new ColorPopupPanel(combo);
            popupPanel.setNonColorButtonVisible(true);
            combo.setPopupComponent(popupPanel);
            combo.setRenderer(new ColorComboBoxRenderer(combo.getRenderer()));
            combo.setEditor(new ColorComboBoxEditor(combo.getEditor(), null, false, false));
            result.add(combo, gbc);
            gbc.gridx++;
            applyButton = new JButton("Apply");
            applyButton.setActionCommand("specialForeground");
            applyButton.addActionListener(this);
            result.add(applyButton, gbc);


            gbc.gridx = 0;
            gbc.gridy++;
            // From here each checkbox spans the label, combo and button columns; gridwidth stays 3
            // for every remaining row.
            gbc.gridwidth = 3;
            JCheckBox cBox = new JCheckBox("Special");
            cBox.setActionCommand("special");
            cBox.setSelected(taskPane.isSpecial());
            cBox.addActionListener(this);
            result.add(cBox, gbc);

            gbc.gridy++;
            cBox = new JCheckBox("Set icon");
            cBox.setActionCommand("icon");
            // Checked when the pane already has an icon.
            cBox.setSelected(taskPane.getIcon() != null);
            cBox.addActionListener(this);
            result.add(cBox, gbc);

            gbc.gridy++;
            cBox = new JCheckBox("Set expanded/collapsed icon");
            cBox.setActionCommand("expandedCollapsedIcon");
            // Starts unchecked without asking the pane, as does the font option below, so the
            // first click always installs the plus and minus icons.
            cBox.setSelected(false);
            cBox.addActionListener(this);
            result.add(cBox, gbc);

            gbc.gridy++;
            cBox = new JCheckBox("Set title font: Dialog, bold, 14");
            cBox.setActionCommand("font");
            cBox.setSelected(false);
            cBox.addActionListener(this);
            result.add(cBox, gbc);

            gbc.gridy++;
            cBox = new JCheckBox("Set title panel RTL");
            cBox.setActionCommand("rtl");
            // Checked when the title pane currently lays out right-to-left.
            cBox.setSelected(!taskPane.getTitlePane().getComponentOrientation().isLeftToRight());
            cBox.addActionListener(this);
            result.add(cBox, gbc);

            gbc.gridy++;
            cBox = new JCheckBox("Set title panel mouse sensitive");
            cBox.setActionCommand("mouseSensitive");
            cBox.setSelected(taskPane.getTitlePaneMouseSensitive());
            cBox.addActionListener(this);
            result.add(cBox, gbc);

            gbc.gridy++;
            cBox = new JCheckBox("Set custom title panel");
            cBox.setActionCommand("titlePane");
            // Checked only when the title pane component is itself a JXHyperlink.
            cBox.setSelected(taskPane.getTitlePane() instanceof JXHyperlink);
            cBox.addActionListener(this);
            result.add(cBox, gbc);
            return result;
        }

        protected JPanel createMiscPanel() {
            JPanel result = createPrefHeightPanel();
            result.setLayout(new GridBagLayout());
            TitledBorder titledBorder = BorderFactory.createTitledBorder("Miscellaneous");
            titledBorder.setTitlePosition(TitledBorder.TOP);
            result.setBorder(titledBorder);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.gridx = 0;
            gbc.gridy = -1;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridy++;
            JCheckBox cBox = new JCheckBox("Animation enabled");
            cBox.setActionCommand("animationEnabled");
            // Mirrors the pane's current animation flag.
            cBox.setSelected(taskPane.getAnimationEnabled());
            cBox.addActionListener(this);
            result.add(cBox, gbc);

            gbc.gridy++;
            cBox = new JCheckBox("Custom content pane border");
            cBox.setActionCommand("contentPaneBorder");
            // Starts unchecked; unchecking it later only calls updateUI, with no saved border to
            // put back.
            cBox.setSelected(false);
            cBox.addActionListener(this);
            result.add(cBox, gbc);
            return result;
        }



        private JPanel createPrefHeightPanel() {
            return new JPanel() {
                public Dimension getMaximumSize() {
                    // Caps the height at the preferred height so the page-axis BoxLayout in init
                    // does not stretch this group.
                    return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
                }
            };
        }

        ////////////////////////////////////
        //                                //
        // ActionListener implementation  //
        //                                //
        ////////////////////////////////////

        /**
         * {@inheritDoc ActionListener#actionPerformed(java.awt.event.ActionEvent)}
         */
        @SuppressWarnings("unchecked")
		public void actionPerformed(ActionEvent e) {
            final String cmd = e.getActionCommand();
            // Every registered source is a JButton or a JCheckBox, both AbstractButtons, so this
            // cast holds for all commands; in the color branches btn is the Apply button.
            final AbstractButton btn = (AbstractButton) e.getSource();
            // Order of tests matters: "specialForeground" must come before "special", which would
            // also match it.
            if(cmd.startsWith("foreground")) {
                // Looks the combo up by the name set in createTitlePanePanel, searching from this
                // panel.
                final JYComboBox<Color> comboBox = (JYComboBox<Color>)SyntheticaLookAndFeel.findComponent("titleForegroundCombo", this);
                final Color c = (Color) comboBox.getSelectedItem();
                // A null selection passes true as the second argument and is followed by updateUI;
                // a real color passes false and needs no UI reinstall.
                taskPane.setTitleForeground(c,c==null);
                if(c == null) {
                    taskPane.updateUI();
                }
            } else if(cmd.startsWith("specialForeground")) {
                final JYComboBox<Color> comboBox = (JYComboBox<Color>)SyntheticaLookAndFeel.findComponent("specialTitleForegroundCombo", this);
                final Color c = (Color) comboBox.getSelectedItem();
                taskPane.setSpecialTitleForeground(c,c==null);
                if(c == null) {
                    taskPane.updateUI();
                }
            } else if(cmd.startsWith("special")) {
                taskPane.setSpecial(btn.isSelected());
            } else if(cmd.startsWith("icon")) {
            	// Loaded from the classpath on each click; the checkbox state decides whether this
            	// icon or null is set.
            	final Icon icon = HiDpi.createIcon(getClass(), "/resources/icons/large/user_male.png");
                taskPane.setIcon(btn.isSelected() ? icon : null);
            } else if(cmd.startsWith("expandedCollapsedIcon")) {
            	// One checkbox sets or clears the collapsed and expanded icons together.
            	final Icon collIcon = HiDpi.createIcon(getClass(), "/resources/icons/plus14x14.png");
                taskPane.setCollapsedIcon(btn.isSelected() ? collIcon : null);
            	final Icon expIcon = HiDpi.createIcon(getClass(), "/resources/icons/minus14x14.png");
                taskPane.setExpandedIcon(btn.isSelected() ? expIcon : null);
            } else if(cmd.startsWith("rtl")) {
                // Only the title pane's orientation changes; revalidate and repaint make the pane
                // lay out and draw again in the new direction.
                taskPane.getTitlePane().setComponentOrientation(btn.isSelected() ? ComponentOrientation.RIGHT_TO_LEFT : ComponentOrientation.LEFT_TO_RIGHT);
                taskPane.revalidate();
                taskPane.repaint();
            } else if(cmd.startsWith("mouseSensitive")) {
                taskPane.setTitlePaneMouseSensitive(btn.isSelected());
            } else if(cmd.startsWith("animationEnabled")) {
                taskPane.setAnimationEnabled(btn.isSelected());
            } else if(cmd.startsWith("titlePane")) {
                if(btn.isSelected()) {
                    // The grey panel with a white line border replaces the default title, so its
                    // hyperlink's action toggles collapsed to keep the pane openable and closable.
                    JPanel panel = new JPanel();
                    JXHyperlink jxHyperLink = new JXHyperlink(new AbstractAction("Custom title panel") {
                        public void actionPerformed(ActionEvent e) {
                            taskPane.setCollapsed(!taskPane.isCollapsed());
                        }
                    });
                    jxHyperLink.setBorder(new CompoundBorder(jxHyperLink.getBorder(), HiDpi.createEmptyBorder(3,3,3,3)));
                    panel.add(jxHyperLink);
                    panel.setBackground(new Color(0xd3d3d3));
                    panel.setBorder(HiDpi.createLineBorder(Color.WHITE));
                    taskPane.setTitlePane(panel);
                } else {
                    // Passes null and calls updateUI so the pane's UI is reinstalled from the
                    // current look and feel.
                    taskPane.setTitlePane(null);
                    taskPane.updateUI();
                }
            } else if(cmd.startsWith("font")) {
                if(btn.isSelected()) {
                    // Size 14 goes through HiDpi.scaleInteger so the font grows with the display
                    // scale.
                    taskPane.setTitleFont(new Font(Font.DIALOG, Font.BOLD, HiDpi.scaleInteger(14)));
                } else {
                    // Same pattern as a null title color: a null font with true, then updateUI.
                    taskPane.setTitleFont(null, true);
                    taskPane.updateUI();
                }
            } else if(cmd.startsWith("contentPaneBorder")) {
                if(btn.isSelected()) {
                	final int b = HiDpi.scaleInteger(2);
                    // A green matte outline around a 9-pixel empty gap inside the content pane.
                    taskPane.getContentPane().setBorder(new CompoundBorder(HiDpi.createMatteBorder(b, b, b, b, Color.GREEN),HiDpi.createEmptyBorder(9, 9, 9, 9)));
                } else {
                    // Unchecking only calls updateUI on the pane, which reinstalls its UI
                    // delegate.
                    taskPane.updateUI();
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    ///////////////////////////////////////////////////////////////////////

    /**
     *
     * Create a new JYTaskPaneDemo
     */
    public JYTaskPaneDemo() {
        setLayout(new BorderLayout());
        // Children are added in display order: four actions, a 5-pixel gap, a separator, another
        // gap and a 10-column search field.
        final JYTaskPane taskPane1 = new JYTaskPane("JYTaskPane Title",null);
        taskPane1.add(createTaskPaneAction("Hyperlink Button 1",HiDpi.createIcon(getClass(), "/resources/icons/filenew.png")));
        taskPane1.add(createTaskPaneAction("Hyperlink Button 2",HiDpi.createIcon(getClass(), "/resources/icons/fileopen.png")));
        taskPane1.add(createTaskPaneAction("Hyperlink Button 3",HiDpi.createIcon(getClass(), "/resources/icons/filesave.png")));
        taskPane1.add(createTaskPaneAction("Hyperlink Button 4",HiDpi.createIcon(getClass(), "/resources/icons/fileprint.png")));
        taskPane1.add(Box.createVerticalStrut(HiDpi.scaleInteger(5)));
        taskPane1.add(new JSeparator());
        taskPane1.add(Box.createVerticalStrut(HiDpi.scaleInteger(5)));
        taskPane1.add(new JYSearchField(10));
        // The container holds the pane at the west edge; the options panel takes the east edge and
        // the centre stays empty.
        JXTaskPaneContainer container = new JXTaskPaneContainer();
        container.add(taskPane1);
        add(container, BorderLayout.WEST);

        add(new OptionsPanel(taskPane1), BorderLayout.EAST);
    }

    /**
     * Actions carry only a title and an icon, and their actionPerformed does nothing, so the links
     * are for display alone.
     */
    private Action createTaskPaneAction(String title, Icon icon) {
        return new AbstractAction(title, icon) {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

}
