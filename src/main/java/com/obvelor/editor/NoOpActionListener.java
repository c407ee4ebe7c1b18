/*
 * Action listener whose handler ignores every event, so a control wired to it does nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

		private ToolbarPanel owner;
		
		NoOpActionListener(ToolbarPanel owner) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// No action
		}
		
	}
