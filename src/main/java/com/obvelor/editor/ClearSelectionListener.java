/*
 * Action listener tied to the one CardListPanel passed at construction; each event calls the
 * static EditScriptDialog.show first and only then that panel's refreshList.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSelectionListener implements ActionListener
{
	private CardListPanel owner;

	ClearSelectionListener(CardListPanel owner)
	{
		super();
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		// Shows no item, then refreshes the list.
		EditScriptDialog.show((ScriptItem) null);
		owner.refreshList();
	}
}
