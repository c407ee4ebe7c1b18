/*
 * Passes the popup's current node, wrapped in a one-element array, together with the popup's
 * folder to ClipboardManager.copy.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteSelectedListener implements ActionListener
{
	private ItemPopupMenu panel;

	DeleteSelectedListener(ItemPopupMenu panel, FolderPanel owner)
	{
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Does nothing while the popup has no node.
		if (this.panel.node == null)
			return;
		ClipboardManager.copy(this.panel.folder, new TreeItem[] { this.panel.node });
	}
}
