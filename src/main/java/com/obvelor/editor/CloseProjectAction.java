/*
 * Closes the project through the given target, but only while the application frame is a focus
 * cycle root; otherwise the action does nothing. The context argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseProjectAction extends AbstractAction
{
	private ActionTarget target;


	CloseProjectAction(Context context, ActionTarget target)
	{
		super();
		this.target = target;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		if(!Snc.getFrame().isFocusCycleRoot())
		{
			return;
		}
		else
		{
			target.closeProject();
			return;
		}
	}
}
