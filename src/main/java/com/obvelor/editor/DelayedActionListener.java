/*
 * Action listener that selects the index fixed at construction in the window of its
 * EditorToggleButton each time it fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelayedActionListener implements ActionListener {
	private EditorToggleButton owner;
	private int index;
	
	DelayedActionListener(EditorToggleButton owner, TextEditPanel panel, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	public final void actionPerformed(ActionEvent e) {
		this.owner.window.selectItem(this.index);
	}
}
