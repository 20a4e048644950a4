package de.javasoft.combobox;

import de.javasoft.combobox.ui.painter.JYComboBoxPainter;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A combo box whose popup can show any component instead of the list, take a fixed width and
 * height, and be resized by the user through a handle at its bottom.
 */
public class JYComboBox<E> extends JComboBox<E> {

    private int popupWidth;
    private int popupHeight;
    private boolean popupResizable;
    private boolean popupSizeRestorable;
    private JComponent popupComponent;
    /** The size the user gave the popup with the resize handle. */
    private Dimension userSize;
    /** The look and feel's popup, its list content, and the resize handle. */
    private JPopupMenu popup;
    private Component listContent;
    private ResizeHandle resizeHandle;

    public JYComboBox() {
        super();
        init();
    }

    public JYComboBox(E[] items) {
        super(items);
        init();
    }

    private void init() {
        addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                preparePopup();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    public int getPopupWidth() {
        return popupWidth;
    }

    /**
     * The popup's width; 0 for the width of its content.
     */
    public void setPopupWidth(int popupWidth) {
        this.popupWidth = popupWidth;
        userSize = null;
    }

    public int getPopupHeight() {
        return popupHeight;
    }

    /**
     * The popup's height; 0 for the height of its content.
     */
    public void setPopupHeight(int popupHeight) {
        this.popupHeight = popupHeight;
        userSize = null;
    }

    public boolean isPopupResizable() {
        return popupResizable;
    }

    public void setPopupResizable(boolean popupResizable) {
        this.popupResizable = popupResizable;
    }

    public boolean isPopupSizeRestorable() {
        return popupSizeRestorable;
    }

    /**
     * With true the popup opens again at the size the user gave it, else at its own size.
     */
    public void setPopupSizeRestorable(boolean popupSizeRestorable) {
        this.popupSizeRestorable = popupSizeRestorable;
    }

    public JComponent getPopupComponent() {
        return popupComponent;
    }

    /**
     * The component the popup shows instead of the list; null for the list.
     */
    public void setPopupComponent(JComponent popupComponent) {
        this.popupComponent = popupComponent;
        userSize = null;
    }

    /**
     * Makes the object the selected item, also when the list does not hold it.
     */
    public void setItem(Object item) {
        getModel().setSelectedItem(item);
    }

    /**
     * Wide enough for the selected item also when the list does not hold it.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        Accessible a = getUI() == null ? null : getUI().getAccessibleChild(this, 0);
        if (isPreferredSizeSet() || getSelectedItem() == null || !(a instanceof ComboPopup))
            return d;
        @SuppressWarnings("unchecked")
        Component c = ((ListCellRenderer<Object>) getRenderer()).getListCellRendererComponent(((ComboPopup) a).getList(), getSelectedItem(), -1,
                false, false);
        Insets in = getInsets();
        // the arrow button is about as wide as the combo box is high
        d.width = Math.max(d.width, c.getPreferredSize().width + d.height + in.left + in.right);
        return d;
    }

    @Override
    public void updateUI() {
        super.updateUI();
        popup = null;
        listContent = null;
    }

    /**
     * Puts the popup component (or the list) and the resize handle into the look and feel's popup
     * before it shows.
     */
    private void preparePopup() {
        Accessible a = getUI() == null ? null : getUI().getAccessibleChild(this, 0);
        if (!(a instanceof JPopupMenu))
            return;
        if (popup != a) {
            popup = (JPopupMenu) a;
            listContent = popup.getComponentCount() > 0 ? popup.getComponent(0) : null;
            popup.setLayout(new PopupLayout());
        }
        if (!popupSizeRestorable)
            userSize = null;
        popup.removeAll();
        Component content = popupComponent != null ? popupComponent : listContent;
        if (content != null)
            popup.add(content, BorderLayout.CENTER);
        if (popupResizable) {
            if (resizeHandle == null)
                resizeHandle = new ResizeHandle();
            popup.add(resizeHandle, BorderLayout.SOUTH);
        }
    }

    /**
     * Sizes the popup: the user's size, else the set width and height, else the content's size (a
     * popup component at least as wide as the combo box).
     */
    private class PopupLayout implements LayoutManager {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            if (userSize != null)
                return new Dimension(userSize);
            Insets in = parent.getInsets();
            Component content = popupComponent != null ? popupComponent : listContent;
            Dimension d = content == null ? new Dimension() : content.getPreferredSize();
            int w = d.width + in.left + in.right, h = d.height + in.top + in.bottom;
            if (popupComponent != null)
                w = Math.max(w, getWidth());
            if (popupResizable && resizeHandle != null)
                h += resizeHandle.getPreferredSize().height;
            return new Dimension(popupWidth > 0 ? popupWidth : w, popupHeight > 0 ? popupHeight : h);
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            Insets in = parent.getInsets();
            int w = parent.getWidth() - in.left - in.right, h = parent.getHeight() - in.top - in.bottom;
            for (Component c : parent.getComponents()) {
                if (c == resizeHandle) {
                    int hh = c.getPreferredSize().height;
                    c.setBounds(in.left, in.top + h - hh, w, hh);
                    h -= hh;
                }
            }
            for (Component c : parent.getComponents()) {
                if (c != resizeHandle) {
                    c.setBounds(in.left, in.top, w, h);
                }
            }
        }

        @Override
        public void addLayoutComponent(String name, Component comp) {
        }

        @Override
        public void removeLayoutComponent(Component comp) {
        }
    }

    /**
     * The handle at the popup's bottom; dragging it resizes the popup.
     */
    private class ResizeHandle extends JComponent {
        private Point start;
        private Dimension startSize;

        ResizeHandle() {
            setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
            MouseAdapter ma = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    start = e.getLocationOnScreen();
                    startSize = popup.getSize();
                }

                @Override
                public void mouseDragged(MouseEvent e) {
                    if (start == null)
                        return;
                    Point p = e.getLocationOnScreen();
                    int h = getPreferredSize().height;
                    userSize = new Dimension(Math.max(4 * h, startSize.width + p.x - start.x), Math.max(2 * h, startSize.height + p.y - start.y));
                    popup.pack();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    start = null;
                }
            };
            addMouseListener(ma);
            addMouseMotionListener(ma);
        }

        @Override
        public Dimension getPreferredSize() {
            return new Dimension(0, HiDpi.scaleInteger(12));
        }

        @Override
        protected void paintComponent(Graphics g) {
            JYComboBoxPainter.getInstance().paintResizeHandle(JYComboBox.this, new SyntheticaState(), g, 0, 0, getWidth(), getHeight());
        }
    }
}
