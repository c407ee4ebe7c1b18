package com.obvelor.editor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu with edit, move and remove items for one entry.
 */
final class EntryPopupMenu extends JPopupMenu {
	
	private JMenuItem editItem;
	
	private JMenuItem moveUpItem;
	
	private JMenuItem moveDownItem;
	
	private JMenuItem removeItem;
	
	/**
	 * Replaced on each setEntry call; every item's action is built with this menu, so it sees the
	 * current entry and index.
	 */
	TreeItem entry;
	
	int index;
	
	final ReportView owner;
	
	/**
	 * Create the menu and its items.
	 *
	 * @param owner  the view the menu acts on
	 */
	public EntryPopupMenu(ReportView owner) {
		this.owner = owner;
		
		// One menu instance serves every entry; only the entry and index change between showings.
		this.editItem = new JMenuItem("Edit");
		this.editItem.addActionListener(new SpaceRemoveAction(this, owner));
		add(this.editItem);
		
		this.moveUpItem = new JMenuItem("Move Up");
		this.moveUpItem.addActionListener(new SpaceAddAction(this, owner));
		add(this.moveUpItem);
		
		this.moveDownItem = new JMenuItem("Move Down");
		this.moveDownItem.addActionListener(new InsertSpaceAction(this, owner));
		add(this.moveDownItem);
		
		addSeparator();
		this.removeItem = new JMenuItem("Remove");
		this.removeItem.addActionListener(new ClearSpaceAction(this, owner));
		add(this.removeItem);
	}
	
	/**
	 * Set the entry the menu acts on.
	 * @param entry  the entry
	 * @param index  the entry's row index
	 */
	public final void setEntry(TreeItem entry, int index) {
		this.entry = entry;
		this.index = index;
	}
}
