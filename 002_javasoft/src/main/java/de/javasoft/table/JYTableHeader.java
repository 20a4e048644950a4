package de.javasoft.table;

import de.javasoft.table.renderer.CellLayoutHint;
import de.javasoft.table.renderer.ITableHeaderCell.SortMarkerPosition;
import de.javasoft.table.renderer.TableHeaderCell;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTableHeader;

/**
 * The header of a {@link JYTable}. Its {@link CellLayoutHint} sets the alignment and the sort
 * marker's position of all header cells.
 */
public class JYTableHeader extends JXTableHeader {

    /**
     * The hint of a new header: marker after the text, text leading and vertically centered.
     */
    public static final CellLayoutHint DEFAULT_HINT = new CellLayoutHint(SortMarkerPosition.TRAILING, SwingConstants.LEADING,
            SwingConstants.CENTER);

    private CellLayoutHint cellLayoutHint = DEFAULT_HINT;

    public JYTableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }

    @Override
    protected TableCellRenderer createDefaultRenderer() {
        return new TableHeaderCell();
    }

    public CellLayoutHint getCellLayoutHint() {
        return cellLayoutHint;
    }

    public void setCellLayoutHint(CellLayoutHint cellLayoutHint) {
        CellLayoutHint old = this.cellLayoutHint;
        this.cellLayoutHint = cellLayoutHint;
        firePropertyChange("cellLayoutHint", old, cellLayoutHint);
        resizeAndRepaint();
    }
}
