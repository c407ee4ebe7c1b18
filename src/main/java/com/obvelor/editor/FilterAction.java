/*
 * Opens the "filter" preferences page, then rebuilds the export dialog's preview from the same
 * item list and reapplies the workspace default font, since showing a new document is followed by
 * resetting the text font.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

final class FilterAction implements ActionListener {
	private ExportDialog owner;
	private ArrayList items;
	FilterAction(ExportDialog owner, ArrayList items) {
		this.owner = owner;
		this.items = items;
	}
	public final void actionPerformed(ActionEvent evt) {
		owner.context.getWorkspaceManager().showPreferencesPage("filter");
		owner.preview.showDocument(ExportDialog.buildDocument(owner.context, items));
		owner.preview.setTextFont(WorkspaceSettings.getDefaultFont());
	}
}
