package de.javasoft.synthetica.democenter.examples.jysearchfield;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.textfield.JYTextField;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

// snippet-begin FormattedSearchField

/**
 * Demonstrates the usage of a {@code JYSearchField} with an embedded
 * {@code JFormattedTextField} of the data class Float and a custom prompt text.
 *
 */
public class FormattedSearchField extends JFrame {

    /**
     * Default constructor
     */
    public FormattedSearchField() {
        super("JYFormattedSearchField Demo");
        // Horizontal gap 10 and vertical gap 20, passed through HiDpi.scale like the window size
        // below.
        setLayout(new FlowLayout(FlowLayout.CENTER, HiDpi.scale(10), HiDpi.scale(20)));

        JYSearchField searchField = new JYSearchField();
        searchField.setColumns(15);

        /*
         * Set a prompt text. Set also the prompt strategy
         * PromptStrategy.NO_TEXT, so that the prompt text is hidden as soon
         * as a value is set.
         */
        searchField.setPromptText("Enter price...");

        /*
         * Build the list of formatters.
         */
        NumberFormatter form1 = new NumberFormatter(new DecimalFormat("#.##"));
        // Converts parsed numbers to Float; a bare DecimalFormat parses to Long or Double instead.
        form1.setValueClass(Float.class);
        NumberFormatter form2 = new NumberFormatter(
                new DecimalFormat("$ #,###.00"));
        form2.setValueClass(Float.class);
        NumberFormatter form3 = new NumberFormatter(new DecimalFormat("#.##"));
        form3.setValueClass(Float.class);
        // Argument order is default, display and edit formatter. Unfocused, 1234.5 shows as "$
        // 1,234.50"; while editing it shows as "1234.5".
        searchField.setFormatterFactory(new DefaultFormatterFactory(form1,
                form2, form3));

        /*
         * Specify a search action.
         */
        Action searchAction = new AbstractAction() {
            // The actual search logic: calling database, filtering an array...
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
        searchAction.putValue(Action.SHORT_DESCRIPTION, "Start Search...");
        searchField.setSearchAction(searchAction);

        /*
         * disable prompt text, leaving no space for the prompt text when the
         * field value is set.
         */
        searchField.setPromptStrategy(JYTextField.PromptStrategy.NO_TEXT);

        add(searchField);
        add(new JButton("OK"));

        // Closing disposes only this frame rather than calling System.exit.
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
                    new FormattedSearchField();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end FormattedSearchField
