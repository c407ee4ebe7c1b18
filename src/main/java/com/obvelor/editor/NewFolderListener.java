/*
 * Handles the new-folder action: it builds a folder in the host's selected project and lets the
 * user name it in a title dialog. On OK it adds the folder to the default template, links it next
 * to the host's selected item and fires a change event.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Category;
import com.obvelor.snc.reference.Link;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*  The <code>ActionListener</code> for
*  a new-folder menu-item.
*/

final class NewFolderListener implements ActionListener
{
	private AddToFolderMenu host;

	/**
	*  Creates a <code>NewFolderListener</code>.
	*/

	NewFolderListener(AddToFolderMenu host)
	{
		this.host = host;
	}

	/**
	*  Responds to an event.
	*/

	public final void actionPerformed(ActionEvent evt)
	{
		Category folder;
		EditTitleDialog dialog;

		// The folder takes a fresh id from the project's generator, but it is attached only on OK,
		// so cancelling discards it.
		folder = new Category(
				host.selected, host.selected.getIdGenerator().nextId(), "New Folder", "");
		folder.setLevel(10);
		folder.setBackground((Color)null);
		dialog = new EditTitleDialog(
				new Dimension(250, 130),
				Snc.getFrame(),
				Snc.getApp(),
				folder
		);
		dialog.showDialog(true, true);
		if (dialog.getResult() == EditTitleDialog.RESULT_OK)
		{
			folder.setName(dialog.textField.getText());
			host.selected.getDefaultTemplate().addChild(folder);
			host.selectedItem.addSibling(new Link(host.selected, folder));
			// Notifies the project after both changes, passing the owner's element state, the
			// selected item and type code 2.
			host.selected.fireEvent(new SncEvent(new Object(),
					host.owner.getElementState(), host.selectedItem, 2));
		}
	}
}
