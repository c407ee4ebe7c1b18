/*
 * On any mouse press, asks the editor window to toggle its notes, but only when its card has
 * content; a press on an empty card does nothing.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ConditionalMouseAdapter extends MouseAdapter
{

	private CardEditorPanel window;

	ConditionalMouseAdapter(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	@Override
	public final void mousePressed(MouseEvent e)
	{
		if (this.window.card.hasContent())
		{
			this.window.toggleNotes();
		}
	}
}
