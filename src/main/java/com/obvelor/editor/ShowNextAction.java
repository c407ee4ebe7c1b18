/*
 * Swing action that forwards every activation to its target's showNext; the context argument is
 * not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ShowNextAction extends AbstractAction {
	private ActionTarget target;

	ShowNextAction(Context context, ActionTarget target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		this.target.showNext();
	}
}
