/*
 * Swing action that forwards every trigger to printProject on the target given at construction;
 * the context argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PrintProjectAction extends AbstractAction
{
	private ActionTarget target;

	PrintProjectAction(Context context, ActionTarget target)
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
