package de.javasoft.combobox.controls;

import de.javasoft.combobox.JYComboBox;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * Popup component of a colour combo box: a grid of colours (a list of {@link Color}s) and an
 * optional button for no colour. A click sets the colour as the combo's item and closes the popup.
 */
public class ColorPopupPanel extends JPanel {

    private JYComboBox<?> comboBox;
    private JList<Color> list;
    private JButton nonColorButton;

    public ColorPopupPanel(JYComboBox<?> comboBox) {
        super(new BorderLayout());
        this.comboBox = comboBox;
        list = new JList<>(createColors().toArray(new Color[0]));
        list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        list.setVisibleRowCount(6);
        list.setFocusable(false);
        list.setFixedCellWidth(HiDpi.scaleInteger(18));
        list.setFixedCellHeight(HiDpi.scaleInteger(18));
        list.setCellRenderer(new SwatchRenderer());
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                int index = list.locationToIndex(e.getPoint());
                if (index >= 0 && list.getCellBounds(index, index).contains(e.getPoint()))
                    select(list.getModel().getElementAt(index));
            }
        });
        add(new JScrollPane(list));
        nonColorButton = new JButton("No Color");
        nonColorButton.setFocusable(false);
        nonColorButton.addActionListener(e -> select(null));
        nonColorButton.setVisible(false);
        add(nonColorButton, BorderLayout.SOUTH);
    }

    /**
     * Greys from white to black, then twelve hues (red, yellow, green, cyan, blue and magenta among
     * them) in five shades.
     */
    private static List<Color> createColors() {
        List<Color> colors = new ArrayList<>();
        for (int v : new int[] { 255, 230, 210, 192, 170, 150, 128, 100, 80, 64, 32, 0 })
            colors.add(new Color(v, v, v));
        float[][] shades = { { 0.25f, 1 }, { 0.5f, 1 }, { 1, 1 }, { 1, 0.75f }, { 1, 0.5f } };
        for (float[] s : shades) {
            for (int h = 0; h < 12; h++)
                colors.add(new Color(Color.HSBtoRGB(h / 12f, s[0], s[1])));
        }
        return colors;
    }

    private void select(Color color) {
        comboBox.setItem(color);
        comboBox.hidePopup();
    }

    public boolean isNonColorButtonVisible() {
        return nonColorButton.isVisible();
    }

    /**
     * Shows the button that sets no colour (a null item).
     */
    public void setNonColorButtonVisible(boolean visible) {
        nonColorButton.setVisible(visible);
    }

    private static class SwatchRenderer extends JComponent implements ListCellRenderer<Color> {
        private Color color;
        private boolean selected;

        @Override
        public Component getListCellRendererComponent(JList<? extends Color> list, Color value, int index, boolean isSelected,
                boolean cellHasFocus) {
            color = value;
            selected = isSelected;
            return this;
        }

        @Override
        protected void paintComponent(Graphics g) {
            int gap = HiDpi.scaleInteger(2), w = getWidth() - 2 * gap, h = getHeight() - 2 * gap;
            g.setColor(color);
            g.fillRect(gap, gap, w, h);
            g.setColor(selected ? Color.BLACK : Color.GRAY);
            g.drawRect(gap, gap, w - 1, h - 1);
            if (selected)
                g.drawRect(gap - 1, gap - 1, w + 1, h + 1);
        }
    }
}
