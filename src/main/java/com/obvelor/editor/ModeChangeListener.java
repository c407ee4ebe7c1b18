package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeChangeListener implements ActionListener {
	private DeckView editor;
	
	ModeChangeListener(DeckView editor) {
		this.editor = editor;
	}
	
	/**
	 * Always switches the editor to the column layout (grid level 2), whatever the event.
	 */
	public final void actionPerformed(ActionEvent e) {
		DeckView.applyGridLayout(editor, 2);
	}
}
