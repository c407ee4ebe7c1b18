/*
 * On a double-click in a sort panel's table, makes the selected row's item the current card and
 * announces the change.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RowDoubleClickListener extends MouseAdapter
{
	
	private SortPanel2 owner;
	
	
	/**
	 * Constructs the object
	 */
	RowDoubleClickListener(SortPanel2 panel)
	{
		super();
		owner = panel;
	}
	
	
	/**
	 * Implements the handler.
	 */
	public final void mouseClicked(MouseEvent event)
	{
		int row = owner.table.getSelectedRow();
		
		// The selected row is checked against the model's row count before its value is read.
		if (row >= 0 && row < owner.table.getModel().getRowCount())
		{
			TreeItem value = (TreeItem)owner.table.getModel().getValueAt(row, 0);
			
			if (value == null)
			{
				// Rows with no item are ignored.
				return;
			}
			
			// Single clicks only select the row, and only a click count of 2 opens the card.
			if (event.getClickCount() == 2)
			{
				owner.settings.setCard(value);
				owner.session.recordState(owner.settings);
				// Event kind 0 is fired after the state is recorded, so listeners read the new
				// card.
				owner.session.fireEvent(new RowEvent(this, owner.session, owner.settings, 0));
			}
		}
	}

}
