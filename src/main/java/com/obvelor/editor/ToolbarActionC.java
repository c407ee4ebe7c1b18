/*
 * Toolbar listener that calls CardActions.tryCutCard with the owner, selected item and context of
 * its CardActions2. The selection is read at click time, not at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionC implements ActionListener {
	private CardActions2 actions;

	/**
	 * @param actions
	 */
	ToolbarActionC(CardActions2 actions) {
		this.actions = actions;
	}
	
	/**
	 * Action-listener
	 * 
	 * @param e
	 */
	public final void actionPerformed(ActionEvent e) {
		CardActions.tryCutCard(this.actions.getOwner(), this.actions.getSelectedItem(), this.actions.context);
	}
}
