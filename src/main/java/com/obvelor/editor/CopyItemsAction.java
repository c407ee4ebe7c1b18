/*
 * Swing action that hands every invocation to its owner's copySelected, so the owner decides what
 * gets copied.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CopyItemsAction extends AbstractAction {

	private ActionTarget					owner;

	CopyItemsAction(ActionTarget owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.copySelected();
	}
}// end CopyItemsAction.java
