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
	 * Refreshes the window's editor each time the action fires.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		window.editor.reloadDocument();
	}
}
