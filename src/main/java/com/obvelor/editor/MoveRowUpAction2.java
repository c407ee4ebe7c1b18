/*
 * Moves the selected row of a sort panel's table up by one place, and keeps the moved row
 * selected.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveRowUpAction2 implements ActionListener
{
	private SortPanel2 owner;
	
	/**
	 * Constructs the object
	 */
	MoveRowUpAction2(SortPanel2 panel)
	{
		super();
		owner = panel;
	}
	
	
	/**
	 * Implements the handler.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		int index = owner.table.getSelectedRow();
		
		// Row 0 cannot move up, and with no selection the index is -1, so both cases do nothing.
		if (index > 0 && index < owner.table.getRowCount())
		{
			// The child is fetched before setIndex is called on the root, and is then inserted one
			// place higher.
			TreeItem item = SortPanel2.getRootItem(owner).getChildAt(index);
			SortPanel2.getRootItem(owner).setIndex(index);
			SortPanel2.getRootItem(owner).insertChild(item, index - 1);
			((ItemTableModel2)owner.table.getModel()).fireTableDataChanged();
			// After the full data-changed event, the selection follows the row to index - 1.
			owner.table.setRowSelectionInterval(index - 1, index - 1);
		}
	}

}
