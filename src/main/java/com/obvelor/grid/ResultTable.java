package com.obvelor.grid;

import javax.swing.JTable;

/**
 * A {@link JTable} subclass that never resizes its columns to fit.
 */
final class ResultTable extends JTable {
    /**
     * Our constructor.
     * @param parent the {@link ColorPalettePanel} creating this table
     * @param data the table cells
     * @param columns the column names
     */
    ResultTable(ColorPalettePanel parent, Object[][] data, Object[] columns) {
        super(data, columns);
    }

    /**
     * Prevents us from fitting the columns.
     */
    @Override
    public final void sizeColumnsToFit(int mode) {
        // This is left empty, so calls to this method never change any column width.
        return;
    }
}
