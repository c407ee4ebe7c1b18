package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditorRefreshAction extends AbstractAction {

	private TextEditor editor;

	EditorRefreshAction(TextEditor editor) {
		this.editor = editor;
	}

	/**
	 * Reloads the document on every invocation, with no project check.
	 */
	public final void actionPerformed(ActionEvent ev) {
		editor.reloadDocument();
	}

}
