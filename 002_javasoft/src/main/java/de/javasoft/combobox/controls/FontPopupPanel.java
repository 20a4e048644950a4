/*
 * Offers a list of the installed font families, each drawn in its own face, a list of sizes and
 * bold and italic toggles. When the combo's popup is about to show with this panel as its popup
 * component, showFont selects the controls to match the current item. A mouse release on either
 * list, or a toggle action, calls apply, which builds a Font from the selections and writes it
 * through setItem. Only a family click hides the popup, so size and style can be tried while it
 * stays open.
 */
package de.javasoft.combobox.controls;

import de.javasoft.combobox.JYComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup component of a font combo box: the font families, the sizes and bold and italic. A family
 * click sets the font as the combo's item and closes the popup; size and style set it at once.
 */
public class FontPopupPanel extends JPanel {

    /**
     * The sizes offered; a font whose size is not in this array leaves no size selected in
     * showFont, and apply then keeps the current item's size.
     */
    private static final Integer[] SIZES = { 8, 9, 10, 11, 12, 13, 14, 16, 18, 20, 24, 28, 32, 36, 48, 72 };

    private JYComboBox<?> comboBox;
    private JList<String> families;
    private JList<Integer> sizes;
    private JToggleButton bold = new JToggleButton("B");
    private JToggleButton italic = new JToggleButton("I");

    public FontPopupPanel(JYComboBox<?> comboBox) {
        super(new BorderLayout());
        this.comboBox = comboBox;
        families = new JList<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        families.setFocusable(false);
        families.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                Font f = new Font((String) value, Font.PLAIN, list.getFont().getSize());
                // a symbol font that cannot show its own name shows it in the list's font
                setFont(f.canDisplayUpTo((String) value) < 0 ? f : list.getFont());
                return this;
            }
        });
        sizes = new JList<>(SIZES);
        sizes.setFocusable(false);
        MouseAdapter click = new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                apply();
                // Size clicks keep the popup open; only choosing a family closes it.
                if (e.getSource() == families)
                    comboBox.hidePopup();
            }
        };
        families.addMouseListener(click);
        sizes.addMouseListener(click);
        // The toggles' labels show the style each one sets.
        bold.setFont(bold.getFont().deriveFont(Font.BOLD));
        italic.setFont(italic.getFont().deriveFont(Font.ITALIC));
        JPanel styles = new JPanel(new GridLayout(1, 2));
        for (JToggleButton b : new JToggleButton[] { bold, italic }) {
            // Not focusable, so the combo box keeps the focus while the popup is open.
            b.setFocusable(false);
            b.addActionListener(e -> apply());
            styles.add(b);
        }
        JPanel east = new JPanel(new BorderLayout());
        east.add(new JScrollPane(sizes));
        east.add(styles, BorderLayout.SOUTH);
        add(new JScrollPane(families));
        add(east, BorderLayout.EAST);
        comboBox.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // The listener stays on the combo box for good, so it acts only while this panel
                // is the combo's popup component; without a Font item the controls show
                // Label.font.
                if (comboBox.getPopupComponent() == FontPopupPanel.this)
                    showFont(comboBox.getSelectedItem() instanceof Font ? (Font) comboBox.getSelectedItem() : UIManager.getFont("Label.font"));
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    private void showFont(Font font) {
        // Returns early when there is no font, as when Label.font is unset.
        if (font == null)
            return;
        families.setSelectedValue(font.getFamily(), true);
        // getSize is boxed to an Integer, which setSelectedValue compares with the SIZES entries
        // by equals.
        sizes.setSelectedValue(font.getSize(), true);
        bold.setSelected(font.isBold());
        italic.setSelected(font.isItalic());
    }

    private void apply() {
        // A list with no selection takes the family or size of the current item, or of Label.font
        // when the item is not a Font.
        Font current = comboBox.getSelectedItem() instanceof Font ? (Font) comboBox.getSelectedItem() : UIManager.getFont("Label.font");
        String family = families.getSelectedValue() != null ? families.getSelectedValue() : current.getFamily();
        int size = sizes.getSelectedValue() != null ? sizes.getSelectedValue() : current.getSize();
        // Both toggles on give BOLD | ITALIC; neither gives plain (0).
        int style = (bold.isSelected() ? Font.BOLD : 0) | (italic.isSelected() ? Font.ITALIC : 0);
        // A new Font goes in each time; setItem sets it even when the combo's list does not hold
        // it.
        comboBox.setItem(new Font(family, style, size));
    }
}
