package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertNodeAction implements ActionListener {
	private FolderItemMenu context;
	private TreeItem node;
	private TreeItem target;

    InsertNodeAction(FolderItemMenu context,FolderPanel display, TreeItem current, TreeItem target)
    {
      this.context =context;
      this.node = current;
      this.target=target;
    }

    public final void actionPerformed(ActionEvent event)
    {
    	// The folder selection is cleared and the card selected before the insert. The project's
    	// tree is refreshed afterwards, and the change event is fired last so listeners see the
    	// new child.
    	context.folder.selectedFolder = null;
    	CardActions.selectCard(this.context.folder.project, this.context.folder.currentFolder(), this.node, false);
        this.context.folder.refreshTree();
        this.context.folder.currentFolder().insertChildren(new TreeItem[] { target }, 2);
        this.context.folder.project.refreshTree(this.context.folder.currentFolder());
        this.context.folder.project.fireChange(new RowEvent(this, this.context.folder.project, this.context.folder.currentFolder(), 3));

    }
}
