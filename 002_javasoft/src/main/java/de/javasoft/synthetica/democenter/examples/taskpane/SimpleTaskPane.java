/*
 * Builds a window with a scrollable column of two collapsible SwingX task panes docked on the left
 * of the frame. The constructor gets the finished scroll pane from createTaskPaneContainer. That
 * method fills each pane with action links from createTaskPaneAction plus ordinary components,
 * then stacks both panes in a JXTaskPaneContainer. main installs the Synthetica look and feel on
 * the event dispatch thread before creating the frame, so every component is built under it.
 */
package de.javasoft.synthetica.democenter.examples.taskpane;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;

/**
 * Demonstrates how to work with {@link JXTaskPane} and {@link JXTaskPaneContainer}.
 */
public class SimpleTaskPane extends JFrame {

    public SimpleTaskPane() {
        super("Simple TaskPane");
        
        Component taskPaneContainer = createTaskPaneContainer();
        // The container takes only the west strip; the rest of the content pane stays empty and
        // shows the white background set next.
        add(taskPaneContainer, BorderLayout.WEST);
        getContentPane().setBackground(Color.WHITE);
        
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The 640 by 480 size goes through HiDpi.scaleDimension, as do the strut heights, gaps and
        // borders below, so every pixel size in this demo uses the same scaling.
        setSize(HiDpi.scaleDimension(640, 480));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private Component createTaskPaneContainer() {
        Icon newIcon = HiDpi.createIcon(getClass(), "/resources/icons/filenew.png");
        Icon openIcon = HiDpi.createIcon(getClass(), "/resources/icons/fileopen.png");
        Icon saveIcon = HiDpi.createIcon(getClass(), "/resources/icons/filesave.png");
        Icon displayIcon = HiDpi.createIcon(getClass(), "/resources/icons/display.png");

        JXTaskPane taskPaneSpecial = new JXTaskPane();
        taskPaneSpecial.setTitle("Special TaskPane");
        taskPaneSpecial.setIcon(openIcon);
        // Marks only this pane as special, so the task pane UI can paint it apart from the second,
        // ordinary pane.
        taskPaneSpecial.setSpecial(true);
        taskPaneSpecial.add(createTaskPaneAction("Hyperlink Button 1", newIcon));
        taskPaneSpecial.add(createTaskPaneAction("Hyperlink Button 2", openIcon));
        taskPaneSpecial.add(createTaskPaneAction("Hyperlink Button 3", saveIcon));
        taskPaneSpecial.add(Box.createVerticalStrut(HiDpi.scale(10)));
        taskPaneSpecial.add(new JLabel("Search"));
        taskPaneSpecial.add(new JTextField());
        
        JXTaskPane taskPane = new JXTaskPane();
        taskPane.setTitle("Another TaskPane");
        taskPane.setIcon(displayIcon);
        taskPane.add(createTaskPaneAction("Hyperlink Button 1", displayIcon));
        taskPane.add(createTaskPaneAction("Hyperlink Button 2", displayIcon));
        taskPane.add(Box.createVerticalStrut(HiDpi.scale(20)));
        taskPane.add(new JButton("Reset Display Settings"));
        
        JXTaskPaneContainer taskPaneContainer = new JXTaskPaneContainer();
        // VerticalLayout stacks the two panes top to bottom with a scaled 8 pixel gap between
        // them.
        taskPaneContainer.setLayout(new VerticalLayout(HiDpi.scale(8)));
        taskPaneContainer.setBorder(HiDpi.createEmptyBorder(8, 8, 8, 8));
        
        taskPaneContainer.add(taskPaneSpecial);
        taskPaneContainer.add(taskPane);

        // The scroll pane lets the column scroll when both expanded panes are taller than the
        // window; its empty border leaves only the panes' own painting visible.
        JScrollPane scrollPane = new JScrollPane(taskPaneContainer);
        scrollPane.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
        return scrollPane;
    }

    /**
     * Each call builds a new action carrying the given title and icon; its actionPerformed does
     * nothing, so clicking a link has no effect.
     */
    private Action createTaskPaneAction(String title, Icon icon) {
        return new AbstractAction(title, icon) {

            public void actionPerformed(ActionEvent e) {
                //no action handling needed...
            }
        };
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleTaskPane();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
