package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Reopens the last project through the menu bar. The key bindings argument is not kept.
 */
final class SecondaryAction extends AbstractAction {
	private ActionTarget owner;
	SecondaryAction(Context ks, ActionTarget pb) {
		super();
		owner = pb;
	}
	public final void actionPerformed(ActionEvent ev) {
		owner.openLastProject();
	}
}
