package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionToggleListener implements ActionListener {
	private DeckView editor;
	
	SelectionToggleListener(DeckView editor) {
		this.editor = editor;
	}
	
	/**
	 * Shows or hides the element numbering as the numbering toggle is selected.
	 */
	public final void actionPerformed(ActionEvent e) {
		DeckView.applyShowNumbering(editor, editor.numberingToggle.isSelected());
	}
}
