/*
 * Action listener holding one ItemPopupMenu3, set at construction; each event calls that menu's
 * printSelected, and nothing from the event itself is read.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener2 implements ActionListener
{
	private ItemPopupMenu3 owner;


	RefreshListener2(ItemPopupMenu3 owner, DeckBrowserPanel handler)
	{
		super();
		this.owner = owner;
	}


	/**
	 * Delegates every action to the owning popup menu.
	 */
	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.printSelected();
	}
}
