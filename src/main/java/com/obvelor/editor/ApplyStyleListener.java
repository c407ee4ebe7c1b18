/*
 * Applies a style chosen in a style dialog to the editor's selection and, when the dialog is
 * dirty, restyles the whole document. Nothing happens unless the dialog result is OK.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyStyleListener implements ActionListener
{

	private CardEditorPanel window;

	ApplyStyleListener(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	public final void actionPerformed(ActionEvent e)
	{
		StyleChooserDialog dialog = StyleChooserDialog
				.create(this.window.selectedSheet);
		if (dialog.getResult() == StyleChooserDialog.RESULT_OK)
		{
			TextStyle style = dialog.getSelectedStyle();
			// Without a usable style, the selection step is skipped, but the dirty reset below
			// still runs.
			if ((style != null) && (style.getAttributes() != null))
			{
				int pos = this.window.editor.getSelectionStart();
				this.window.editor.applyAttributes(pos,
						this.window.editor.getSelectionEnd() - pos, style
								.getAttributes(),
						this.window.selectedSheet.getHistory().defaultStyle);

				if (dialog.isDirty())
				{
					this.window.editor.refreshHighlights();
				}
				else
				{
					this.window.editor.requestFocus();
				}
			}
			if (dialog.isDirty())
			{
				// With the replace flag true, every character is set to defaultStyle, which drops
				// earlier styling, before the pending highlights are applied again.
				this.window.editor.getStyledDocument().setCharacterAttributes(
						0, this.window.editor.getStyledDocument().getLength(),
						this.window.selectedSheet.getHistory().defaultStyle, true);
				this.window.editor.applyPendingHighlights();

			}
		}
	}
}
