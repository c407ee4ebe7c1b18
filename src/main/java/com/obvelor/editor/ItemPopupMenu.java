/*
 * Popup menu for a folder tree node. The constructor builds the menu items once and gives each a
 * listener that holds this menu and the folder panel. configure must run before the menu is shown:
 * it records the node, its folder and its parent, and rewrites labels and enabled states for that
 * node. Listeners read these fields through the menu, as showInDetailPanel does.
 */
package com.obvelor.editor;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/*Special purpose popup menu that is displayed when a node is right clicked in the folder tree.*/
final class ItemPopupMenu extends JPopupMenu {
  private JMenuItem removeItem;
  private JMenuItem removeFromFolderItem;
  private JMenuItem editItem;
  private JMenuItem pasteItem;
  private JMenuItem copyItem;
  private JMenuItem addItem;
  private JMenu addToFolderMenu;
  /**
   * The folder node the item was reached through; it may be null or one of the panel's all or
   * unfiled pseudo-folders.
   */
  TreeItem parentNode;
  TreeItem node;
  Project folder;
  final FolderPanel owner;
  
  /**Class constructor that adds all of the menu items to the popup menu.*/
  public ItemPopupMenu(FolderPanel folderTree) {
    super();
    copyItem = new JMenuItem("Copy");
    owner = folderTree;
    copyItem.addActionListener(new DeleteSelectedListener(this, folderTree));
    add(copyItem);
    pasteItem = new JMenuItem("Paste");
    pasteItem.addActionListener(new OpenItemListener(this, folderTree));
    add(pasteItem);
    removeFromFolderItem = new JMenuItem("Remove From Folder");
    removeFromFolderItem.addActionListener(new RemoveAssignmentListener(this, folderTree));
    add(removeFromFolderItem);
    removeItem = new JMenuItem("Remove");
    removeItem.addActionListener(new ShowDetailsListener2(this, folderTree));
    add(removeItem);
    addSeparator();
    editItem = new JMenuItem("Edit");
    editItem.addActionListener(new RefreshListener9(this, folderTree));
    add(editItem);
    addItem = new JMenuItem("Add");
    addItem.addActionListener(new MoveItemListener(this, folderTree));
    add(addItem);
    addSeparator();
    addToFolderMenu = new JMenu("Add To Folder");
    add(addToFolderMenu);
  }
  
  /**Method that configures the menu for a selected node of a folder.*/
  public final void configure(Project folder, TreeItem node, TreeItem parentNode) {
    this.node = node;
    this.folder = folder;
    this.parentNode = parentNode;
    // Labels are rebuilt on every call, so each one names the node that was clicked.
    removeItem.setText("Move \"" + this.node.getTitle() + "\" to Trash");
    removeFromFolderItem.setText("Remove \"" + this.node.getTitle() + "\" from Folder");
    copyItem.setText("Copy \"" + this.node.getTitle() + "\"");
    editItem.setText("Edit \"" + this.node.getTitle() + "\"");    
    // Paste stays disabled unless the folder allows paste special, and when enabled its label
    // names the last clipboard entry.
    if (this.folder.isCanPasteSpecial()) {
      pasteItem.setEnabled(true);
      pasteItem.setText("Paste \"" + ClipboardManager.getLastName() + "\"");
    }
    else {pasteItem.setEnabled(false);}
    // Removing from a folder only makes sense under a real folder, so it is disabled at the root
    // and under the all and unfiled pseudo-folders.
    removeFromFolderItem.setEnabled((parentNode != null && parentNode != FolderPanel.allFolder && parentNode != FolderPanel.unfiledFolder));
    addItem.setText("Add New " + this.folder.getOtherLabel());
    // The submenu is cleared first so entries from an earlier node do not pile up across calls.
    addToFolderMenu.removeAll();
    ArrayList list;
    TreeItem item;
    for(Iterator iterator1 = (list = folder.getDefaultTemplate().getEntries()).iterator(); iterator1.hasNext();) {
      // The node's current parent is skipped because the node is already in that folder.
      if ((item = (TreeItem)iterator1.next()) != parentNode) {
	JMenuItem menuItem;
	(menuItem = new JMenuItem(item.getName2(), item.getIcon())).addActionListener(new AddFavoriteListener(this, item));
	addToFolderMenu.add(menuItem);
      }
    }
    // If the parent was the only template entry, the submenu ends up empty and is disabled.
    addToFolderMenu.setEnabled(addToFolderMenu.getItemCount() > 0);
  }
  
  /**Method that may return the node's parent folder.*/
  protected final Project getFolder() {
    return folder;
  }
  
  /**Puts the menu's node into the owner's detail panel and notifies the folder of the change.*/
  static void showInDetailPanel(ItemPopupMenu menu) {
    // Shows the menu's node as the card of the owner panel's project, records that project's state
    // in the folder and fires a kind 0 row event with this menu as its source.
    menu.owner.getProject().setCard(menu.node);
    menu.folder.recordState(menu.owner.getProject());
    Project folder = menu.folder;
    folder.fireRowEvent(new RowEvent(menu, menu.folder, menu.owner.getProject(), 0));
  }
  
}
