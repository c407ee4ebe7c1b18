/*
 * Passes the popup's node, with its folder and the owner's view, to CardActions.addIfFree; does
 * nothing when the popup has no node.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenItemListener implements ActionListener
{
	private ItemPopupMenu panel;

	OpenItemListener(ItemPopupMenu panel, FolderPanel owner)
	{
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		if (this.panel.node == null)
			return;
		CardActions.addIfFree(this.panel.folder, this.panel.owner.getProject(), this.panel.node);
	}
}
