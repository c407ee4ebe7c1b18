/*
 * A JTable over fixed data whose sizeColumnsToFit does nothing, so the columns keep their widths.
 */
package com.obvelor.editor;

import javax.swing.JTable;

final class ColorTable extends JTable {
	ColorTable(ColorPalettePanel panel, Object[][] data, Object[] header) {
		super(data, header);
	}
	@Override
	public final void sizeColumnsToFit(int resizingColumn) {
	}
}
