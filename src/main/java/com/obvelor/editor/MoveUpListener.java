package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*  An <code>ActionListener</code> that forwards to the menu-bar.
*/

final class MoveUpListener implements ActionListener
{
	/** The menu-bar. */
	private ActionTarget target;

	/**
	*  Creates a <code>MoveUpListener</code>
	*  for the specified <code>MenuBar</code>.
	*/

	MoveUpListener(ActionTarget target)
	{
		this.target = target;
	}

	/**
	*  Responds to an event.
	*/

	public final void actionPerformed(ActionEvent evt)
	{
		// Ignores the event's details and always calls moveUp on the menu-bar.
		target.moveUp();
	}
}
