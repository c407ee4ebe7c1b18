/*
 * Forwards each action to the owner's copySelected; the event itself is not read.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyListener implements
		ActionListener {
	private ActionTarget owner;

	CopyListener(ActionTarget target) {
		owner = target;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.copySelected();
	}
}
