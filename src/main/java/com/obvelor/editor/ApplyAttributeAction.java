package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This action applies the italic style pair of the project's format to the
 * current selection.
 */
final class ApplyAttributeAction extends AbstractAction {

	private TextEditor editor;

	ApplyAttributeAction(TextEditor editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent ev) {
		if(editor.model!=null) {
			int start = editor.getSelectionStart();
			// Does nothing without a project. A selection from 5 to 9 gives start 5 and length 4;
			// a bare caret gives 0.
			editor.applyAttributes(start, editor.getSelectionEnd()-start, editor.model.getHistory().italicStyle, editor.model.getHistory().plainStyle);
		}
	}

}
