/*
 * Menu action that removes the target from the current node's children and refreshes the folder
 * panel. It then selects the removed target, records the sheet's state and fires the same RowEvent
 * as the insert action.
 */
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
    	this.node.removeChild(target);
        this.context.folder.refresh();
        this.context.folder.getProject().setSelectionElements(new TreeItem[] { target }, 2);
        this.context.folder.selectedSheet.recordState(this.context.folder.getProject());
        this.context.folder.selectedSheet.fireEvent(new RowEvent(this, this.context.folder.selectedSheet, this.context.folder.getProject(), 3));

    }
}
