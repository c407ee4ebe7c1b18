/*
 * Shows the hint text for the recent-combo value: 0 and 10 share the fiction hint, 1 and 11
 * non-fiction, 2 and 12 screenplay, 3 and 13 stage play.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SampleTextListener implements ActionListener
{
	private NewProjectDialog owner;

	SampleTextListener(NewProjectDialog owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Unboxing throws NullPointerException if nothing is selected; any other value leaves the
		// hint unchanged.
		switch ((Integer) this.owner.recentCombo.getSelectedItem())
		{
		case 0:
		case 10:
			this.owner.hintArea.setText(this.owner.fictionHint);
			break;
		case 1:
		case 11:
			this.owner.hintArea.setText(this.owner.nonFictionHint);
			break;
		case 2:
		case 12:
			this.owner.hintArea.setText(this.owner.screenplayHint);
			break;
		case 3:
		case 13:
			this.owner.hintArea.setText(this.owner.stageplayHint);
			break;
		default:
			break;
		}
	}
}
