/*
 * Opens the edit dialog for the selected script, then refreshes the owner's list so edits made
 * there appear. Nothing happens when no script is selected.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAndRefreshListener implements ActionListener
{
	private CardListPanel owner;


	SelectAndRefreshListener(CardListPanel owner)
	{
		super();
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		ScriptItem scriptItem;
		if((scriptItem = (ScriptItem) owner.scriptList.getSelectedValue()) != null)
		{
			EditScriptDialog.show(scriptItem);
			owner.refreshList();
		}
	}
}
