/*
 * A handler that opens the add-related-cards dialog for the report view's current card and then
 * refreshes the view.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RebuildAction implements ActionListener
{
	private ReportView owner;
	
	
	/**
	 * Constructs the object
	 */
	RebuildAction(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	/**
	 * Implements the handler.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		AddRelatedCardsDialog.show(owner.project, owner.getElementState(), owner.card);
		// The refresh runs after show returns, so the view picks up whatever the dialog changed.
		owner.refreshView();
	}

}
