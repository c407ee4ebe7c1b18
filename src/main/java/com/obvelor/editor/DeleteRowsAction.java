/*
 * Cuts every selected card from a report view's table, then selects the nearest surviving row and
 * shows its card.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteRowsAction implements ActionListener
{
	
	private ReportView owner;
	
	
	/**
	 * Constructs the object
	 */
	DeleteRowsAction(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	/**
	 * Implements the action handler.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		int row = -1;
		int[] rows = owner.table.getSelectedRows();
		
		// Walking from the highest selected row down means that if a cut removes a row, the lower
		// indices still to be visited do not shift.
		for (int n=rows.length-1; n >= 0; n--)
		{
			row = rows[n];
			CardActions.tryCutCard(owner.project, owner.getElementState(), owner.root.getChildAt(row));
		}
		
		// After the loop, row holds the lowest selected index, or -1 if nothing was selected. For
		// example, if rows 3 and 4 of 5 are cut, 3 rows remain and row becomes min(3, 2) = 2.
		row = Math.min(row, owner.table.getRowCount() - 1);
		
		if (row >= 0)
		{
			owner.table.setRowSelectionInterval(row, row);
			TreeItem item = owner.root.getChildAt(row);
			ReportView.showCard(owner, item);
		}
	}

}
