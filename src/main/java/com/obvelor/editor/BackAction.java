package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls goBack on its target; the context is not kept.
 */
final class BackAction extends AbstractAction {
	private ActionTarget target;

	BackAction(Context context, ActionTarget target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		this.target.goBack();
	}
}
