package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/**
 * The action listener attached to the "Options" button in the export/print
 * dialog. This listener shows the filter dialog and then updates the preview.
 */
final class FilterActionListener implements ActionListener
{
	private ArrayList list;
	private ExportPrintDialog dialog;

	/**
	 * The standard constructor.
	 * 
	 * @param dialog the export/print dialog invoking the filter
	 * @param elements the unfiltered list of elements for preview
	 */
	FilterActionListener(ExportPrintDialog dialog, ArrayList elements)
	{
		this.dialog = dialog;
		this.list = elements;
	}

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{

		// The preview is rebuilt after the showDialog call, from the list captured when the dialog
		// was built, not from a fresh collection.
		this.dialog.previewSource.getManager().showDialog("filter");
		this.dialog.preview.textArea.setDocument(ExportPrintDialog.buildDocument(this.dialog.previewSource, this.list));
		// The caret goes back to 0 so the rebuilt preview starts at the top.
		this.dialog.preview.textArea.setCaretPosition(0);
		// The preview font is set again after the document swap, matching the font PreviewPanel
		// set at construction.
		this.dialog.preview.textArea.setFont(Theme.getPreviewFont());
	}
}
