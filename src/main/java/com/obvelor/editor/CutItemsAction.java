/*
 * Swing action that, when performed, asks its ActionTarget to cut the current selection; the event
 * is ignored.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CutItemsAction extends
		AbstractAction {
	private ActionTarget owner;

	CutItemsAction(ActionTarget target) {
		super();
		owner = target;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.cutSelected();
	}
}
