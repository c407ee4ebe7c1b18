/*
 * Links root into the popup's folder, adds the link as a sibling of the popup's node, makes root
 * current in the owner's view, then dispatches the view and a kind-0 row event to the folder.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Link;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddFavoriteListener implements ActionListener
{
	private ItemPopupMenu panel;
	private TreeItem root;

	AddFavoriteListener(ItemPopupMenu panel, TreeItem root)
	{
		this.panel = panel;
		this.root = root;
	}

	public final void actionPerformed(ActionEvent e)
	{
		Link link = new Link(this.panel.folder, this.root);
		this.panel.node.addSibling(link);
		this.panel.owner.getProject().setCurrent(this.root);
		this.panel.folder.dispatch(this.panel.owner.getProject());
		this.panel.folder.dispatch(new RowEvent(this, this.panel.folder, this.panel.owner.getProject(), 0));
	}
}
