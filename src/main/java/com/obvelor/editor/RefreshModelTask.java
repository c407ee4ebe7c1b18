/*
 * Makes the owner tree's Project model fire RowEvent code 3, carrying the tree's dragContext and
 * the project as both source and sender.
 */
package com.obvelor.editor;

final class		RefreshModelTask implements Runnable {

    private TreeMouseHandler  owner;

    RefreshModelTask(TreeMouseHandler owner) {
	this.owner = owner;
    }
    public	void	run() {
	((Project)owner.tree.getModel()).fireEvent(
	    new RowEvent(
		(Project)owner.tree.getModel(), 
		(Project)owner.tree.getModel(), 
		owner.tree.dragContext, 3));

    }
}
