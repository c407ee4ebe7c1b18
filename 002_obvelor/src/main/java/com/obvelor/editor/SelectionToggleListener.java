package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionToggleListener implements ActionListener {
	private DeckView editor;
	
	SelectionToggleListener(DeckView editor) {
		this.editor = editor;
	}
	
	/**
	 * Keeps numbering visibility in step with the numbering toggle's selected state.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.editor.setNumberingVisible(editor.numberingToggle.isSelected());
	}
}
