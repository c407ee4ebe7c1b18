/*
 * Binds a Swing control to an ActionTarget, so that triggering the control makes the target assign
 * a color; the event's source and command are never read.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssignColorListener implements ActionListener {

	/**
	 * Set only by the constructor; if it is null, each action throws a NullPointerException.
	 */
	private ActionTarget					owner;

	AssignColorListener(ActionTarget owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		// Passes the action to the owner's assignColor.
		owner.assignColor();
	}
}
