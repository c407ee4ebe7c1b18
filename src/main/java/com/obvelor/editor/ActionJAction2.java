/*
 * A Swing action that cancels its deck dialog whenever it fires, for example when bound to a key
 * or button.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ActionJAction2 extends AbstractAction
{
	private DeckDialog owner;
	
	/**
	 * Constructs the object
	 */
	ActionJAction2(DeckDialog deckDialog)
	{
		super();
		owner = deckDialog;
	}
	
	
	/**
	 * Implements the action handler.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// The dialog decides what cancelling undoes and whether it closes.
		owner.cancel();
	}

}
