/*
 * Context menu for a single item in a folder browser. Every entry's listener holds this menu and
 * reads its item, view, parentFolder and owner fields when clicked, so configure must run before
 * the menu is shown. configure also rewrites the labels from the item's name and enables Paste and
 * Remove From Folder only when they apply. It also rebuilds the Add To Folder submenu with one
 * MoveToFolderListener per other folder.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class ItemPopupMenu extends JPopupMenu {
	private JMenuItem addItem;
	private JMenuItem copyItem;
	private JMenuItem removeFromFolderItem;
	private JMenu addToFolderMenu;
	Project view;
	/**
	 * Both are set only by configure: the node the menu acts on and the folder it was shown in,
	 * which may be null or one of the browser's two sentinels.
	 */
	DeckNode item;
	DeckNode parentFolder;
	private JMenuItem removeItem;
	private JMenuItem pasteItem;
	private JMenuItem editItem;
	final FolderBrowser owner;

	public ItemPopupMenu(FolderBrowser browser) {
		this.owner = browser;
		this.copyItem = new JMenuItem("Copy");
		this.copyItem.addActionListener(new CopyListener(this, browser));
		this.add(this.copyItem);
		this.pasteItem = new JMenuItem("Paste");
		this.pasteItem.addActionListener(new PasteListener(this, browser));
		this.add(this.pasteItem);
		this.removeFromFolderItem = new JMenuItem("Remove From Folder");
		this.removeFromFolderItem.addActionListener(new RemoveFromFolderListener(this, browser));
		this.add(this.removeFromFolderItem);
		this.removeItem = new JMenuItem("Remove");
		this.removeItem.addActionListener(new RemoveListener(this, browser));
		this.add(this.removeItem);
		this.addSeparator();
		this.editItem = new JMenuItem("Edit");
		this.editItem.addActionListener(new EditListener(this, browser));
		this.add(this.editItem);
		this.addItem = new JMenuItem("Add");
		this.addItem.addActionListener(new AddListener(this, browser));
		this.add(this.addItem);
		this.addSeparator();
		this.addToFolderMenu = new JMenu("Add To Folder");
		this.add(this.addToFolderMenu);
	}

	public final void configure(Project p, DeckNode n, DeckNode folder) {
		this.item = n;
		this.view = p;
		this.parentFolder = folder;
		// The node must be non-null, as its name is read straight away for four labels.
		this.removeItem.setText("Move \"" + this.item.getName() + "\" to Trash");
		this.removeFromFolderItem.setText("Remove \"" + this.item.getName() + "\" from Folder");
		this.copyItem.setText("Copy \"" + this.item.getName() + "\"");
		this.editItem.setText("Edit \"" + this.item.getName() + "\"");
		if (this.view.canPasteNow()) {
			this.pasteItem.setEnabled(true);
			// Paste is offered only when the project says it can paste now, and its label names
			// the clipboard content.
			this.pasteItem.setText("Paste \"" + Clipboard2.getDescription() + "\"");
		} else {
			this.pasteItem.setEnabled(false);
		}

		this.removeFromFolderItem
				.setEnabled(folder != null && folder != FolderBrowser.ALL_FOLDERS && folder != FolderBrowser.UNFILED);
		this.addItem.setText("Add New " + p.getTypeName());
		// Entries from the previous configure are dropped first so the submenu does not grow each
		// time the menu opens.
		this.addToFolderMenu.removeAll();
		ArrayList<DeckNode> folders = p.getEmptyItem().getChildren();

		for (DeckNode folderNode : folders) {
			// The folder the menu was opened in is skipped, so with folders A, B and C and the
			// menu opened in B, the submenu lists A and C.
			if (folderNode != folder) {
				JMenuItem folderItem = new JMenuItem(folderNode.getTitle(), folderNode.getIcon());
				folderItem.addActionListener(new MoveToFolderListener(this, folderNode));
				this.addToFolderMenu.add(folderItem);
			}
		}

		// Disabled when no folder is left to offer.
		this.addToFolderMenu.setEnabled(this.addToFolderMenu.getItemCount() > 0);
	}

	protected final Project getView() {
		return this.view;
	}

	/** Selects the item in the browser and passes the new selection to the project. */
	void editSelected() {
		this.owner.getSelection().selectItem(this.item);
		this.view.setSelectionState(this.owner.getSelection());
		this.view.updateButtonStates(new ChangeEvent(this, this.view, this.owner.getSelection(), 0));
	}
}
