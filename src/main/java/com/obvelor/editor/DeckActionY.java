package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls redo on its target; the context is not kept.
 */
final class DeckActionY extends AbstractAction {
	private ActionTarget target;

	DeckActionY(Context context, ActionTarget target) {
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		this.target.showParent();
	}
}
