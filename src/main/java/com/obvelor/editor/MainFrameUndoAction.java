/*
 * Action listener bound to one ActionTarget. Each fired event calls that target's showNext and
 * ignores the event's details.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameUndoAction implements ActionListener {
	private ActionTarget frame;

	MainFrameUndoAction(ActionTarget frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		// Forwards to ActionTarget.showNext for this frame.
		this.frame.showNext();
	}
}
