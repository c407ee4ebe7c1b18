/*
 * Array-backed table for the favorites grid; the empty sizeColumnsToFit override keeps column
 * widths unchanged.
 */
package com.obvelor.grid;

import javax.swing.JTable;

final class FavoritesTable extends JTable
{
	FavoritesTable(ColorPalettePanel gridViewPanel, Object[][] nl, Object[] ss)
	{
		super(nl, ss);
	}

	public final void sizeColumnsToFit(int resizingColumn)
	{
	}
}
