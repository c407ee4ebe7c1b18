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
		ScriptTextPanel.updateText(owner.preview, ExportDialog.buildDocument(owner.context, items));
		ScriptTextPanel.updateSettings(owner.preview, WorkspaceSettings.getDefaultFont());
	}
}
