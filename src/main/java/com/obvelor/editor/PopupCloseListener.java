/*
 * Hides the suggestion popup whenever a mouse button is pressed on a component this listener is
 * registered with.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupCloseListener extends MouseAdapter
{
	private SuggestionPopup popup;
	
	PopupCloseListener(SuggestionPopup popup)
	{
		super();
		this.popup = popup;
	}

	@Override
	public final void mousePressed(final MouseEvent e)
	{
		popup.hide();
	}
}
