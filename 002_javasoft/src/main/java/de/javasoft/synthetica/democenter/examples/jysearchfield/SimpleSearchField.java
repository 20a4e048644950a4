package de.javasoft.synthetica.democenter.examples.jysearchfield;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.searchfield.ui.controls.SearchActionEvent;
import de.javasoft.textfield.JYTextField;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

// snippet-begin SimpleSearchField

/**
 * Demonstrates the usage of a {@code JYSearchField} with a custom prompt text
 * and a search action.
 *
 * @see JYTextField#setPromptText(String)
 * @see JYTextField#setPromptStrategy(de.javasoft.textfield.JYTextField.PromptStrategy)
 */
public class SimpleSearchField extends JFrame {

    /**
     * Default constructor
     */
    public SimpleSearchField() {
        super("Simple JYSearchField Demo");
        setLayout(new FlowLayout(FlowLayout.CENTER, HiDpi.scale(10), HiDpi.scale(20)));

        // 15 columns set the preferred width that FlowLayout keeps.
        JYSearchField simpleField = new JYSearchField(15);

        /*
         * Set a prompt text. Set also the prompt strategy
         * PromptStrategy.NO_TEXT, so that the prompt text is hidden as soon
         * as a value is set.
         */
        simpleField.setPromptText("Search...");

        /*
         * Specify a search action.
         */
        Action searchAction = new AbstractAction() {
            // The actual search logic: calling database, filtering an array...
            @Override
            public void actionPerformed(ActionEvent event) {
                // Assumes the field always fires a SearchActionEvent; any other ActionEvent makes
                // this cast throw ClassCastException.
                SearchActionEvent searchEvent = (SearchActionEvent) event;
                String searchEventDescription = "Search action initated by: "
                        + searchEvent.getInitiator();
                // The dialog is centered on the window holding the event source. If that source is
                // in no window, the parent is null and Swing falls back to its default frame.
                JOptionPane.showMessageDialog(
                        SwingUtilities.getWindowAncestor((Component) event.getSource()),
                        searchEventDescription);
            }
        };
        searchAction.putValue(Action.SHORT_DESCRIPTION, "Start Search...");
        simpleField.setSearchAction(searchAction);

        /*
         * disable prompt text, leaving no space for the prompt text when the
         * field value is set.
         */
        simpleField.setPromptStrategy(JYTextField.PromptStrategy.NO_TEXT);

        add(simpleField);

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(400, 250));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Main entry point of the demo app.
     *
     * @param args
     *            Command line arguments are ignored
     */
    public static void main(String[] args) {

        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // The look and feel is installed on the event dispatch thread before the frame
                    // exists, so its components are built under it. If installing fails, the stack
                    // trace is printed and no frame is created.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleSearchField();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end SimpleSearchField
