/*
 * Builds three collapsible SwingX task panes in a task pane container, each filled with actions
 * that carry a name and an icon; the first pane is marked special. The container sits in a
 * borderless scroll pane on the west side of a panel with a fixed preferred size and a line
 * border. Every action is created by the same helper method.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

public class TaskPaneDemo extends JPanel{
    public TaskPaneDemo(){
        super();

        // Icons are loaded through HiDpi from classpath resources, resolved relative to this
        // class.
        Icon icoFileNew = HiDpi.createIcon(getClass(), "/resources/icons/filenew.png");
        Icon icoFileOpen = HiDpi.createIcon(getClass(), "/resources/icons/fileopen.png");
        Icon icoFileSave = HiDpi.createIcon(getClass(), "/resources/icons/filesave.png");
        Icon icoFilePrint = HiDpi.createIcon(getClass(), "/resources/icons/fileprint.png");
        Icon icoDisplay = HiDpi.createIcon(getClass(), "/resources/icons/display.png");
        Icon icoInfo = HiDpi.createIcon(getClass(), "/resources/icons/info.png");

        JXTaskPane taskPane1 = new JXTaskPane();
        taskPane1.setTitle("TaskPane A (special)");
        taskPane1.setSpecial(true);
        // The save icon is used twice, as this pane's icon and again for its third action.
        taskPane1.setIcon(icoFileSave);
        // Each add(Action) call places a component for the action in the pane, in the order added.
        taskPane1.add(createTaskPaneAction("Hyperlink Button 1", icoFileNew));
        taskPane1.add(createTaskPaneAction("Hyperlink Button 2", icoFileOpen));
        taskPane1.add(createTaskPaneAction("Hyperlink Button 3", icoFileSave));
        taskPane1.add(createTaskPaneAction("Hyperlink Button 4", icoFilePrint));

        JXTaskPane taskPane2 = new JXTaskPane();
        taskPane2.setTitle("TaskPane B");
        taskPane2.setIcon(icoDisplay);
        taskPane2.add(createTaskPaneAction("Hyperlink Button", icoDisplay));

        JXTaskPane taskPane3 = new JXTaskPane();
        taskPane3.setTitle("TaskPane C");
        taskPane3.setIcon(icoInfo);
        taskPane3.add(createTaskPaneAction("Hyperlink Button", icoInfo));

        JXTaskPaneContainer taskPaneContainer = new JXTaskPaneContainer();
        taskPaneContainer.add(taskPane1);
        taskPaneContainer.add(taskPane2);
        taskPaneContainer.add(taskPane3);
        
        JScrollPane scrollPane = new JScrollPane(taskPaneContainer);
        // The empty border removes the scroll pane's own border, leaving only the panel's line
        // border visible.
        scrollPane.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
        JPanel panel = new JPanel(new BorderLayout());

        panel.setBorder(HiDpi.createLineBorder(new Color(0x40000000, true)));
        // The preferred size is 450 by 400 scaled for HiDPI, so the panel stays that size whatever
        // the container holds.
        panel.setPreferredSize(HiDpi.scaleDimension(450, 400));

        // In the WEST slot the scroll pane gets its preferred width and the full height, and the
        // rest of the panel's width is left empty.
        panel.add(scrollPane, BorderLayout.WEST);
        add(panel);
    }

    /**
     * Each call creates a new action whose name and icon are used as its display text and small
     * icon; its actionPerformed body is empty.
     */
    private Action createTaskPaneAction(String name, Icon icon){
        return new AbstractAction(name, icon){
            public void actionPerformed(ActionEvent e){
            }
        };
    }
}
