package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * This focus listener refreshes the editor's highlights when the editor loses
 * focus.
 */
final class EditorFocusListener3 implements FocusListener {

	private TextEditor editor;

	EditorFocusListener3(TextEditor editor) {
		this.editor = editor;
	}

	/**
	 * Nothing happens on focus gain. Highlights refresh only when focus is lost.
	 */
	public final void focusGained(FocusEvent e) {
	}

	public final void focusLost(FocusEvent e) {
		editor.refreshHighlights();
	}

}
