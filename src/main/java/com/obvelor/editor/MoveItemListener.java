/*
 * Creates a child under the owner's drop target, placed right after the popup's node, and
 * announces it with a kind-2 refresh event. If the popup has a real parent folder, the new entry
 * is also linked to it and the folder tree rebuilt; the new entry is selected last.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Link;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveItemListener implements ActionListener
{
	private ItemPopupMenu panel;

	MoveItemListener(ItemPopupMenu panel, FolderPanel owner)
	{
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		TreeItem parentNode = this.panel.owner.dropTarget;
		TreeItem entry = CardActions.createChild(this.panel.getFolder(), parentNode);

		CardActions.beginEdit(this.panel.getFolder());
		// Example: with 4 children and the node at index 3, 3 >= 3 so the entry is appended; with
		// the node at index 1 it is inserted at 2.
		int currentIndex = parentNode.indexOfChild(this.panel.node);
		if (currentIndex >= parentNode.getCount() - 1)
			parentNode.addChild(entry);
		else
			parentNode.insertChild(entry, currentIndex + 1);
		this.panel.getFolder()
				.dispatch(new SncEvent(new Object(), this.panel.owner.getProject(), parentNode, 2));

		// allFolder and unfiledFolder get no link; only other parents do.
		if (this.panel.parentNode != null && this.panel.parentNode != FolderPanel.allFolder
				&& this.panel.parentNode != FolderPanel.unfiledFolder)
		{
			entry.addSibling(new Link(this.panel.folder, this.panel.parentNode));
			this.panel.owner.rebuildFolderTree();
			this.panel.owner.getProject().setSelectionElements(new TreeItem[] { this.panel.parentNode }, 2);
			this.panel.getFolder().dispatch(this.panel.owner.getProject());
			this.panel.getFolder().dispatch(
					new RowEvent(new Object(), this.panel.getFolder(), this.panel.owner.getProject(), 3));
		}

		// This selection replaces the parent folder selection made above, so the new entry ends up
		// selected.
		this.panel.owner.getProject().setSelectionElements(new TreeItem[] { entry }, 2);
		this.panel.getFolder().dispatch(this.panel.owner.getProject());
		this.panel.getFolder().dispatch(
				new RowEvent(this, this.panel.folder, this.panel.owner.getProject(), 3));
	}
}
