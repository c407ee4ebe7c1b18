/*
 * Exposes a project's items as a sparse grid where only cells at odd rows and odd columns can hold
 * an item. A cell's item is found by comparing the item's format span (label panel mode) or style
 * span with the cell coordinates. Grid size comes from the base size, and the history flags switch
 * to the long dimensions only in label panel mode: long columns when transposed and long rows when
 * rows are extended.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.IntRange;

import java.util.ArrayList;

public final class KeywordGridModel extends ItemTableModel2
{
	private CardFlags options;
	
	private int columnCountShort = 53;
	private int rowCountShort = 53;
	private int columnCountLong = 105;
	private int rowCountLong = 105;
	
	/**
	 * Size n gives 2n+1 short and 4n+1 long; for n = 26 that is 53 and 105, the defaults.
	 */
	public final void setBaseSize(int size)
	{
		columnCountShort = (size << 1) + 1;
		rowCountShort = columnCountShort;
		columnCountLong = (size << 2) + 1;
		rowCountLong = columnCountLong;
	}

	/** setBaseSize under the name DeckView calls, with the project's lane count. */
	public final void setItem(int size)
	{
		setBaseSize(size);
	}
	
	public KeywordGridModel(final ElementState item)
    {
        super(item);
    }

	public final int getColumnCount()
	{
		if (this.getBackend().getHistory().isLabelPanel() &&
			this.getBackend().getHistory().isTransposed())
		{
			return columnCountLong;
		}
		return columnCountShort;
	}
	
	@Override
	public final int getRowCount2()
	{
		// With 53 columns this gives (53 - 2) / 2 = 25.
		return (getColumnCount() - 2) / 2;
	}
	
	public final int getRowCount()
	{
		if (this.getBackend().getHistory().isLabelPanel() &&
			this.getBackend().getHistory().isRowsExtended())
		{
			return rowCountLong;
		}
		return rowCountShort;
	}
	
	public final Object getValueAt(final int row, final int col)
	{
		if (row == 0 && col < 0)
		{
			return null;
		}
		// Even rows hold no items.
		if (IntRange.isDivisible(row, 2))
		{
			return null;
		}

		options = this.getBackend().getHistory();
		// Even columns hold no items.
		if (IntRange.isDivisible(col, 2))
		{
			return null;
		}
		// Skip padding columns.
		if (col >= (getRowCount2() * 2) + 2)
		{
			// With getRowCount2 at 25 the limit is 52, so only odd columns 1 to 51 are searched.
			return null;
		}

		if (this.getItem() != null)
		{
			Span region;
			// Transposed grids swap the coordinates, so the span is built as (col, row).
			if (options.isTransposed())
			{
				region = new Span(col, row);
			}
			else
			{
				region = new Span(row, col);
			}
			// The first entry whose span equals the cell is returned; later entries with the same
			// span are never reached.
			for (final TreeItem sceneItem : (ArrayList<TreeItem>)this.getItem().getEntries())
			{
				if (options.isLabelPanel())
				{
					if (sceneItem.getFormat() != null && sceneItem.getFormat().equals(region))
					{
						return sceneItem;
					}
				}
				else
				{
					if (sceneItem.getStyle() != null && sceneItem.getStyle().equals(region))
					{
						return sceneItem;
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public final void setValueAt(final Object value, final int row, final int col)
	{
		
	}
}
