package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ShortcutAction extends AbstractAction {

	private ActionTarget					owner;

	ShortcutAction(ActionTarget owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Runs the owner's copySelected; the event itself is not read.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.copySelected();
	}
}// end ShortcutAction.java
