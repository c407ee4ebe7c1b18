package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadScriptsListener implements ActionListener {
	private CardActions2 owner;
	
	ReloadScriptsListener(CardActions2 owner) {
		this.owner = owner;
	}
	
	/**
	 * Delegates every event to the owner's reloadScripts.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.owner.reloadScripts();
	}
}
