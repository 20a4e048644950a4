/*
 * Shows a JYTable in a JYTableScrollPane and, to its right, an options panel whose controls change
 * the table header's CellLayoutHint and the table's filter row while the demo runs. Every control
 * registers the inner OptionsPanel as its listener and carries an action command naming what it
 * changes, and actionPerformed picks the branch by command prefix. Header changes never edit the
 * current hint in place: each one builds a new CellLayoutHint that copies the two settings it
 * leaves alone. The table field must be set before OptionsPanel is built, since the panel reads
 * the header and filter state to preselect its controls.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.table.JYTable;
import de.javasoft.table.JYTableHeader;
import de.javasoft.table.JYTableScrollPane;
import de.javasoft.table.renderer.CellLayoutHint;
import de.javasoft.table.renderer.ITableHeaderCell.SortMarkerPosition;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.combobox.EnumComboBoxModel;

public class JYTableDemo extends JPanel {

    /**
     * The preferences panel class
     */
    private class OptionsPanel extends JPanel implements ActionListener {

        /**
         * Builds all controls at once, so the outer table field must already be assigned when this
         * panel is constructed.
         */
        public OptionsPanel() {
            init();
        }

        /**
         * Initialize components
         */
        protected void init() {
            // A page-axis BoxLayout stacks the header group above the filter group; both come from
            // createPrefHeightPanel, so the box does not stretch them vertically.
            setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
            add(createHeaderPanel());
            add(createFilterPanel());
            // Only a left gap, scaled by HiDpi, that separates the options from the table
            // scroller.
            setBorder(HiDpi.createEmptyBorder(0, 10, 0, 0));
        }

        private JPanel createHeaderPanel() {
            // Single-column grid: gridx stays 0 and gridy grows by one after every label, radio
            // button and combo, so each control gets its own row.
            JPanel result = createPrefHeightPanel();
            result.setLayout(new GridBagLayout());
            TitledBorder titledBorder = BorderFactory.createTitledBorder("TableHeader");
            titledBorder.setTitlePosition(TitledBorder.TOP);
            result.setBorder(titledBorder);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 0;
            gbc.weighty = 0;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;

            result.add(new JLabel("HorizontalAlignment"), gbc);
            gbc.gridy++;
            // A LinkedHashMap keeps insertion order, so the buttons appear in the order listed;
            // the same map is cleared and refilled for the vertical group below.
            final Map<Integer, String> alignments = new LinkedHashMap<Integer, String>();
            alignments.put(SwingConstants.LEADING,  "LEADING");
            alignments.put(SwingConstants.CENTER,   "CENTER");
            alignments.put(SwingConstants.TRAILING, "TRAILING");
            final JYTableHeader header = (JYTableHeader) table.getTableHeader();
            final CellLayoutHint cellLayoutHint = header.getCellLayoutHint();
            final ButtonGroup horizontalAlignmentGroup = new ButtonGroup();
            for(Entry<Integer, String> alignmentEntry : alignments.entrySet()) {
                final int alignment = alignmentEntry.getKey();
                final JRadioButton jrBtn = new JRadioButton(alignmentEntry.getValue());
                // Preselects the button whose constant equals the header's current alignment, so
                // the group starts in step with the header.
                jrBtn.setSelected(header.getCellLayoutHint().horizontalAlignment == alignment);
                // Encodes the SwingConstants value after a dot, which actionPerformed splits off
                // again; for example TRAILING (11) gives "horizontalAlignment.11".
                jrBtn.setActionCommand("horizontalAlignment."+alignment);
                jrBtn.addActionListener(this);
                horizontalAlignmentGroup.add(jrBtn);
                result.add(jrBtn,gbc);
                gbc.gridy++;
            }

            result.add(new JLabel("VerticalAlignment"), gbc);
            gbc.gridy++;
            // Clearing is required because CENTER is in both groups and the LEADING and TRAILING
            // entries must not turn into vertical buttons.
            alignments.clear();
            alignments.put(SwingConstants.TOP,      "TOP");
            alignments.put(SwingConstants.CENTER,   "CENTER");
            alignments.put(SwingConstants.BOTTOM,   "BOTTOM");
            final ButtonGroup verticalAlignmentGroup = new ButtonGroup();
            for(Entry<Integer, String> alignmentEntry : alignments.entrySet()) {
                final int alignment = alignmentEntry.getKey();
                final JRadioButton jrBtn = new JRadioButton(alignmentEntry.getValue());
                jrBtn.setSelected(header.getCellLayoutHint().verticalAlignment == alignment);
                jrBtn.setActionCommand("verticalAlignment."+alignment);
                jrBtn.addActionListener(this);
                verticalAlignmentGroup.add(jrBtn);
                result.add(jrBtn,gbc);
                gbc.gridy++;
            }

            result.add(new JLabel("SortMarkerPosition"), gbc);
            gbc.gridy++;
            // The model lists every SortMarkerPosition constant, so new enum values show up
            // without changes to this panel.
            JComboBox comboBox = new JComboBox(new EnumComboBoxModel(SortMarkerPosition.class));
            comboBox.setActionCommand("sortMarkerPosition");
            comboBox.addActionListener(this);
            // The listener is attached before the initial selection, so this call can fire
            // actionPerformed, which only rebuilds the hint with the position it already has.
            comboBox.setSelectedItem(cellLayoutHint.sortMarkerPosition);
            result.add(comboBox, gbc);

            return result;
        }

        protected JPanel createFilterPanel() {
            JPanel result = createPrefHeightPanel();
            result.setLayout(new GridBagLayout());
            TitledBorder titledBorder = BorderFactory.createTitledBorder("FilterRow");
            titledBorder.setTitlePosition(TitledBorder.TOP);
            result.setBorder(titledBorder);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.gridx = 0;
            // gridy starts at -1 and is incremented before each row, so the first checkbox lands
            // in row 0.
            gbc.gridy = -1;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.insets = HiDpi.scaleInsets(4, 4, 4, 4);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridy++;
            // Both checkboxes start from the table's current filter settings, so a click always
            // sets the opposite of what the table shows.
            JCheckBox cBox = new JCheckBox("Visible", table.isFilterRowVisible());
            cBox.setActionCommand("filterRowVisible");
            cBox.addActionListener(this);
            result.add(cBox, gbc);
            gbc.gridy++;
            cBox = new JCheckBox("Incremental", table.isIncrementalFilter());
            cBox.setActionCommand("incrementalFilter");
            cBox.addActionListener(this);
            result.add(cBox, gbc);
            return result;
        }

        private JPanel createPrefHeightPanel() {
            return new JPanel() {
                public Dimension getMaximumSize() {
                    // Caps the height at the preferred height while keeping the inherited maximum
                    // width, so a BoxLayout parent leaves spare space empty instead of growing
                    // this panel.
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
        public void actionPerformed(ActionEvent e) {
            // Header branches read the current hint first so that the fields not being changed can
            // be copied into the replacement.
            final String cmd = e.getActionCommand();
            final JYTableHeader header = (JYTableHeader)table.getTableHeader();
            final CellLayoutHint cellLayoutHint = header.getCellLayoutHint();
            
            if(cmd.startsWith("horizontalAlignment.")) {
                // The dot is escaped because split takes a regex; element 1 is the constant, e.g.
                // "verticalAlignment.3" yields 3, which is BOTTOM.
                final int alignment = Integer.parseInt(cmd.split("\\.") [1]);
                // Only the horizontal alignment differs; sort marker position and vertical
                // alignment are carried over from the current hint.
                header.setCellLayoutHint(new CellLayoutHint(
                		cellLayoutHint.sortMarkerPosition,
                		alignment, 
                		cellLayoutHint.verticalAlignment));
            } else if(cmd.startsWith("verticalAlignment.")) {
                final int alignment = Integer.parseInt(cmd.split("\\.") [1]);
                header.setCellLayoutHint(new CellLayoutHint(
                		cellLayoutHint.sortMarkerPosition,
                		cellLayoutHint.horizontalAlignment, 
                		alignment));
            } else if(cmd.startsWith("sortMarkerPosition")) {
            	// The source is the sort marker combo, whose model holds SortMarkerPosition
            	// values, so the cast matches.
            	final SortMarkerPosition pos = (SortMarkerPosition) ((JComboBox)e.getSource()).getSelectedItem();
                header.setCellLayoutHint(new CellLayoutHint(
                		pos, 
                		cellLayoutHint.horizontalAlignment, 
                		cellLayoutHint.verticalAlignment));
            } else if(cmd.startsWith("filterRowVisible")) {
            	// When the event fires, the checkbox already holds its new state, which is passed
            	// on unchanged.
            	final boolean visible = ((AbstractButton)e.getSource()).isSelected();
                table.setFilterRowVisible(visible);
            } else if(cmd.startsWith("incrementalFilter")) {
            	final boolean incremental = ((AbstractButton)e.getSource()).isSelected();
                table.setIncrementalFilter(incremental);
            }
        }
    }

    //////////////////////////////////////////
    //                                      //
    // Private members                      //
    //                                      //
    //////////////////////////////////////////

    /* Demo components */
    private JYTableScrollPane       scroller;
    /**
     * Created in the constructor and read by OptionsPanel both while building its controls and in
     * actionPerformed.
     */
    private JYTable                 table;

    ///////////////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    ///////////////////////////////////////////////////////////////////////

    /**
     *
     * Create a new JYTableDemo
     */
    public JYTableDemo() {
        setLayout(new BorderLayout());

        table   = new JYTable(new DemoTableModel(10000));
        scroller= new JYTableScrollPane(table);

        // Added without a constraint, the scroller goes into BorderLayout.CENTER and takes the
        // space the options panel leaves.
        add(scroller);
        
        // Must follow the table's creation, because OptionsPanel reads the table header and filter
        // state while building its controls.
        add(new OptionsPanel(), BorderLayout.EAST);

        setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
    }

}
