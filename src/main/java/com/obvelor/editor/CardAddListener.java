/*
 * Adds a fixed card as a reference of the popup menu's selected item and fires a change event for
 * that item. It then reselects the owner's current card, records the project state and sends the
 * owner a row update so the table is refreshed.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Link;

final class CardAddListener implements ActionListener
{
	private Link card;

	private ItemPopupMenu3 owner;


	CardAddListener(ItemPopupMenu3 owner, Link card)
	{
		super();
		this.owner = owner;
		this.card = card;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.selectedItem.addReference(card);
		owner.getSelected().fireEvent(new SncEvent(this, owner.owner.getProject(), owner.selectedItem, 1));
		owner.owner.getProject().select(owner.owner.selectedCard);
		owner.getSelected().recordState(owner.owner.getProject());
		owner.owner.handleUpdate(new RowEvent(this, owner.getSelected(), owner.owner.getProject(), 0));
	}
}
