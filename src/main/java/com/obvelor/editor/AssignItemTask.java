/*
 * Selects the single item in the table's deck view with mode 2, then dispatches a kind-3 row event
 * from the table's selection so listeners see the change.
 */
package com.obvelor.editor;

final class AssignItemTask implements Runnable
{
	private TreeItem item;
	private DragDropTable model;

	AssignItemTask(DragDropTable btm, TreeItem item)
	{
		this.model = btm;
		this.item = item;
	}

	public final void run()
	{
		this.model.deck.setSelectionElements(new TreeItem[] { this.item }, 2);
		this.model.selection.dispatch(new RowEvent(this.model.selection, this.model.selection, this.model.deck, 3));
	}
}
