/*
 * Handles typing in a report view's table. Enter makes the selected item's grandparent the current
 * element and announces it, while any other plain character opens a type-ahead search beside the
 * selected row.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TypeToSearchListener extends KeyAdapter
{
	
	private ReportView owner;

	
	/**
	 * Constructs the object
	 */
	TypeToSearchListener(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	public final void keyTyped(KeyEvent e)
	{
		// Keys typed with a modifier are left for shortcuts.
		if (e.isAltDown() || e.isControlDown() || e.isMetaDown())
		{
			return;
		}
		
		// Ignore backspace and delete.
		
		if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE || e.getKeyChar() == KeyEvent.VK_DELETE)
		{
			return;
		}
		
		int index = owner.table.getSelectedRow();
		// Typing needs a selected row that holds an item, and without one the key is ignored.
		TreeItem anchor = index < 0 ? null : (TreeItem)owner.table.getModel().getValueAt(index, 0);
		
		if (anchor == null)
		{
			return;
		}
		
		if (e.getKeyChar() == KeyEvent.VK_ENTER)
		{
			// anchor.getParent().getParent() must exist, because it becomes the current element.
			// The state is recorded before event kind 0 is fired.
			owner.getElementState().setCurrent(anchor.getParent().getParent());
			owner.project.recordState(owner.getElementState());
			owner.project.fireEvent(new RowEvent(this, owner.project, owner.getElementState(), 0));
		}
		else
		{
			// The popup is placed 16 pixels in and 12 pixels per row down, so row 3 gives the
			// point (16, 48).
			Point pos = new Point(16, 12 * (index + 1));
			ReportView.showTypeSearch(owner, pos, anchor.getParent().getParent());
		}
	}

}
