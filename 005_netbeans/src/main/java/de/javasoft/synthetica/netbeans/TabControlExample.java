/*
 * main runs on the event thread: it turns the theme name into a look and feel class, hands it to
 * the tab control's Startup, and only then builds the frame, so the containers are created under
 * the installed delegates. The frame stacks an editor container with twelve tabs and a view and a
 * sliding container with three each in one column, with a sliding button on its left.
 */
package de.javasoft.synthetica.netbeans;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.netbeans.swing.plaf.Startup;
import org.netbeans.swing.tabcontrol.DefaultTabDataModel;
import org.netbeans.swing.tabcontrol.SlideBarDataModel;
import org.netbeans.swing.tabcontrol.SlidingButton;
import org.netbeans.swing.tabcontrol.TabData;
import org.netbeans.swing.tabcontrol.TabbedContainer;

/**
 * An editor, a view and a sliding tab container of the NetBeans tab control, with a sliding
 * button, under a theme: the first argument names it (Standard by default), e.g. {@code Dark}.
 */
public class TabControlExample extends JFrame {

    public TabControlExample() {
        super("Tab Control Example");

        // Three rows in one column, 6 pixels apart vertically.
        JPanel containers = new JPanel(new GridLayout(3, 1, 0, 6));
        containers.add(createContainer(TabbedContainer.TYPE_EDITOR, "Editor", 12));
        containers.add(createContainer(TabbedContainer.TYPE_VIEW, "View", 3));
        containers.add(createContainer(TabbedContainer.TYPE_SLIDING, "Sliding", 3));
        add(containers);

        SlidingButton button = new SlidingButton(new TabData(new JPanel(), null, "Sliding Button", null), SlideBarDataModel.WEST);
        add(button, BorderLayout.WEST);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // 640 by 480 as scaled by HiDpi.scaleDimension.
        setSize(HiDpi.scaleDimension(640, 480));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Each tab wraps a text area in a scroll pane; for example name View and index 0 give the
     * title View 1, which is also the area's text.
     */
    private TabbedContainer createContainer(int type, String name, int tabCount) {
        TabData[] tabs = new TabData[tabCount];
        for (int i = 0; i < tabCount; i++) {
            String title = name + " " + (i + 1);
            tabs[i] = new TabData(new JScrollPane(new JTextArea(title)), null, title, title);
        }
        TabbedContainer container = new TabbedContainer(new DefaultTabDataModel(tabs), type);
        // The first tab is selected and the container made active before the frame is shown.
        container.getSelectionModel().setSelectedIndex(0);
        container.setActive(true);
        return container;
    }

    public static void main(final String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // For example, Dark becomes
                    // de.javasoft.synthetica.dark.SyntheticaDarkLookAndFeel; an unknown name
                    // throws ClassNotFoundException, which is printed, and no frame is built.
                    String theme = args.length > 0 ? args[0] : "Standard";
                    // Startup installs the theme and the customizations that its defaults name
                    // under Nb.LFCustoms: SyntheticaLFCustoms with the delegates of this package.
                    Startup.run(Class.forName("de.javasoft.synthetica." + theme.toLowerCase()
                            + ".Synthetica" + theme + "LookAndFeel"), 0, null);
                    new TabControlExample();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
