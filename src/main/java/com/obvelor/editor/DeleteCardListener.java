/*
 * Deletes the script selected in the owner's list from the settings' script collection once the
 * user confirms, then refreshes the list.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DeleteCardListener implements ActionListener
{
	private WorkspaceSettings model;

	private CardListPanel owner;


	DeleteCardListener(CardListPanel owner, WorkspaceSettings model)
	{
		super();
		this.owner = owner;
		this.model = model;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		ScriptItem scriptItem;
		if((scriptItem = (ScriptItem) owner.scriptList.getSelectedValue()) != null)
		{
			// 0 is JOptionPane.YES_OPTION; No, Cancel or closing the dialog leave the collection
			// and the list unchanged.
			if(JOptionPane.showConfirmDialog(Snc.getFrame(), "Are you sure that you want to permanently delete " + scriptItem.getName() + "?") == 0)
			{
				model.getAppleScripts().remove(scriptItem);
				owner.refreshList();
				return;
			}
		}
	}
}
