/*
 * Shows one JYCheckBox that starts selected, above a read-only text area that reports its state.
 * An item listener writes each change as the event's state-change code followed by the checkbox's
 * own State, so both views of the same toggle appear side by side.
 */
package de.javasoft.synthetica.democenter.examples.jycheckbox;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYCheckBox;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTitledSeparator;

/**
 * {@link JYCheckBox} demo
 */
public class SimpleJYCheckBox extends JFrame {

    public SimpleJYCheckBox() {
        super("Simple JYCheckBox Demo");

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBorder(HiDpi.createEmptyBorder(20, 20, 20, 20));

        // Setup checkbox
        JYCheckBox checkBox = new JYCheckBox("JYCheckBox");
        // The text area stays empty until the first change, because the listener is only added
        // after this initial state is set.
        checkBox.setState(JYCheckBox.State.SELECTED);

        // deactivates the focus painting
        checkBox.setFocusPainted(false);
        panel.add(checkBox);

        panel.add(new JXTitledSeparator("CheckBox state"));
        
        // Three rows by 28 columns; being neither editable nor focusable, it only displays output.
        final JTextArea textArea = new JTextArea(3, 28);
        textArea.setEditable(false);
        textArea.setFocusable(false);
        panel.add(new JScrollPane(textArea));

        add(panel, BorderLayout.NORTH);

        // Setup itemlistener
        checkBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // getStateChange gives an int such as ItemEvent.SELECTED (1) or DESELECTED (2), so
                // a message reads, for example, "1, " followed by the string of getState().
                String msg = new StringBuilder()
                    .append(e.getStateChange())
                    .append(", ")
                    .append(((JYCheckBox)e.getSource()).getState())
                    .toString();
                textArea.setText(msg);
            }
        });

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(400, 300));
        setLocationRelativeTo(null);
        setVisible(true);
    }
    
    
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleJYCheckBox();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
