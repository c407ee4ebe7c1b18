/*
 * Runnable that moves keyboard focus to the DeckEditor's input field when it runs.
 */
package com.obvelor.grid;

final class FocusEditorTask2 implements Runnable
{
	private DeckEditor editor;
	
	FocusEditorTask2( DeckEditor editor0 )
	{
		editor = editor0;
	}
	
	public final void run()
	{
		editor.inputField.requestFocus();
	}
}
