package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards every trigger to the target's flagSelected.
 */
final class FlagItemAction extends AbstractAction {
	private ActionTarget owner;
	
	FlagItemAction(Context context, ActionTarget target) {
		this.owner = target;
	}
	
	public final void actionPerformed(ActionEvent e) {
		this.owner.flagSelected();
	}
}
