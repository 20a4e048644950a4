/*
 * Builds a fixed three-level tree of DefaultMutableTreeNode objects and shows it fully expanded in
 * a JYCheckBoxTree with one path checked at start. A button lists every checked path in a text
 * area. The listener reads the tree's check-box selection model at click time, so the list
 * reflects the user's current checks.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYCheckBoxTree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Demonstration for the {@link JYCheckBoxTree} component
 */
@SuppressWarnings("all")
public class JYCheckBoxTreeDemo extends JPanel {


    public JYCheckBoxTreeDemo() {
        setLayout(new BorderLayout());

        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Node 1");

        DefaultMutableTreeNode node11 = new DefaultMutableTreeNode("Node 1.1");
        DefaultMutableTreeNode node12 = new DefaultMutableTreeNode("Node 1.2");

        DefaultMutableTreeNode node111 = new DefaultMutableTreeNode("Node 1.1.1");
        DefaultMutableTreeNode node112 = new DefaultMutableTreeNode("Node 1.1.2");
        DefaultMutableTreeNode node113 = new DefaultMutableTreeNode("Node 1.1.3");
        DefaultMutableTreeNode node114 = new DefaultMutableTreeNode("Node 1.1.4");
        DefaultMutableTreeNode node115 = new DefaultMutableTreeNode("Node 1.1.5");

        DefaultMutableTreeNode node121 = new DefaultMutableTreeNode("Node 1.2.1");
        DefaultMutableTreeNode node122 = new DefaultMutableTreeNode("Node 1.2.2");
        DefaultMutableTreeNode node123 = new DefaultMutableTreeNode("Node 1.2.3");
        DefaultMutableTreeNode node124 = new DefaultMutableTreeNode("Node 1.2.4");
        DefaultMutableTreeNode node1221 = new DefaultMutableTreeNode("Node 1.2.2.1");
        DefaultMutableTreeNode node1222 = new DefaultMutableTreeNode("Node 1.2.2.2");

        // The whole node structure is linked before the JYCheckBoxTree is created, so the order in
        // which children are attached here does not matter.
        node122.add(node1221);
        node122.add(node1222);


        node11.add(node111);
        node11.add(node112);
        node11.add(node113);
        node11.add(node114);
        node11.add(node115);

        node12.add(node121);
        node12.add(node122);
        node12.add(node123);
        node12.add(node124);

        root.add(node11);
        root.add(node12);

 
        final JYCheckBoxTree tree = new JYCheckBoxTree(root);
        tree.setShowsRootHandles(true);
        // getRowCount is read again on every pass. Expanding a row inserts its children directly
        // after it, so the loop goes on to reach and expand them too, leaving every node open.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }

        // Row 5 depends on this fully expanded layout: with the root shown as row 0, it is Node
        // 1.1.4 (root, 1.1, then 1.1.1 to 1.1.5 at rows 2 to 6). The path is checked through the
        // check-box model, not through the ordinary row selection.
        tree.getCheckBoxSelectionModel().addSelectionPath(tree.getPathForRow(5));

        final JScrollPane scrollPane = new JScrollPane(tree);
        scrollPane.setPreferredSize(new Dimension(200,240));
        add(scrollPane);

        final JPanel controlBar = new JPanel();
        controlBar.setLayout(new BoxLayout(controlBar, BoxLayout.PAGE_AXIS));
        controlBar.add(Box.createVerticalStrut(HiDpi.scale(10)));

        final JButton btnShowStates = new JButton("Show selected paths");
        // The button and the text area both use LEFT_ALIGNMENT so they line up on the left in the
        // vertical BoxLayout.
        btnShowStates.setAlignmentX(Component.LEFT_ALIGNMENT);
        controlBar.add(btnShowStates);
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

                for(TreePath tp : tree.getCheckBoxSelectionModel().getSelectionPaths()) {
                    // TreePath.toString prints the nodes from the root down inside brackets, for
                    // example [Node 1, Node 1.1, Node 1.1.4], and each path gets its own line.
                    sb.append(tp.toString() + "\n");
                }

                ta.setText(sb.toString());
            }
        });

    }
}
