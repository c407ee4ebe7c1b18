/*
 * Makes the given item the sole selection of the table's deck view with mode 2, then dispatches a
 * kind-3 row event from the table's selection.
 */
package com.obvelor.editor;

final class DeleteItemTask implements Runnable
{
	private TreeItem item;
	private DragDropTable model;

	DeleteItemTask(DragDropTable table, TreeItem item)
	{
		this.model = table;
		this.item = item;
	}

	public final void run()
	{
		this.model.deck.setSelectionElements(new TreeItem[] { this.item }, 2);
		this.model.selection.dispatch(new RowEvent(this.model.selection, this.model.selection, this.model.deck, 3));
	}
}
