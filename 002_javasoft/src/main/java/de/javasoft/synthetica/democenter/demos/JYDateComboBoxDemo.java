/*
 * Shows two JYDateComboBox instances, one non-editable and one editable. Both start at the current
 * time and use the LONG date format. One shared ActionListener writes the date of whichever combo
 * fired into a label inside a titled box. An options panel on the east side shows or hides the
 * today and clear buttons on both combos together.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.combobox.JYDateComboBox;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class JYDateComboBoxDemo extends JPanel {

    public JYDateComboBoxDemo() {
        this.setLayout(new BorderLayout());
        // Declared final so the anonymous listener below can read it.
        final JLabel labelDisplay = new JLabel();        
        labelDisplay.setText("---");
        JPanel contentPanel = new JPanel();
        contentPanel.setBorder(new TitledBorder("Selected Date"));
        contentPanel.add(labelDisplay);
        // A fixed, DPI-scaled preferred size keeps the result box from resizing as the date text
        // changes length.
        contentPanel.setPreferredSize(HiDpi.scaleDimension(300, 50));
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent aEvent) {
                // The listener is only added to the two date combos, so the cast holds.
                // String.valueOf prints "null" instead of throwing if getDate returns null.
                JYDateComboBox cmb = (JYDateComboBox)aEvent.getSource();
                labelDisplay.setText(String.valueOf(cmb.getDate()));
            }
        };

        JLabel label = new JLabel("Non-editable DateComboBox");
        // Both combos start at the current time in milliseconds, taken separately for each.
        JYDateComboBox combo = new JYDateComboBox(System.currentTimeMillis());
        combo.setDateFormat(DateFormat.getDateInstance(DateFormat.LONG));
        combo.addActionListener(listener);
        
        JLabel label2 = new JLabel("Editable DateComboBox");
        JYDateComboBox combo2 = new JYDateComboBox(System.currentTimeMillis());
        combo2.setEditable(true);
        combo2.setDateFormat(DateFormat.getDateInstance(DateFormat.LONG));
        combo2.addActionListener(listener);

        JPanel contentPanel2 = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.weightx = 1.0;
        gc.weighty = 0.0;
        gc.insets = HiDpi.scaleInsets(20, 20, 0, 4);
        gc.anchor = GridBagConstraints.NORTHWEST;
        contentPanel2.add(label, gc);
        gc.gridx = 1;
        contentPanel2.add(combo, gc);             
        gc.gridx = 0;
        gc.gridy++;
        contentPanel2.add(label2, gc);
        gc.gridx = 1;
        contentPanel2.add(combo2, gc);   
        gc.gridx = 0;
        gc.gridy++;
        // The result box spans both columns, under the label and combo pairs.
        gc.gridwidth = 2;
        contentPanel2.add(contentPanel, gc);
        gc.gridy++;
        // The filler row takes all spare height, so the rows above stay at the top-left.
        gc.weighty = 1.0;
        gc.fill = GridBagConstraints.VERTICAL;
        contentPanel2.add(Box.createVerticalBox(), gc);
        //config panel
        add(contentPanel2, BorderLayout.WEST);
        // The options panel gets both combos and changes them as a pair.
        add(new OptionsPanel(combo, combo2), BorderLayout.EAST);
    }

    private class OptionsPanel extends JPanel implements ActionListener {

        /**
         * Both fields are set once in the constructor before init builds the checkboxes, which
         * read from combo.
         */
        private JYDateComboBox combo, combo2;

        public OptionsPanel(JYDateComboBox combo, JYDateComboBox combo2) {
            this.combo = combo;
            this.combo2 = combo2;
            init();
        }

        protected void init() {
            this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
            add(createMiscPanel());
        }

        protected JPanel createMiscPanel() {
            JPanel p = createPrefHeightPanel();
            p.setLayout(new GridBagLayout());

            TitledBorder border = BorderFactory.createTitledBorder("Options");
            border.setTitlePosition(TitledBorder.TOP);
            p.setBorder(border);

            GridBagConstraints gc = new GridBagConstraints();
            gc.weightx = 1.;
            gc.weighty = 1.;
            gc.gridx = 0;
            // Starts at -1 and is incremented before the first row, so the first row lands on 0.
            gc.gridy = -1;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            gc.insets = HiDpi.scaleInsets(0, 2, 0, 2);
            gc.anchor = GridBagConstraints.WEST;
            gc.gridy++;
            JCheckBox cb;
            cb = new JCheckBox("Today button visible");
            cb.setName("TodayButtonCheckBox");
            cb.setActionCommand("todayButtonVisible");
            // The checkbox's first state comes only from combo. combo2's setting is not read,
            // although each click then sets both combos.
            cb.setSelected(combo.getTodayButtonVisible());
            cb.addActionListener(this);
            p.add(cb, gc);
            gc.gridy++;
            cb = new JCheckBox("Clear button visible");
            cb.setName("ClearButtonCheckBox");
            cb.setActionCommand("clearButtonVisible");
            cb.setSelected(combo.getClearButtonVisible());
            cb.addActionListener(this);
            p.add(cb, gc);
            return p;
        }

        private JPanel createPrefHeightPanel() {
            return new JPanel() {

                public Dimension getMaximumSize() {
                    return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
                }
            };
        }

        /**
         * Both registered sources are checkboxes, so the AbstractButton cast holds. Each branch
         * applies the box's state to both combos.
         */
        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();
            AbstractButton ab = (AbstractButton) e.getSource();
            if (command.startsWith("todayButtonVisible")) {
                combo.setTodayButtonVisible(ab.isSelected());
                combo2.setTodayButtonVisible(ab.isSelected());
            } else if (command.startsWith("clearButtonVisible")) {
                combo.setClearButtonVisible(ab.isSelected());
                combo2.setClearButtonVisible(ab.isSelected());
            }
        }

        /**
         * The JPanel constructor calls updateUI before combo is set, hence the null check. Only
         * the first combo's editor component is refreshed here.
         */
        @Override
        public void updateUI() {
            super.updateUI();
            if (combo != null && combo.getEditor() != null) {
                ((JComponent) combo.getEditor().getEditorComponent()).updateUI();
            }
        }
    }

}
