package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An AbstractAction, so it can be used wherever an Action is expected.
 */
final class FourthActionListener extends
		AbstractAction {
	private ActionTarget owner;

	FourthActionListener(ActionTarget target) {
		super();
		owner = target;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.cutSelected();
	}
}
