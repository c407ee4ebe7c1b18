/*
 * Toolbar listener that calls CardActions.selectCard with the owner, selected item and context of
 * its CardActions2, passing false last. The selection is read at click time, not at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionA implements ActionListener {
	private CardActions2 actions;

	/**
	 * @param actions
	 */
	ToolbarActionA(CardActions2 actions) {
		this.actions = actions;
	}
	
	/**
	 * Action-listener
	 * 
	 * @param e
	 */
	public final void actionPerformed(ActionEvent e) {
		CardActions.selectCard(this.actions.getOwner(), this.actions.getSelectedItem(), this.actions.context, false);
	}
}
