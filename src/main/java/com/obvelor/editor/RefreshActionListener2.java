package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the context menu's Add New Reference. The second constructor argument is not kept.
 */
final class RefreshActionListener2 implements ActionListener {
	private ReferenceContextMenu owner;
	RefreshActionListener2(ReferenceContextMenu menu1, CardEditorPanel menu2) {
		this.owner = menu1;
	}
	public final void actionPerformed(ActionEvent ev) {
		ReferenceContextMenu.addNewReference(owner);
	}
}
