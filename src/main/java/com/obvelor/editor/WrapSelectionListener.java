/*
 * Toggles italic on the editor's selection using the history's italic and plain styles over
 * start..end, then returns focus to the editor.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WrapSelectionListener implements ActionListener
{

	private CardEditorPanel window;

	WrapSelectionListener(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	public final void actionPerformed(ActionEvent e)
	{
		int pos = this.window.editor.getSelectionStart();
		this.window.editor
				.applyAttributes(pos,
						this.window.editor.getSelectionEnd() - pos,
						this.window.selectedSheet.getHistory().italicStyle,
						this.window.selectedSheet.getHistory().plainStyle);
		this.window.editor.requestFocus();
	}
}
