/*
 * A handler that refreshes the report view's currently selected table row.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAction2 implements ActionListener
{
	private ReportView owner;
	
	
	/**
	 * Constructs the object
	 */
	RefreshAction2(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	public final void actionPerformed(ActionEvent e)
	{
		// With no selection, getSelectedRow returns -1, and that value is passed on unchanged.
		ReportView.refreshRow(owner, owner.table.getSelectedRow());
	}

}
