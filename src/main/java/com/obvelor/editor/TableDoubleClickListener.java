package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableDoubleClickListener extends MouseAdapter
{
	private SortPanel3 panel;
	
	TableDoubleClickListener(SortPanel3 panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(final MouseEvent e)
	{
		int row = this.panel.table.getSelectedRow();
		
		// Guards against no selection and against a selection past the model's rows.
		if (row < 0 || row >= this.panel.table.getModel().getRowCount())
		{
			return;
		}
		
		TreeItem child = ((TreeItem)this.panel.table.getModel().getValueAt(row, 0));
		if (child == null)
		{
			return;
		}
		
		// Single clicks only select. A double click makes the child the parent state's current item,
		// records that state in the host, then dispatches event 0.
		if (e.getClickCount() == 2)
		{
			this.panel.getParentState().setCurrent(child);
			this.panel.getHost().recordState(this.panel.getParentState());
			this.panel.getHost().dispatch(new RowEvent(
				this, this.panel.getHost(), this.panel.getParentState(), 0));
		}
	}
}
