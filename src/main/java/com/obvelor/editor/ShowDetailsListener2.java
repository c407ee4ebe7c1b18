/*
 * Selects the popup's node through CardActions.selectCard, with its folder and the owner's view,
 * passing false as the last argument.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDetailsListener2 implements ActionListener
{
	private ItemPopupMenu panel;

	ShowDetailsListener2(ItemPopupMenu panel, FolderPanel owner)
	{
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		CardActions.selectCard(this.panel.folder, this.panel.owner.getProject(), this.panel.node, false);
	}
}
