/*
 * Swing action that calls moveToNewDeck on the ActionTarget given at construction whenever it is
 * triggered.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MoveToNewDeckAction extends AbstractAction {
	private ActionTarget owner;
	
	MoveToNewDeckAction(Context context, ActionTarget target) {
		this.owner = target;
	}
	
	public final void actionPerformed(ActionEvent e) {
		this.owner.moveToNewDeck();
	}
}
