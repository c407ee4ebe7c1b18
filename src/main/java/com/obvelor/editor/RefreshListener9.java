package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener9 implements ActionListener
{
	private ItemPopupMenu panel;

	RefreshListener9(ItemPopupMenu panel, FolderPanel owner)
	{
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Delegates to the popup's showInDetailPanel; the owner argument is not kept.
		ItemPopupMenu.showInDetailPanel(this.panel);
	}
}
