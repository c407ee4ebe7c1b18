/*
 * Swing action that forwards every activation to its target's showFindReplace; the context
 * argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FindReplaceAction extends AbstractAction {
	private ActionTarget target;

	FindReplaceAction(Context context, ActionTarget target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		this.target.showFindReplace();
	}
}
