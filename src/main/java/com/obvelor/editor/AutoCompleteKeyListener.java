/*
 * Drives a suggestion popup from typed keys: Enter picks the lead-selected entry and closes the
 * popup, Escape just closes it, and any other character narrows the selection by prefix.
 */
package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class AutoCompleteKeyListener extends KeyAdapter
{
	private SuggestionPopup popup;
	
	AutoCompleteKeyListener(SuggestionPopup popup)
	{
		super();
		this.popup = popup;
	}

	@Override
	public final void keyTyped(final KeyEvent e)
	{
		// Enter with no lead selection still returns early, so it is never passed to the prefix
		// search.
		if (e.getKeyChar() == '\n')
		{
			int idx = popup.list.getLeadSelectionIndex();
			if (idx >= 0)
			{
				Object item = popup.list.getModel().getElementAt(idx);
				SuggestionPopup.fireValueChosen(popup, item);
				popup.hide();
				SuggestionPopup.fireDismissed(popup, e);
			}
			return;
		}
		
		if (e.getKeyChar() == '\u001b')
		{
			popup.hide();
			SuggestionPopup.fireDismissed(popup, e);
			return;
		}
		
		popup.selectByPrefix(String.valueOf(e.getKeyChar()));
	}
}
