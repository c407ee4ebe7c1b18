package com.obvelor.grid;

import java.awt.Frame;

/**
 * Dialog for editing the text of a flag.
 *
 */
final class NoteEditDialog extends FormDialog {
	private NoteTextArea editor;

	NoteEditDialog(FlagListPanel thePanel,
	               Frame theFrame,
	               NoteTextArea thePane) {
		super(theFrame);
		editor = thePane;
	}

	@Override
	public final void focusText() {
		// The caret goes to the start of the text, not to its end.
		editor.setCaretPosition(0);
		editor.requestFocus();
	}
}
