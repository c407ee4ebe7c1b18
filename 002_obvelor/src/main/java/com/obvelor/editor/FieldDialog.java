package com.obvelor.editor;

import java.awt.Frame;

final class FieldDialog extends FlagDialog {

	private WrappingTextArea2	editor;

	FieldDialog(ItemActions owner, Frame frame, WrappingTextArea2 editor) {
		super(frame);
		this.editor = editor;
	}

	public final void focusDefault() {
		// Moves the caret to the start of the text before focusing the editor.
		editor.setCaretPosition(0);
		editor.requestFocus();
	}
}// end FieldDialog.java
