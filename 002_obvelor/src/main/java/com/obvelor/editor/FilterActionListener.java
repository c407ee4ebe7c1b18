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
	 * Switches the output to "filter" and refreshes the preview
	 * 
	 * @param ev
	 */
	public final void actionPerformed(ActionEvent ev) {
		// The format is set before the preview document is built from the editor, and the default
		// font is applied after the new document is shown.
		this.dialog.editor.getOutput().setFormat("filter");
		this.dialog.preview.showDocument(PrintPreviewDialog.buildDocument(this.dialog.editor));
		this.dialog.preview.applyFont(WorkspaceSettings.getDefaultFont());
	}
}
