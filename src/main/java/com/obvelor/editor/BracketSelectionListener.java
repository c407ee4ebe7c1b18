/*
 * Toggles underline on the editor's selection by passing the history's underline and no-underline
 * styles to applyAttributes over start..end, where the length is 0 with no selection. Focus then
 * returns to the editor.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BracketSelectionListener implements ActionListener
{

	private CardEditorPanel window;

	BracketSelectionListener(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	public final void actionPerformed(ActionEvent e)
	{
		int pos = this.window.editor.getSelectionStart();
		this.window.editor.applyAttributes(pos,
				this.window.editor.getSelectionEnd() - pos,
				this.window.selectedSheet.getHistory().underlineStyle,
				this.window.selectedSheet.getHistory().noUnderlineStyle);
		this.window.editor.requestFocus();
	}
}
