package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the target's selection on any action event.
 */
final class ThirdActionListener implements
		ActionListener {
	private ActionTarget owner;

	ThirdActionListener(ActionTarget target) {
		owner = target;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.copySelected();
	}
}
