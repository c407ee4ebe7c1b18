/*
 * Forwards each action event to a static helper on ItemActions, passing the ItemActions instance
 * captured at construction; the event itself is ignored.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDispatcherListener implements
		ActionListener {
	private ItemActions owner;

	ActionDispatcherListener(ItemActions actions) {
		owner = actions;
	}

	public final void actionPerformed(ActionEvent event) {
		ItemActions.access$1100(owner);
	}
}
