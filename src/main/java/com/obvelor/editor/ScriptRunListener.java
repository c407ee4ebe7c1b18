/*
 * Action listener that passes the owner's project and deck, plus only the last element of its
 * selectedCards array, to CardActions.addIfFree.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScriptRunListener implements ActionListener {
	private CardActions2 owner;
	
	ScriptRunListener(CardActions2 owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		CardActions.addIfFree(this.owner.getProject(), this.owner.getDeck(), 
				this.owner.selectedCards[this.owner.selectedCards.length - 1]);
	}
}
