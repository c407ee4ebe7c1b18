package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction2 extends AbstractAction
{
	private ActionTarget target;

	CloseAction2(Context context, ActionTarget target)
	{
		super();
		this.target = target;
	}


	/**
	 * Prints the project through the target.
	 */
	public final void actionPerformed(ActionEvent actionEvent)
	{
		target.printProject();
	}
}
