/*
 * Popup offering to add one item to a folder; setItem rebuilds its entries from the project's
 * default template each time it is called.
 */
package com.obvelor.editor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class AddToFolderMenu extends JPopupMenu
{
	final ReportView owner;
	TreeItem selectedItem;
	Project selected;

	public AddToFolderMenu(ReportView owner)
	{
		super();
		this.owner = owner;
	}

	public final void setItem(Project selected, TreeItem selectedEntry)
	{
		this.selectedItem = selectedEntry;
		this.selected = selected;

		// Drops the entries built for the previous item, since the same menu is reused.
		removeAll();
		for (Object tn : this.selected.getDefaultTemplate().getEntries())
		{
			TreeItem entry = (TreeItem) tn;
			// Only level-10 entries qualify, and none that the item already descends from; the New
			// Folder entry is always appended last.
			if (entry.getLevel() != 10 || this.selectedItem.isDescendantOf(entry))
				continue;
			JMenuItem mi = new JMenuItem("Add \"" + this.selectedItem.getName2() + "\" to " + entry.getName2(),
					entry.getIcon());
			mi.addActionListener(new ItemSelectAction(this, entry));
			add(mi);
		}
		JMenuItem mi = new JMenuItem("Add \"" + this.selectedItem.getName2() + "\" to New Folder");
		mi.addActionListener(new NewFolderListener(this));
		add(mi);
	}
}
