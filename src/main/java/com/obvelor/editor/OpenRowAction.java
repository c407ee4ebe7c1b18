/*
 * Removes the related-card link at the related table's selected row. Nothing happens when no row
 * is selected (-1) or when the index is past the row count.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.obvelor.snc.reference.Link;

final class OpenRowAction extends AbstractAction
{

	private CardEditorPanel window;

	OpenRowAction(CardEditorPanel cardEditorPane)
	{
		super();
		this.window = cardEditorPane;
	}

	public final void actionPerformed(ActionEvent e)
	{
		int row = this.window.relatedTable.getSelectedRow();
		if ((row >= 0) && (row < this.window.relatedTable.getRowCount()))
		{
			this.window.removeRelated((Link) this.window
					.relatedCards.getChildAt(row));
		}
	}
}
