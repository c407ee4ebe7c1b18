package com.obvelor.editor;

import com.obvelor.snc.reference.Link;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*  The <code>ActionListener</code> for an existing folder's
*  menu-item: links the menu's item to the folder.
*/

final class ItemSelectAction implements ActionListener
{
	private AddToFolderMenu host;
	private TreeItem folder;

	ItemSelectAction(AddToFolderMenu host, TreeItem folder)
	{
		this.host = host;
		this.folder = folder;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		// As NewFolderListener does for the folder it creates.
		host.selectedItem.addSibling(new Link(host.selected, folder));
		host.selected.fireEvent(new SncEvent(new Object(),
				host.owner.getElementState(), host.selectedItem, 2));
	}
}
