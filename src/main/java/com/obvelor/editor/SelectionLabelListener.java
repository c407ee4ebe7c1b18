/*
 * Shows the selected script's path in the owner's text field whenever the list selection changes.
 * When the selection becomes empty, the previous path stays displayed.
 */
package com.obvelor.editor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionLabelListener implements ListSelectionListener
{
	private CardListPanel owner;


	SelectionLabelListener(CardListPanel owner)
	{
		super();
		this.owner = owner;
	}


	public final void valueChanged(ListSelectionEvent listSelectionEvent)
	{
		ScriptItem scriptItem;
		if((scriptItem = (ScriptItem) owner.scriptList.getSelectedValue()) != null)
		{
			owner.scriptText.setText(scriptItem.getScriptPath());
		}
	}
}
