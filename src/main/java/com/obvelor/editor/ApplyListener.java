package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Resets the toolbar panel when an action is fired. */

final class ApplyListener implements ActionListener {
		
		private ToolbarPanel owner;
		
		ApplyListener(ToolbarPanel owner) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Resets the toolbar panel whatever the action source.
			owner.onReset();
		}
		
	}
