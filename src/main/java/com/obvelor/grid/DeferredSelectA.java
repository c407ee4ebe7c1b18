/*
 * Run later through SwingUtilities.invokeLater, it makes the stored node the only node of the
 * given selection in mode 2, then fires a type-3 change event on the tree's project.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

final class DeferredSelectA implements Runnable
{
	// selects the dropped node in the source selection after the drop
	
	private TreeView tree;
	private Selection selection;
	private DeckNode node;

	DeferredSelectA(TreeView model, Selection selection, DeckNode node)
	{
		this.tree = model;
		this.selection = selection;
		this.node = node;
	}
	
	public final void run() {
		this.selection.setNodes(new DeckNode[] { node }, 2);
		((Project)this.tree.getModel()).fireChangeEvent(new ChangeEvent(this, (Project)this.tree.getModel(),
			this.selection, 3));
	}
}
