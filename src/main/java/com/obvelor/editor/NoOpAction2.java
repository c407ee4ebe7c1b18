package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that does nothing; the table passed in is never stored.
 */
final class NoOpAction2 extends AbstractAction
{
	/**
	 * Constructs an action that does nothing.
	 */
	NoOpAction2(CardTable table)
	{
		super();
	}
	
	
	public final void actionPerformed(ActionEvent e)
	{
	}

}
