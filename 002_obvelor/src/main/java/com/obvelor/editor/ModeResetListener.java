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
		// The hint is refreshed only after the choice changes, so it reads the new default of 5.
		this.owner.defaultChoice = 5;

		this.owner.updateHint();
	}
}
