/*
 * Dialog titled with the project's title that hosts a SortPanel3 for the project and element
 * state, passes "Ok" to the base dialog and answers true to isCloseOnResult.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;

public final class ProjectSorterDialog extends BaseDialog {
	ProjectSorterDialog(Frame frame, Project project, ElementState state) {
		super(frame, null, "Ok", null);
		this.setTitle("Project Sorter - " + project.getTitle());
		this.addContent(new SortPanel3(project, state));
		this.setSize(new Dimension(500, 320));
	}

	@Override
	public final boolean isCloseOnResult() {
		return true;
	}
}
