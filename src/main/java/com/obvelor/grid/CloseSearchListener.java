package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener tied to the close button in the results panel.
 * 
 * @see SearchPanel
 */
final class CloseSearchListener implements ActionListener
{
	private SearchPanel panel;

	/**
	 * The standard constructor.
	 * 
	 * @param panel the search panel
	 */
	CloseSearchListener(SearchPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// The flag is set before the event is fired because code 12 handlers read isSearchVisible.
		this.panel.project.setSearchVisible(false);

		this.panel.project.fireActionCommand(new ActionCommand(this, this.panel.project, 12));
	}
}
