/*
 * Moves the item in the table's last cell to the position cellBelow returns, shifted further by
 * the history flags, by calling dropElement.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

final class NextCellAction2 extends ActionHandler
{
	private SpreadsheetTable project;

	NextCellAction2(SpreadsheetTable table)
	{
		super(table);
		this.project = table;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		IntPair from = this.project.getLastCell();
		if (from.equals(SpreadsheetTable.NO_CELL))
			return;
		TreeItem l = (TreeItem) this.project.getModel().getValueAt(from.row, from.column);

		IntPair now = SpreadsheetTable.cellBelow(this.project);
		if (now.equals(SpreadsheetTable.NO_CELL))
			return;

		CardFlags entry = this.project.getProject().getHistory();
		// Example: last cell (2,1), cellBelow (3,1); movable with auto-numbering gives row 4, and
		// when not the last row column 2, whose current value is passed to dropElement; otherwise
		// the value is null.
		if (entry.isMovable() && (this.project.getModel2().isAutoNumbered() || entry.isLastColumn()))
			now.row++;

		Object value = null;
		if (!entry.isLastRow())
		{
			now.column++;
			value = this.project.getModel().getValueAt(now.row, now.column);
		}

		this.project.dropElement(this.project.getProject(), l, now.row, now.column, value, false);
	}
}
