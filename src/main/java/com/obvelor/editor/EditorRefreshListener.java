package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorRefreshListener implements ActionListener
{

	private CardEditorPanel window;

	EditorRefreshListener(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	/**
	 * Opens the Project Find & Replace dialog each time the action fires.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		Snc.getMainMenuBar().showFindReplace();
	}
}
