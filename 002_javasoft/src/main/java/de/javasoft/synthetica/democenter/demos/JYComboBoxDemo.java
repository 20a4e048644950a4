/*
 * Builds a demo panel with one JYComboBox, a read-only text area that echoes item events, and an
 * options panel on the east side. The options panel edits the combo's popup width, height,
 * resizable and size-restorable flags and editability, and switches between a plain list popup, a
 * color popup and a font popup. The combo's starting renderer and editor are captured once in the
 * constructor and shared by every mode: the color and font modes wrap them, and the list mode puts
 * them back. Each mode switch first goes through resetCombo, which empties the combo and resyncs
 * two checkboxes. Controls are found by name or type through SyntheticaLookAndFeel.findComponent,
 * so the names set when they are created must match those lookups.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.combobox.controls.ColorComboBoxEditor;
import de.javasoft.combobox.controls.ColorComboBoxRenderer;
import de.javasoft.combobox.controls.ColorPopupPanel;
import de.javasoft.combobox.controls.FontComboBoxEditor;
import de.javasoft.combobox.controls.FontComboBoxRenderer;
import de.javasoft.combobox.controls.FontPopupPanel;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTitledSeparator;

public class JYComboBoxDemo extends JPanel {

    /**
     * The plain list contents. When the list popup mode is picked again, these items are added
     * back after resetCombo has emptied the combo.
     */
    private Object[] listItems = new String[]{"Item 1", "Loooooonger text item", "Item number three", "Item 4", "Item 5"};
    /**
     * Captured from the combo before any mode switch. resetCombo casts it to JLabel, so the
     * combo's stock renderer must be a JLabel or that cast throws ClassCastException.
     */
    private ListCellRenderer<Object> defaultRenderer;
    private ComboBoxEditor defaultEditor;

    public JYComboBoxDemo() {
        this.setLayout(new BorderLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = HiDpi.scaleInsets(20, 4, 0, 4);
        JPanel contentPanel = new JPanel(new GridBagLayout());
        contentPanel.add(new JLabel("JYComboBox"), gridBagConstraints);
        gridBagConstraints.gridx++;
        JYComboBox combo = new JYComboBox(listItems) {

            @Override
            public void setRenderer(ListCellRenderer renderer) {
                super.setRenderer(renderer);
            }

        };
        // These are the same instances that the color and font wrappers receive and that list mode
        // and resetCombo reinstall, so the combo's original look can always be restored.
        defaultRenderer = combo.getRenderer();
        defaultEditor = combo.getEditor();
        // The listener finds the text area by type only when an event arrives, so it can be
        // installed before the text area exists.
        installItemListener(combo);
        contentPanel.add(combo, gridBagConstraints);
        // Go back to column 0 on the next row and span both columns, so the separator and text
        // area sit under the label and the combo.
        gridBagConstraints.gridx--;
        gridBagConstraints.gridy++;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contentPanel.add(new JXTitledSeparator("ItemListener Output"), gridBagConstraints);
        gridBagConstraints.gridy++;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        JTextArea textArea = new JTextArea(3, 28);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        textArea.setFocusable(false);
        contentPanel.add(new JScrollPane(textArea), gridBagConstraints);
        gridBagConstraints.gridy++;
        // This empty box has the only nonzero weighty, so it takes all spare height and keeps the
        // rows above at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        contentPanel.add(Box.createVerticalBox(), gridBagConstraints);

        //config panel
        add(contentPanel);
        add(new OptionsPanel(combo), BorderLayout.EAST);
    }

    /**
     * Uses one ActionListener for every control and tells them apart by their action command
     * strings.
     */
    private class OptionsPanel extends JPanel implements ActionListener {

        private JYComboBox combo;

        public OptionsPanel(JYComboBox combo) {
            this.combo = combo;
            init();
        }

        protected void init() {
            this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
            add(createMiscPanel());
            add(createPopupComponentPanel());
        }

        protected JPanel createMiscPanel() {
            // This panel's maximum height is pinned to its preferred height, so the PAGE_AXIS
            // BoxLayout of the options panel does not stretch it vertically.
            JPanel p = createPrefHeightPanel();
            p.setLayout(new GridBagLayout());

            TitledBorder border = BorderFactory.createTitledBorder("Miscellaneous");
            border.setTitlePosition(TitledBorder.TOP);
            p.setBorder(border);

            GridBagConstraints gc = new GridBagConstraints();
            gc.weightx = 1.;
            gc.weighty = 1.;
            gc.gridx = 0;
            // Starts at -1 because gridy is incremented before each row, including the first, so
            // the first row lands on 0.
            gc.gridy = -1;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            gc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
            gc.anchor = GridBagConstraints.WEST;

            gc.gridy++;
            p.add(new JLabel("Popup Width"), gc);
            gc.gridx++;
            JTextField pwField = new JTextField(10);
            // actionPerformed looks up this field by this name, so the two strings must stay
            // equal.
            pwField.setName("popupWidthField");
            pwField.setText("" + combo.getPopupWidth());
            p.add(pwField, gc);
            gc.gridx++;
            JButton applyBtn = new JButton("Apply");
            applyBtn.setActionCommand("popupWidth");
            applyBtn.addActionListener(this);
            p.add(applyBtn, gc);

            gc.gridx = 0;
            gc.gridy++;
            p.add(new JLabel("Popup Height"), gc);
            gc.gridx++;
            JTextField phField = new JTextField(10);
            phField.setName("popupHeightField");
            // Prefilled with the combo's current value. Later edits take effect only when Apply is
            // pressed.
            phField.setText("" + combo.getPopupHeight());
            p.add(phField, gc);
            gc.gridx++;
            applyBtn = new JButton("Apply");
            applyBtn.setActionCommand("popupHeight");
            applyBtn.addActionListener(this);
            p.add(applyBtn, gc);

            gc.gridx = 0;
            gc.gridy++;
            gc.gridwidth = 3;
            JCheckBox cb = new JCheckBox("Popup Resizable");
            // resetCombo looks up this name to show the flag value after a popup mode switch.
            cb.setName("ResizableCheckBox");
            cb.setActionCommand("resizable");
            cb.setSelected(combo.isPopupResizable());
            cb.addActionListener(this);
            p.add(cb, gc);

            gc.gridy++;
            cb = new JCheckBox("Popup Size Restorable");
            // resetCombo also looks up this name after each mode switch.
            cb.setName("RestorableCheckBox");
            cb.setActionCommand("sizeRestorable");
            cb.setSelected(combo.isPopupSizeRestorable());
            cb.addActionListener(this);
            p.add(cb, gc);

            gc.gridy++;
            cb = new JCheckBox("Editable");
            cb.setActionCommand("editable");
            // Toggling this writes straight to the combo. The current editor, which is a color or
            // font editor in those modes, is the one that gets shown.
            cb.setSelected(combo.isEditable());
            cb.addActionListener(this);
            p.add(cb, gc);

            return p;
        }

        private JPanel createPopupComponentPanel() {
            JPanel p = createPrefHeightPanel();
            p.setLayout(new GridBagLayout());
            TitledBorder border = BorderFactory.createTitledBorder("Popup Component");
            border.setTitlePosition(TitledBorder.TOP);
            p.setBorder(border);

            GridBagConstraints gc = new GridBagConstraints();
            gc.weightx = 1.;
            gc.weighty = 1.;
            gc.gridx = 0;
            gc.gridy = 0;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            gc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
            gc.anchor = GridBagConstraints.WEST;

            ButtonGroup bg = new ButtonGroup();
            JRadioButton rb = new JRadioButton("Regular ListPopup");
            // Preselected to match the plain list the combo is built with. The ButtonGroup keeps
            // exactly one mode selected.
            rb.setSelected(true);
            rb.addActionListener(this);
            rb.setActionCommand("listPopup");
            bg.add(rb);
            p.add(rb, gc);

            gc.gridy++;
            rb = new JRadioButton("ColorPopup");
            rb.addActionListener(this);
            rb.setActionCommand("colorPopup");
            bg.add(rb);
            p.add(rb, gc);
            gc.gridy++;
            rb = new JRadioButton("FontPopup");
            rb.addActionListener(this);
            rb.setActionCommand("fontPopup");
            bg.add(rb);
            p.add(rb, gc);
            return p;
        }

        /**
         * Returns 0 for null, empty or unparsable text. For example "250" gives 250, while " 250",
         * "abc" and "99999999999" (too big for an int) all give 0, because parseInt throws and the
         * exception is swallowed.
         */
        private int textToInt(String txt) {
            int v = 0;
            if (txt != null && txt.length() > 0) {
                try {
                    v = Integer.parseInt(txt);
                } catch (Exception e) {
                }
            }
            return v;
        }

        private JPanel createPrefHeightPanel() {
            return new JPanel() {

                // Keeps the normal maximum width but reports the preferred height as the maximum,
                // which is what stops the box layout from growing the panel.
                public Dimension getMaximumSize() {
                    return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
                }
            };
        }

        /**
         * Every source registered here is a JButton, JCheckBox or JRadioButton, so the
         * AbstractButton cast holds. Commands are matched with startsWith, and the branches are
         * checked in order.
         */
        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();
            AbstractButton ab = (AbstractButton) e.getSource();
            if (command.startsWith("popupWidth")) {
                // Searches this options panel by the name set in createMiscPanel. A blank or
                // non-numeric entry becomes a width of 0 through textToInt.
                JTextComponent pwField = (JTextComponent) SyntheticaLookAndFeel.findComponent("popupWidthField", this);
                String txt = pwField.getText();
                combo.setPopupWidth(textToInt(txt));
            } else if (command.startsWith("popupHeight")) {
                JTextComponent phField = (JTextComponent) SyntheticaLookAndFeel.findComponent("popupHeightField", this);
                String txt = phField.getText();
                combo.setPopupHeight(textToInt(txt));
            } else if (command.startsWith("resizable")) {
                combo.setPopupResizable(ab.isSelected());
                // Only the resizable toggle makes the combo reinstall its UI. The other flags are
                // set without this step.
                combo.updateUI();
            } else if (command.startsWith("sizeRestorable")) {
                combo.setPopupSizeRestorable(ab.isSelected());
            } else if (command.startsWith("editable")) {
                combo.setEditable(ab.isSelected());
            } else if (command.startsWith("listPopup")) {
                // resetCombo has already cleared the items and turned both popup flags off. The
                // items are then added back one by one from listItems.
                resetCombo(combo, false, false);
                combo.setPopupComponent(null);
                combo.setRenderer(defaultRenderer);
                combo.setEditor(defaultEditor);
                for (Object item : listItems) {
                    combo.addItem(item);
                }
            } else if (command.startsWith("colorPopup")) {
                resetCombo(combo, false, false);
                // The color panel is given the combo. The renderer and editor wrap the shared
                // defaults, and Color.RED becomes the shown item.
                ColorPopupPanel colorPanel = new ColorPopupPanel(combo);
                combo.setPopupComponent(colorPanel);
                combo.setRenderer(new ColorComboBoxRenderer(defaultRenderer));
                combo.setEditor(new ColorComboBoxEditor(defaultEditor, null, false, false));
                combo.setItem(Color.RED);
            } else if (command.startsWith("fontPopup")) {
                // Unlike the other two modes, the font mode starts with a resizable popup.
                // resetCombo also ticks the matching checkbox.
                resetCombo(combo, true, false);
                FontPopupPanel fontPanel = new FontPopupPanel(combo);
                combo.setPopupComponent(fontPanel);
                combo.setRenderer(new FontComboBoxRenderer(defaultRenderer));
                combo.setEditor(new FontComboBoxEditor(defaultEditor, null, false));
                // Starts from the font that the current look and feel uses for labels.
                combo.setItem(UIManager.getFont("Label.font"));
            }
        }

        /**
         * The JPanel constructor calls updateUI before the combo field is set, so the null check
         * is needed. After that, a look-and-feel change also refreshes the combo's current editor
         * component, which must be a JComponent for the cast.
         */
        @Override
        public void updateUI() {
            super.updateUI();
            if (combo != null && combo.getEditor() != null) {
                ((JComponent) combo.getEditor().getEditorComponent()).updateUI();
            }
        }

    }

    /**
     * Puts the combo back to a bare state before a new popup mode is set up: the icon is removed
     * from the shared default renderer, the default renderer and editor are restored, the popup
     * component is cleared and all items are removed. It then applies the given flags and reads
     * them back from the combo to set the two checkboxes. The checkboxes are searched for under
     * this outer panel, which contains the options panel.
     */
    private void resetCombo(JYComboBox combo, boolean resizable, boolean sizeRestorable) {
        ((JLabel)defaultRenderer).setIcon(null);
        combo.setRenderer(defaultRenderer);
        combo.setEditor(defaultEditor);
        combo.setPopupComponent(null);
        combo.removeAllItems();
        combo.setPopupResizable(resizable);
        combo.setPopupSizeRestorable(sizeRestorable);
        ((AbstractButton)SyntheticaLookAndFeel.findComponent("ResizableCheckBox", this)).setSelected(combo.isPopupResizable());
        ((AbstractButton)SyntheticaLookAndFeel.findComponent("RestorableCheckBox", this)).setSelected(combo.isPopupSizeRestorable());
    }


    /**
     * The listener does not check the state change, so deselect events also write to the area. The
     * text therefore shows the item of whichever event came last.
     */
    private void installItemListener(JYComboBox combo) {
        combo.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                JTextArea textArea = SyntheticaLookAndFeel.findComponent(JTextArea.class, JYComboBoxDemo.this);
                textArea.setText("Selected Item: " + e.getItem());
            }
        });
    }

}
