/*
 * Marks the popup menu's selected item with the INSERTED key, then adds a fixed card as its
 * reference and fires a change event. It then reselects the owner's current card, records the
 * project state and sends the owner a row update, as the plain add action does.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.CardType;

final class CardInsertListener implements ActionListener
{
	private Link card;

	private ItemPopupMenu3 owner;


	CardInsertListener(ItemPopupMenu3 owner, Link card)
	{
		super();
		this.owner = owner;
		this.card = card;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.selectedItem.setKey(CardType.INSERTED);
		owner.selectedItem.addReference(card);
		owner.getSelected().fireEvent(new SncEvent(this, owner.owner.getProject(), owner.selectedItem, 1));
		owner.owner.getProject().select(owner.owner.selectedCard);
		owner.getSelected().recordState(owner.owner.getProject());
		owner.owner.handleUpdate(new RowEvent(this, owner.getSelected(), owner.owner.getProject(), 0));
	}
}
