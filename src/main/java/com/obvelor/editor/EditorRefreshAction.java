package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditorRefreshAction extends AbstractAction {

	private TextEditor editor;

	EditorRefreshAction(TextEditor editor) {
		this.editor = editor;
	}

	/**
	 * Opens the Project Find & Replace dialog (the find the program has) on every invocation.
	 */
	public final void actionPerformed(ActionEvent ev) {
		Snc.getMainMenuBar().showFindReplace();
	}

}
