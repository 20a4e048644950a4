/*
 * Gives each title bar action its view and one icon that decides its size and picture on every
 * call. That lets a single action show a different picture as its key changes. The icon asks the
 * UI defaults first and otherwise draws lines in the painted component's foreground colour.
 */
package de.javasoft.docking.ui.controls;

import de.javasoft.docking.JYDockingView;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Base of the title bar actions. Icon and tooltip follow getKey(), which may change with the
 * view's state; the UI default "JYDocking.titlebar.<key>Icon" replaces the drawn icon.
 */
@SuppressWarnings("serial")
abstract class DockingAction extends AbstractAction {

    protected final JYDockingView view;

    DockingAction(JYDockingView view) {
        this.view = view;
        // The icon is created once but keeps no state; each method asks getUIIcon anew, so a key
        // change between calls, such as a view that floats, changes size and picture without
        // replacing SMALL_ICON.
        putValue(SMALL_ICON, new Icon() {
            public int getIconWidth() {
                Icon icon = getUIIcon();
                return icon == null ? 14 : icon.getIconWidth();
            }

            public int getIconHeight() {
                Icon icon = getUIIcon();
                return icon == null ? 14 : icon.getIconHeight();
            }

            public void paintIcon(Component c, Graphics g, int x, int y) {
                Icon icon = getUIIcon();
                if (icon != null) {
                    icon.paintIcon(c, g, x, y);
                    return;
                }
                // The drawing works on a copy, so the translation, antialiasing, stroke and colour
                // set below stay out of the caller's Graphics; the copy is disposed at the end.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.translate(x, y);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setStroke(new BasicStroke(1.5f));
                g2.setColor(c.getForeground());
                draw(g2, getKey());
                g2.dispose();
            }
        });
    }

    /**
     * One of close, dock, float, maximize, minimize and restore.
     */
    abstract String getKey();

    private Icon getUIIcon() {
        return UIManager.getIcon("JYDocking.titlebar." + getKey() + "Icon");
    }

    /**
     * Draws the default 14 by 14 icon.
     */
    private static void draw(Graphics2D g, String key) {
        // Coordinates lie on the 14 by 14 grid after paintIcon's translation; any key not matched
        // below draws the float picture.
        if (key.equals("close")) {
            g.drawLine(4, 4, 10, 10);
            g.drawLine(10, 4, 4, 10);
        } else if (key.equals("minimize")) {
            g.drawLine(3, 10, 11, 10);
        } else if (key.equals("maximize")) {
            g.drawRect(3, 3, 8, 8);
            // The second line under the top edge gives the square a thicker title bar.
            g.drawLine(3, 4, 11, 4);
        } else if (key.equals("restore")) {
            // A small window at the lower left, with two lines sketching the edge of a second
            // window behind it at the upper right.
            g.drawRect(3, 6, 6, 5);
            g.drawLine(5, 3, 11, 3);
            g.drawLine(11, 3, 11, 8);
        } else if (key.equals("dock")) {
            // an arrow into a small window
            g.drawRect(2, 7, 5, 5);
            g.drawLine(11, 3, 6, 8);
            g.drawLine(6, 4, 6, 8);
            g.drawLine(6, 8, 10, 8);
        } else {
            // float: an arrow out of a small window
            g.drawRect(2, 7, 5, 5);
            g.drawLine(6, 8, 11, 3);
            g.drawLine(7, 3, 11, 3);
            g.drawLine(11, 3, 11, 7);
        }
    }

    @Override
    public Object getValue(String name) {
        // The tooltip is rebuilt from the current key with its first letter capitalized, so key
        // float gives Float.
        if (SHORT_DESCRIPTION.equals(name)) {
            String key = getKey();
            return Character.toUpperCase(key.charAt(0)) + key.substring(1);
        }
        return super.getValue(name);
    }
}
