/*
 * Forwards a menu or button action to the target's closeProject, but only while the application
 * frame is a focus cycle root.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseProjectListener implements ActionListener {

	private ActionTarget listener;

	CloseProjectListener(ActionTarget listener) {
		this.listener = listener;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if(!Snc.getFrame().isFocusCycleRoot()) return;
		listener.closeProject();
	}

}
