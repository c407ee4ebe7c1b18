package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterActionListener implements ActionListener {
	private PrintPreviewDialog dialog;
	/**
	 * 
	 * @param dialog
	 */
	FilterActionListener(PrintPreviewDialog dialog) {
		this.dialog = dialog;
	}
	/**
	 * Opens the "filter" preferences page and refreshes the preview
	 * 
	 * @param ev
	 */
	public final void actionPerformed(ActionEvent ev) {
		// The filter page is shown before the preview document is built from the editor, and the default
		// font is applied after the new document is shown.
		this.dialog.editor.getWorkspaceManager().showPreferencesPage("filter");
		this.dialog.preview.showDocument(PrintPreviewDialog.buildDocument(this.dialog.editor));
		this.dialog.preview.setEditorFont(WorkspaceSettings.getDefaultFont());
	}
}
