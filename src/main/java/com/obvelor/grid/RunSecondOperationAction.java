package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the item cut operation for the host's current node.
 * 
 * @see EditorHost
 */
final class RunSecondOperationAction implements ActionListener
{
	private Selection selection;
	private EditorHost host;

	/**
	 * The standard constructor.
	 */
	RunSecondOperationAction(EditorHost host, Selection selection)
	{
		this.host = host;
		this.selection = selection;
	}

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// currentNode is read each time the action fires, not when it is built. It is wrapped in a
		// one-element array.
		ItemActions.cutItems(this.host.getWorkspace(), this.selection, new DeckNode[] {this.host
				.currentNode});
	}
}
