package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This action applies the background style pair of the project's format to the
 * current selection.
 */
final class ApplyFormatAction extends AbstractAction {

	private TextEditor editor;

	ApplyFormatAction(TextEditor editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent ev) {
		if(editor.model!=null) {
			int mark = editor.getSelectionStart();
			// Does nothing without a project. Start 12 and end 12 give length 0; start 5 and end 9
			// give length 4.
			editor.applyAttributesSplit(mark,editor.getSelectionEnd()-mark,editor.model.getHistory().backgroundStyle, editor.model.getHistory().whiteBackground, true);
		}
	}

}
