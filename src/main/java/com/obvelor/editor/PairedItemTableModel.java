/*
 * Lays a folder's children out as a grid with spacer rows and columns: getRowCount2 gives items
 * per grid row from the column count, getValueAt and setValueAt map a cell to a child index, and
 * getRowCount caches a doubled row count. The cache is reset to -1 by setItem, setColumnCount and
 * setValueAt, so each change forces a recount.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.IntRange;

public final class PairedItemTableModel extends ItemTableModel2 {

    /**
     * Stays -1 until setColumnCount is called, which makes getRowCount2 negative and the row count
     * 0.
     */
    private int columnCount;
    private int rowCount;

    public PairedItemTableModel(ElementState card) {
        super(card);
        columnCount = -1;
        rowCount = -1;
    }

    public final int getColumnCount() {
        return columnCount;
    }

    @Override
    public final int getRowCount2() {
        // Example: 10 columns give (10 - 2) / 2 = 4 items per grid row.
        return (getColumnCount() - 2) / 2;
    }

    public final Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex == 0 && columnIndex < 0) {
            return null;
        }
        int row = rowIndex;
        // Items are only shown in odd rows and odd columns
        if (!IntRange.isDivisible(row, 2)) {
            // Example with 4 per row, row 3, column 5: nRow 1, index 4, newIndex (int)(4 + 2.5) =
            // 6; columns 1, 3, 5 and 7 map to offsets 0 to 3, and an index past the last child
            // returns null.
            int nRow = (row - 1) / 2;
            int index = nRow * getRowCount2();
            int column = columnIndex;
            if (!IntRange.isDivisible(column, 2)) {
                if (column < getRowCount2() << 1) {
                    int newIndex = (int) (index + (column * 0.5));
                    if (getItem().getCount() > newIndex && newIndex >= 0) {
                        return getItem().getChildAt(newIndex);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void setValueAt(Object o, int rowIndex,
            int columnIndex) {
        if (o instanceof TreeItem) {
            // Uses the same cell-to-index mapping as getValueAt; an index at or past the end
            // appends instead of inserting.
            int row = (rowIndex - 1) / 2;
            int index = (int) ((row * getRowCount2()) + (columnIndex * 0.5));
            if (getItem().getCount() > index) {
                getItem().insertChild((TreeItem) o, index);
            } else {
                getItem().addChild((TreeItem) o);
            }
            rowCount = -1;
        }
    }

    @Override
    public final void setItem(TreeItem item) {
        super.setItem(item);
        rowCount = -1;
    }

    public final int getRowCount() {
        if (getItem() == null) {
            rowCount = 0;
        }
        // A null item or a non-positive per-row count yields 0 and skips the recount, which would
        // otherwise use the item or divide by zero.
        if (getRowCount2() <= 0) {
            rowCount = 0;
        }
        if (rowCount == -1) {
            // Item rows are rounded up and doubled for spacer rows: 8 children at 4 per row give 4
            // table rows, 10 children give (2 + 1) * 2 = 6.
            if (IntRange.isDivisible(getItem().getCount(), getRowCount2())) {
                rowCount = (int) ((double) (getItem().getCount() / getRowCount2())) << 1;
            } else {
                rowCount = ((int) Math.floor(getItem().getCount() / getRowCount2()) + 1) << 1;
            }
        }
        return rowCount;
    }

    protected final void setColumnCount(int i) {
        columnCount = i;
        rowCount = -1;
    }
}
