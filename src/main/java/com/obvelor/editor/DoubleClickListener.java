/*
 * Opens the script edit dialog for the owner list's selected script when the mouse is pressed with
 * a click count of two or more. With nothing selected it does nothing.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickListener extends MouseAdapter
{
	private CardListPanel owner;

	DoubleClickListener(CardListPanel owner)
	{
		super();
		this.owner = owner;
	}


	@Override
	public final void mousePressed(MouseEvent mouseEvent)
	{
		if(mouseEvent.getClickCount() >= 2)
		{
			ScriptItem scriptItem;
			if((scriptItem = (ScriptItem) owner.scriptList.getSelectedValue()) != null)
			{
				EditScriptDialog.show(scriptItem);
			}

		}
	}
}
