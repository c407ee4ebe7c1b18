/*
 * Action listener that opens a centered ProjectSorterDialog, owned by Snc.getFrame(), for the
 * frame's current project and that project's selection. When the frame has no project, it does
 * nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SortProjectAction implements ActionListener {
	private ActionTarget frame;

	SortProjectAction(ActionTarget frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		Project project = this.frame.getProject();
		// The selection is read only when a project exists, so getSelection is never called on
		// null.
		ElementState state = project != null ? project.getSelection() : null;
		Project project1 = project;
		Project project2 = project;
		// The sorter opens only when the frame has a project.
		if (project != null) {
			ProjectSorterDialog dialog = new ProjectSorterDialog(Snc.getFrame(), project2, state);
			dialog.showCentered(true);
		}

	}
}
