package de.javasoft.synthetica.democenter.examples.jysearchfield;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.searchfield.JYSearchField;
import de.javasoft.textfield.JYTextField;

import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

// snippet-begin SearchFieldWithPopupButton

/**
 * Demonstrates the usage of a {@code JYSearchField} with an embedded popup
 * button.
 *
 * @see JYSearchField
 * @see JYSearchField#setSearchPopupButtonEnabled(Boolean)
 * @see JYSearchField#setSearchPopupMenu(JPopupMenu)
 * @see JPopupMenu
 * @see JMenuItem
 * @see JCheckBoxMenuItem
 */
public class SearchFieldWithPopupButton extends JFrame {

    /**
     * Default constructor
     */
    public SearchFieldWithPopupButton() {
        super("SearchField With Popup Button");
        setLayout(new FlowLayout(FlowLayout.CENTER, HiDpi.scale(10), HiDpi.scale(20)));

        // 15 columns set the field's preferred width, which FlowLayout keeps.
        final JYSearchField simpleField = new JYSearchField(15);

        /*
         * Enable the popup button in the field.
         */
        simpleField.setSearchPopupButtonEnabled(true);

        /*
         * Create a popup menu.
         */
        JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(new JMenuItem("Item 1"));
        popupMenu.add(new JMenuItem("Item 2"));
        popupMenu.addSeparator();
        // Starts checked; nothing here reads its state, and the two plain items have no listeners.
        popupMenu.add(new JCheckBoxMenuItem("Case sensitive", true));

        /*
         * Add the popup menu to the search field
         */
        simpleField.setSearchPopupMenu(popupMenu);

        /*
         * disable prompt text, leaving no space for the prompt text when the
         * menu button is visible.
         */
        simpleField.setPromptStrategy(JYTextField.PromptStrategy.NO_TEXT);

        add(simpleField);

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
                    new SearchFieldWithPopupButton();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end SearchFieldWithPopupButton
