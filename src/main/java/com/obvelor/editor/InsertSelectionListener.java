/*
 * Toggles strike-through on the editor's selection using the history's strike-through and
 * no-strike-through styles over start..end, then returns focus to the editor.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertSelectionListener implements ActionListener
{

	private CardEditorPanel window;

	InsertSelectionListener(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	public final void actionPerformed(ActionEvent e)
	{
		int pos = this.window.editor.getSelectionStart();
		this.window.editor
				.applyAttributes(pos,
						this.window.editor.getSelectionEnd() - pos,
						this.window.selectedSheet.getHistory().strikeThroughStyle,
						this.window.selectedSheet.getHistory().noStrikeThroughStyle);
		this.window.editor.requestFocus();
	}
}
