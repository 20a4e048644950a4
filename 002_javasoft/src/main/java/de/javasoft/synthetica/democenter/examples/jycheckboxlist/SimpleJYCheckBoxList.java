package de.javasoft.synthetica.democenter.examples.jycheckboxlist;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYCheckBoxList;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Simple demo presenting the {@link JYCheckBoxList} JComponent and the
 * {@link JYCheckBoxList.CheckBoxSelectionModel}.<br>
 * <p>After running the demo, select items within the list and click the
 * <b>List selected items</b> button. This will print a list of
 * the selected items in the textview below.</p>
 *
 * <p>When the <b>TriState enabled</b> checkbox is toggled, a new
 * {@link JYCheckBoxList.CheckBoxSelectionModel} with or without tri state
 * support is set on the list. Additionally, the items <b>Item 2</b>,
 * <b>Item 4</b> and <b>Item 5</b> are selected and the items <b>Item 6</b>
 * and <b>Item 7</b> are set to the half selected state.
 *
 */
public class SimpleJYCheckBoxList extends JFrame {

    private JYCheckBoxList list;


    /**
     * Creates a new simple demo of a {@link JYCheckBoxList}. Within the ctor.
     * will be called {@link JYCheckBoxList#setSelectedCheckBoxIndices(int...)}
     * to demonstrate how to select checkboxes in a {@link JYCheckBoxList}.
     * Additionally, one item will be selected through the
     * {@code getSelectionModel().addSelectionInterval} method.
     *
     * @see #createOutputPanel()
     */
    public SimpleJYCheckBoxList() {
        super("Simple JYCheckBoxList Demo");
        
        // Seven items, so valid indices are 0 to 6.
        list = new JYCheckBoxList(
                "Item 1", "Item 2", "Item 3", "Item 4",
                "Item 5", "Item 6", "Item 7");
        
        // pre-select checkboxes
        list.setSelectedCheckBoxIndices(1, 2, 3, 5);
        
        // list selection (without checkbox)
        list.getSelectionModel().addSelectionInterval(0, 0);
        
        add(new JScrollPane(list));
        add(createOutputPanel(), BorderLayout.SOUTH);
        
        // The cast relies on the frame's default content pane being a JComponent, which lets it
        // take a border.
        JComponent content = (JComponent) getContentPane();
        content.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    
    /**
     * Creates the panel below the {@link JYCheckBoxList}.
     */
    private JPanel createOutputPanel() {
        final JPanel mainPane = new JPanel();
        mainPane.setLayout(new BoxLayout(mainPane, BoxLayout.PAGE_AXIS));
        mainPane.add(Box.createVerticalStrut(HiDpi.scale(10)));
        
        // panel top
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        // Both children of mainPane use X alignment 0. BoxLayout then left-aligns them instead of
        // offsetting them against each other.
        panel.setAlignmentX(0.0f);
        
        // button list selected
        final JButton bList = new JButton("List selected items");
        panel.add(bList);
        panel.add(Box.createHorizontalStrut(HiDpi.scale(10)));

        // button clear selection
        panel.add(new JButton(
                new AbstractAction("Clear checkBox items") {
            
            public void actionPerformed(ActionEvent e) {
                list.clearCheckBoxSelection();
            }
        }));
        panel.add(Box.createHorizontalStrut(HiDpi.scale(10)));

        // checkbox tri state, activate tri state support
        panel.add(new JCheckBox(new AbstractAction("TriState enabled") {
            
            public void actionPerformed(ActionEvent e) {
                AbstractButton cb = (AbstractButton) e.getSource();
                // The new model replaces the old one, so previous checked and half-selected states
                // are dropped before the indices below are applied.
                list.setCheckBoxSelectionModel(
                    new JYCheckBoxList.CheckBoxSelectionModel(
                    list, cb.isSelected()));
                // Checks Item 2, Item 4 and Item 5. The next line half-selects Item 6 and Item 7.
                list.setSelectedCheckBoxIndices(1, 3, 4);
                list.setHalfSelectedCheckBoxIndices(5, 6);
                list.repaint();
            }
        }));
        
        // add top pane
        mainPane.add(panel);
        mainPane.add(Box.createVerticalStrut(HiDpi.scale(10)));
        
        
        // text view for output, prinout info texts onto the textview
        final JTextArea textView = new JTextArea(5, 50);
        textView.setEditable(false);
        textView.setFocusable(false);
        
        // add the result text view to mainPane
        JScrollPane jsp = new JScrollPane(textView);
        jsp.setAlignmentX(0.0f);
        mainPane.add(jsp);
        
        // button list selected, add action which will print the
        // selection informations within the textview
        bList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Selected: ");
                for (int index : list.getSelectedCheckBoxIndices()) {
                    // Check-box indices are model indices, so each one maps straight to its list
                    // item.
                    sb.append(list.getModel().getElementAt(index).toString());
                    sb.append(", ");
                }
                // Trims the trailing ", " only if at least one item was appended. An empty result
                // ends in ": ", so nothing is cut. Example: "Selected: Item 2, Item 3, " becomes
                // "Selected: Item 2, Item 3".
                if (sb.charAt(sb.length() - 2) == ',')
                    sb.delete(sb.length() - 2, sb.length());
                
                // The half-selected line appears only when the current model has tri-state
                // support.
                if (list.getCheckBoxSelectionModel().hasTriStateSupport()) {
                    sb.append("\nHalfSelected: ");
                    for (int index : list.getHalfSelectedCheckBoxIndices()) {
                        sb.append(list.getModel().getElementAt(index).toString());
                        sb.append(", ");
                    }
                    // Same trim. With no half-selected items the text still ends in "HalfSelected:
                    // " and is left unchanged.
                    if (sb.charAt(sb.length() - 2) == ',')
                        sb.delete(sb.length() - 2, sb.length());
                }
                
                textView.setText(sb.toString());
            }
        });
        return mainPane;
    }
    

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleJYCheckBoxList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
      
}
