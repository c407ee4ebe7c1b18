/*
 * Action listener bound to one ActionTarget, which is set at construction. Every event it receives
 * calls that target's refresh and ignores the event itself.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameRefreshAction implements ActionListener {
	private ActionTarget frame;

	MainFrameRefreshAction(ActionTarget frame) {
		this.frame = frame;
	}

	/**
	 * Forwards to ActionTarget.refresh for this frame.
	 */
	public final void actionPerformed(ActionEvent event) {
		this.frame.refresh();
	}
}
