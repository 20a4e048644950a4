/*
 * Demonstrates JYCheckBoxList with seven items, some checked at start. Controls let the user clear
 * the checks, switch to a new selection model whose flag comes from a check box, and print the
 * checked items into a text area. All handlers share the one list instance, so each reads whatever
 * model is current when it runs.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYCheckBoxList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Demonstration for the {@link JYCheckBoxList} component
 */
public class JYCheckBoxListDemo extends JPanel {

    public JYCheckBoxListDemo() {
        setLayout(new BorderLayout());

        final JYCheckBoxList list = new JYCheckBoxList("Item 1", "Item 2", "Item 3", "Item 4", "Item 5", "Item 6", "Item 7");
        // Check-box selection is separate from row selection. The indices are zero-based, so Item
        // 2 to Item 4 and Item 6 start checked.
        list.getCheckBoxSelectionModel().addSelectionInterval(1,3);
        list.getCheckBoxSelectionModel().addSelectionInterval(5,5);
        final JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(HiDpi.scaleDimension(200, 240));
        add(scrollPane);

        final JPanel controlBar = new JPanel();
        controlBar.setLayout(new BoxLayout(controlBar, BoxLayout.PAGE_AXIS));
        controlBar.add(Box.createVerticalStrut(HiDpi.scale(10)));

        final JPanel btnBar = new JPanel();
        btnBar.setLayout(new BoxLayout(btnBar, BoxLayout.LINE_AXIS));
        // Both children of the vertical control bar use LEFT_ALIGNMENT; mixed alignments in a
        // BoxLayout would offset them against each other.
        btnBar.setAlignmentX(Component.LEFT_ALIGNMENT);
        final JButton btnShowStates = new JButton("List selected items");
        btnBar.add(btnShowStates);
        btnBar.add(Box.createHorizontalStrut(HiDpi.scale(10)));
        btnBar.add(new JButton(new AbstractAction("Clear checkBox items") {
            public void actionPerformed(ActionEvent e) {
                list.clearCheckBoxSelection();
            }
        }));
        btnBar.add(Box.createHorizontalStrut(HiDpi.scale(10)));
        btnBar.add(new JCheckBox(new AbstractAction("TriState enabled") {
            public void actionPerformed(ActionEvent e) {
                AbstractButton b = (AbstractButton) e.getSource();
                // The new model replaces the old one and loses its checks, so the sample states
                // are set again afterwards; the model's second argument follows this box's current
                // selected state.
                list.setCheckBoxSelectionModel(new JYCheckBoxList.CheckBoxSelectionModel(list, b.isSelected()));
                list.setSelectedCheckBoxIndices(1,3);
                list.setHalfSelectedCheckBoxIndices(5,6);
                // Repaint so the rows show the states of the new model.
                list.repaint();
            }
        }));
        controlBar.add(btnBar);
        controlBar.add(Box.createVerticalStrut(HiDpi.scale(10)));

        final JTextArea ta = new JTextArea(5, 50);
        ta.setEditable(false);
        ta.setFocusable(false);
        final JScrollPane scrollPane2 = new JScrollPane(ta);
        scrollPane2.setAlignmentX(Component.LEFT_ALIGNMENT);
        controlBar.add(scrollPane2);

        add(controlBar, BorderLayout.SOUTH);
        setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));


        btnShowStates.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Selected: ");
                // Builds a line such as "Selected: Item 2, Item 3, " and then trims the trailing
                // separator.
                for(int i : list.getSelectedCheckBoxIndices()) {
                    sb.append(list.getModel().getElementAt(i).toString());
                    sb.append(", ");
                }
                // The second-to-last character is a comma only when at least one item was
                // appended, so only then are the final comma and space removed. With no items it
                // is the colon of "Selected: ", and the text stays as it is.
                if(sb.charAt(sb.length()-2) == ',') {
                    sb.delete(sb.length()-2, sb.length());
                }
                // The HalfSelected line is written only when the current model supports tri-state,
                // and the same trim rule applies to it.
                if(list.getCheckBoxSelectionModel().hasTriStateSupport()) {
                    sb.append("\nHalfSelected: ");
                    for(int i : list.getHalfSelectedCheckBoxIndices()) {
                        sb.append(list.getModel().getElementAt(i).toString());
                        sb.append(", ");
                    }
                    if(sb.charAt(sb.length()-2) == ',') {
                        sb.delete(sb.length()-2, sb.length());
                    }
                }
                ta.setText(sb.toString());
            }
        });

    }
}
