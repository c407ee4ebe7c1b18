/*
 * Action listener that passes the owner's project, deck and selected cards to
 * CardActions.insertCardsBefore each time it fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScriptRunLastListener implements ActionListener {
	private CardActions2 owner;
	
	ScriptRunLastListener(CardActions2 owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		CardActions.insertCardsBefore(this.owner.getProject(), 
				this.owner.getDeck(), this.owner.selectedCards);
	}
}
