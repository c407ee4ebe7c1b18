/*
 * Action listener bound to one ActionTarget. Each fired event calls that target's showParent and
 * ignores the event's details.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameRedoAction implements ActionListener {
	private ActionTarget frame;

	MainFrameRedoAction(ActionTarget frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		// Forwards to ActionTarget.showParent for this frame.
		this.frame.showParent();
	}
}
