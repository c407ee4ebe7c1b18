package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Link;

final class CardAddListener implements ActionListener
{
	private Link card;

	private MainWindow owner;


	CardAddListener(MainWindow owner, Link card)
	{
		super();
		this.owner = owner;
		this.card = card;
	}


	/**
	 * Adds the card reference before the edit command is built and run. The save is scheduled
	 * last, after reselecting and refreshing.
	 */
	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.selectedItem.addReference(card);
		owner.getSelected().execute(new SncEvent(this, owner.owner.getProject(), owner.selectedItem, 1));
		owner.owner.getProject().select(owner.owner.selectedCard);
		owner.getSelected().refresh(owner.owner.getProject());
		owner.owner.schedule(new RowEvent(this, owner.getSelected(), owner.owner.getProject(), 0));
	}
}
