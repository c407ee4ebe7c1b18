/*
 * Menu action that first clears the folder panel's selected folder and passes the chosen node to
 * CardActions.selectCard on the current sheet. It then refreshes the panel and selects the target
 * node. Last, it records the sheet's state and fires a RowEvent so that listeners see the change.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertNodeAction implements ActionListener {
	private FolderItemMenu context;
	private TreeItem node;
	private TreeItem target;

    /**
     * The display argument is not stored; the panel is always reached through context.folder.
     */
    InsertNodeAction(FolderItemMenu context,FolderPanel display, TreeItem current, TreeItem target)
    {
      this.context =context;
      this.node = current;
      this.target=target;
    }

    public final void actionPerformed(ActionEvent event)
    {
    	context.folder.selectedFolder = null;
    	CardActions.selectCard(this.context.folder.selectedSheet, this.context.folder.getProject(), this.node, false);
        this.context.folder.refresh();
        this.context.folder.getProject().setSelectionElements(new TreeItem[] { target }, 2);
        this.context.folder.selectedSheet.recordState(this.context.folder.getProject());
        this.context.folder.selectedSheet.fireEvent(new RowEvent(this, this.context.folder.selectedSheet, this.context.folder.getProject(), 3));

    }
}
