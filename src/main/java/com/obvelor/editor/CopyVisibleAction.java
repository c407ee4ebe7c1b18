package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that copies the current item through the target's copyCurrent; the context is
 * not kept.
 */
final class CopyVisibleAction extends AbstractAction {
	private ActionTarget target;

	CopyVisibleAction(Context context, ActionTarget target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		this.target.copyCurrent();
	}
}
