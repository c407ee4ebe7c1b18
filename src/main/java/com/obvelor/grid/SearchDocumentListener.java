package com.obvelor.grid;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The listener for search edits.
 * 
 * @see com.obvelor.grid.SearchPanel
 */
final class SearchDocumentListener implements DocumentListener
{
	private SearchPanel panel;

	/**
	 * The standard constructor.
	 * 
	 * @param panel the SearchPanel
	 */
	SearchDocumentListener(SearchPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * @see DocumentListener#changedUpdate(DocumentEvent)
	 */
	public final void changedUpdate(DocumentEvent e)
	{
		// Insert, remove and attribute changes all run the same emptiness check.
		this.onTextChanged(e);
	}

	/**
	 * @see DocumentListener#insertUpdate(DocumentEvent)
	 */
	public final void insertUpdate(DocumentEvent e)
	{
		this.onTextChanged(e);
	}

	/**
	 * @see DocumentListener#removeUpdate(DocumentEvent)
	 */
	public final void removeUpdate(DocumentEvent e)
	{
		this.onTextChanged(e);
	}

	/**
	 * Checks if the search document is blank and, if so, shows an empty label
	 * in place of the results table.
	 * 
	 * @param e the event
	 */
	private void onTextChanged(DocumentEvent e)
	{
		// Only empty text swaps in the blank label. Non-empty text leaves the viewport as it is
		// until the next search runs.
		if (e.getDocument().getLength() == 0)
		{
			this.panel.tableScroll.getViewport().removeAll();
			this.panel.tableScroll.getViewport().add(this.panel.emptyLabel);
		}
	}
}
