/*
 * Action listener that passes the owner's project, deck and selected cards to
 * CardActions.insertCardsAfter each time it fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScriptRunAllListener implements ActionListener {
	private CardActions2 owner;
	
	ScriptRunAllListener(CardActions2 owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		CardActions.insertCardsAfter(this.owner.getProject(), 
				this.owner.getDeck(), this.owner.selectedCards);		
	}
}
