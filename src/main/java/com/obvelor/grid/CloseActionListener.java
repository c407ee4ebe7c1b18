package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener tied to the close button in the search row of the search
 * panel.
 * 
 * @see SearchPanel
 */
final class CloseActionListener implements ActionListener
{
	private SearchPanel panel;

	/**
	 * The standard constructor.
	 * 
	 * @param panel the search panel
	 */
	CloseActionListener(SearchPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// This is the same manager close that the window close listeners call.
		this.panel.project.getManager().close();
	}
}
