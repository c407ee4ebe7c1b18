/*
 * Swing action that forwards every activation to its target's showParent; the context argument is
 * not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ShowParentAction extends AbstractAction {
	private ActionTarget target;

	ShowParentAction(Context context, ActionTarget target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		this.target.showParent();
	}
}
