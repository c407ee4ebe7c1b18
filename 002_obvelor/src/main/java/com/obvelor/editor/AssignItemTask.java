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
		// Selects only this item, then dispatches a kind 3 row event so listeners see that
		// selection.
		this.model.state.setSelectionElements(new TreeItem[] { this.item }, 2);
		this.model.commands.dispatch(new RowEvent(this.model.commands, this.model.commands, this.model.state, 3));
	}
}
