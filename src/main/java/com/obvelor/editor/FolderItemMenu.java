/*
 * Popup menu for an item in a FolderPanel with two entries, each wired to an action that receives
 * this menu, the panel, the item and the deleted item.
 */
package com.obvelor.editor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class FolderItemMenu extends JPopupMenu {
    final FolderPanel folder;

    public FolderItemMenu(FolderPanel folderPanel, TreeItem item, TreeItem deletedItem) {
        super();
        folder = folderPanel;

        JMenuItem menuItem;
        (menuItem = new JMenuItem("Remove from Folder")).addActionListener(new RemoveNodeAction(this, folderPanel, item, deletedItem));
        add(menuItem);
        (menuItem = new JMenuItem("Move to Trash")).addActionListener(new InsertNodeAction(this, folderPanel, item, deletedItem));
        add(menuItem);
    }
}
