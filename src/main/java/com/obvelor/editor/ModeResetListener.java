package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ModeResetListener implements ActionListener
{
	private NewProjectDialog owner;

	ModeResetListener(NewProjectDialog parent)
	{
		this.owner = parent;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// The dialog ends only after the choice changes, so its caller reads the new choice of 5.
		this.owner.defaultChoice = 5;

		this.owner.updateHint();
	}
}
