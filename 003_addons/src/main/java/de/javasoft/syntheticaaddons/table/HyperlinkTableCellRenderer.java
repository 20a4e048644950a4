package de.javasoft.syntheticaaddons.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a URL as a link. Added to the table as mouse listener, it underlines the link under the
 * pointer, shows the hand cursor there, and opens the URL in the browser on a click.
 */
public class HyperlinkTableCellRenderer extends DelegatingTableCellRenderer implements MouseListener, MouseMotionListener {

    private JLabel label = new JLabel();
    private int hoverRow = -1;
    private int hoverColumn = -1;

    public HyperlinkTableCellRenderer(TableCellRenderer delegate) {
        super(delegate);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        configure(label, table, value, isSelected, hasFocus, row, column);
        String text = value == null ? "" : value.toString();
        boolean hover = row == hoverRow && column == hoverColumn;
        label.setText(hover ? "<html><u>" + text + "</u></html>" : text);
        if (!isSelected) {
            Color link = UIManager.getColor("Hyperlink.linkColor");
            label.setForeground(link != null ? link : Color.BLUE);
        }
        return label;
    }

    private URL getURL(MouseEvent e, boolean track) {
        JTable table = (JTable) e.getSource();
        Point p = e.getPoint();
        int row = table.rowAtPoint(p), column = table.columnAtPoint(p);
        Object value = row >= 0 && column >= 0 ? table.getValueAt(row, column) : null;
        if (!(value instanceof URL)) {
            row = column = -1;
        }
        if (track && (row != hoverRow || column != hoverColumn)) {
            hoverRow = row;
            hoverColumn = column;
            table.setCursor(row < 0 ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            table.repaint();
        }
        return row < 0 ? null : (URL) value;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        URL url = getURL(e, false);
        if (url != null && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
                Desktop.getDesktop().browse(url.toURI());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        getURL(e, true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        hoverRow = hoverColumn = -1;
        ((Component) e.getSource()).setCursor(Cursor.getDefaultCursor());
        ((Component) e.getSource()).repaint();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }
}
