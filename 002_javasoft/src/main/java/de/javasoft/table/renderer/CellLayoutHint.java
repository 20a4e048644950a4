package de.javasoft.table.renderer;

import de.javasoft.table.renderer.ITableHeaderCell.SortMarkerPosition;

/**
 * How a header cell lays out its content: where the sort marker sits, and the text's alignment
 * as {@link javax.swing.SwingConstants}.
 */
public class CellLayoutHint {

    public final SortMarkerPosition sortMarkerPosition;
    public final int horizontalAlignment;
    public final int verticalAlignment;

    public CellLayoutHint(SortMarkerPosition sortMarkerPosition, int horizontalAlignment, int verticalAlignment) {
        this.sortMarkerPosition = sortMarkerPosition;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }
}
