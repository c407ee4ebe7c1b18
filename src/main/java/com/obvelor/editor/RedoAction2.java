/*
 * Calls redo on the current item of the project's selection when it can, then refreshes undo and
 * redo enablement even when nothing was redone.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class RedoAction2 extends AbstractAction
{
	private ActionTarget project;

	public RedoAction2(ActionTarget menu)
	{
		super();
		this.project = menu;
	}

	public final void actionPerformed(ActionEvent e)
	{
		TreeItem p = this.project.getProject().getSelection().getCurrent();
		if (p != null && p.canRedo())
			p.redo();
		this.project.updateUndoRedoEnabled();
	}
}
