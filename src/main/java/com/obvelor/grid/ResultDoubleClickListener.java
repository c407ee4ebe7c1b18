package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens for a double-click in the search panel's split pane and hides the
 * search results.
 */
final class ResultDoubleClickListener extends MouseAdapter
{
	private SearchPanel panel;

	/**
	 * The standard constructor.
	 * 
	 * @param panel the search panel
	 */
	ResultDoubleClickListener(SearchPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mouseClicked(MouseEvent e)
	{
		// Only a click count of exactly 2 hides the results; a triple click has a count of 3 and
		// does nothing.
		if (e.getClickCount() == 2)
		{
			Theme project = this.panel.project;
			// The flag is set before the event is fired because code 12 handlers read
			// isSearchVisible.
			project.setSearchVisible(false);
			project = this.panel.project;
			project.fireActionCommand(new ActionCommand(this, project, 12));
		}
	}
}
