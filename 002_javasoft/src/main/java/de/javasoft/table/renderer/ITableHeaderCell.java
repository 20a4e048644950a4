package de.javasoft.table.renderer;

import javax.swing.table.TableCellRenderer;

/**
 * A renderer of header cells that lays out the text and sort marker by the header's
 * {@link CellLayoutHint}.
 */
public interface ITableHeaderCell extends TableCellRenderer {

    /**
     * Where the sort marker sits, relative to the text.
     */
    public enum SortMarkerPosition {
        LEADING, TRAILING, TOP, BOTTOM
    }
}
