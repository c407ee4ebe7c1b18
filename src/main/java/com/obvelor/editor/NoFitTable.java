package com.obvelor.editor;

import javax.swing.JTable;

/**
 * Table that never resizes its columns to fit.
 */
final class NoFitTable extends JTable {
    /**
     * @param panel ColorPalettePanel
     * @param values Object[][]
     * @param names Object[]
     */
    NoFitTable(final ColorPalettePanel panel, final Object[][] values, final Object[] names) {
        super(values, names);
    }

    /* (non-Javadoc)
     * @see javax.swing.JTable#sizeColumnsToFit(int)
     */
    @Override
    public void sizeColumnsToFit(final int resizingColumn) {
    }

}
