/*
 * Dialog whose focusDefault puts the caret at the start of the title editor and gives that editor
 * the focus.
 */
package com.obvelor.editor;

import java.awt.Frame;

final class FieldDialog extends FlagDialog {

	private TitleLabel	editor;

	FieldDialog(ItemActions owner, Frame frame, TitleLabel editor) {
		super(frame);
		this.editor = editor;
	}

	public final void focusDefault() {
		editor.setCaretPosition(0);
		editor.requestFocus();
	}
}// end FieldDialog.java
