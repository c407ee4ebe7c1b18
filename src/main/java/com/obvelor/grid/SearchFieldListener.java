package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener on the search text field in the panel.
 * 
 * @see com.obvelor.grid.SearchPanel
 */
final class SearchFieldListener implements ActionListener
{
	private SearchPanel panel;

	/**
	 * @param panel the search panel to run the search on
	 */
	SearchFieldListener(SearchPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// Pressing Enter in the field runs the search; typing alone does not.
		this.panel.runSearch();
	}
}
