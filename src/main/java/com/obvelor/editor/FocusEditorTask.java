package com.obvelor.editor;

final class FocusEditorTask implements Runnable
{
	private DeckDialog owner;
	
	
	/**
	 * Constructs the object
	 */
	FocusEditorTask(DeckDialog dialog)
	{
		super();
		owner = dialog;
	}
	
	
	/**
	 * Selects all text in the editor and focuses it.
	 */
	public final void run()
	{
		// Caret at 0 sets the mark, so moving it to the end then selects all the text.
		owner.panel.findField.setCaretPosition(0);
		owner.panel.findField.moveCaretPosition(owner.panel.findField.getText().length());
		owner.panel.findField.requestFocus();
	}

}
