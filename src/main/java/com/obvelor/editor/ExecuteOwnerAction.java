/*
 * Action listener that ignores the event and calls execute on its owner each time it fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecuteOwnerAction implements ActionListener {
	private ItemActions owner;

	ExecuteOwnerAction(ItemActions owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		this.owner.execute();
	}
}
