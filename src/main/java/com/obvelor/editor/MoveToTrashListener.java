/*
 * Forwards each action to the target's trashSelected without reading the event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveToTrashListener implements
		ActionListener {
	private ActionTarget owner;

	MoveToTrashListener(ActionTarget target) {
		owner = target;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.trashSelected();
	}
}
