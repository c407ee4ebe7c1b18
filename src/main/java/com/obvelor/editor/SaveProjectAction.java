/*
 * Swing action whose every firing saves the project through the ActionTarget given at
 * construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SaveProjectAction extends AbstractAction
{
	private ActionTarget target;

	/**
	 * The context argument is accepted but not kept.
	 */
	SaveProjectAction(Context context, ActionTarget target)
	{
		super();
		this.target = target;
	}


	/**
	 * Saves the project through the target.
	 */
	public final void actionPerformed(ActionEvent actionEvent)
	{
		target.saveProject();
	}
}
