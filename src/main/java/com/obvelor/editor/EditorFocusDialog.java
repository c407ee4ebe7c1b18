/*
 * A FlagDialog whose default focus goes to the supplied TitleLabel, with its caret moved to the
 * start.
 */
package com.obvelor.editor;

import java.awt.Frame;

final class EditorFocusDialog extends FlagDialog {

	private TitleLabel editor;

	EditorFocusDialog(FlagsPanel outer, Frame owner, TitleLabel standard) {
		super(owner);
		editor = standard;
	}

	@Override
	public final void focusDefault() {
		editor.setCaretPosition(0);
		editor.requestFocus();
	}

}
