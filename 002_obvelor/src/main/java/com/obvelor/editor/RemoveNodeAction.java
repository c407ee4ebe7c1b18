package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveNodeAction implements ActionListener {
	private FolderItemMenu context;
	private TreeItem node;
	private TreeItem target;

    RemoveNodeAction(FolderItemMenu context, FolderPanel display, TreeItem current, TreeItem target)
    {
      this.context = context;
      this.node = current;
      this.target=target;
    }
    public final void actionPerformed(ActionEvent ae)
    {
    	// Detaches the target from the current node and reinserts it into the current folder. It
    	// then refreshes and fires the same event as InsertNodeAction.
    	this.node.removeChild(target);
        this.context.folder.refreshTree();
        this.context.folder.currentFolder().insertChildren(new TreeItem[] { target }, 2);
        this.context.folder.project.refreshTree(this.context.folder.currentFolder());
        this.context.folder.project.fireChange(new RowEvent(this, this.context.folder.project, this.context.folder.currentFolder(), 3));

    }
}
