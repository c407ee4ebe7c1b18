package com.obvelor.editor;

import javax.swing.JTable;

/**
 * Table that does not resize its columns to fit.
 */
final class FixedWidthTable extends JTable {

  FixedWidthTable(ColorPalettePanel colorPalettePanel, Object[][] data, Object[] headers) {
    super(data, headers);
  }

  /**
   * The empty override keeps column widths as set instead of fitting them.
   */
  @Override
  public final void sizeColumnsToFit(int resizingColumn) {
  }

}
