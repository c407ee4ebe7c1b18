/*
 * For a real parent folder, rebuilds the owner's folder tree, selects that folder in the owner's
 * view with mode 2, and dispatches the view and a kind-3 row event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveAssignmentListener implements ActionListener
{
	private ItemPopupMenu panel;

	RemoveAssignmentListener(ItemPopupMenu panel, FolderPanel owner)
	{
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// No parent, or the allFolder or unfiledFolder, means nothing is done.
		if (this.panel.parentNode == null || this.panel.parentNode == FolderPanel.allFolder
				|| this.panel.parentNode == FolderPanel.unfiledFolder)
			return;

		this.panel.node.isAncestorOf(this.panel.parentNode);
		this.panel.owner.rebuildFolderTree();
		this.panel.owner.getProject().setSelectionElements(new TreeItem[] { this.panel.parentNode }, 2);
		this.panel.getFolder().dispatch(this.panel.owner.getProject());
		this.panel.getFolder().dispatch(
				new RowEvent(new Object(), this.panel.getFolder(), this.panel.owner.getProject(), 3));
	}
}
