package de.javasoft.syntheticaaddons.table;

/**
 * The value of a separator row; {@link SeparatorTableCellRenderer} draws it as a line.
 */
public class TableSeparator {

    @Override
    public String toString() {
        return "";
    }
}
