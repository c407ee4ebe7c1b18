/*
 * Acts on the selected row of the item table, using the folder selected in the folder table. With
 * no folder, or the special all or unfiled folder, it clears the selected folder and selects the
 * card directly. Otherwise it pops up a folder item menu.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/** handles row modify actions */
final class RowContextListener implements ActionListener
{
    private FolderPanel owner;

    RowContextListener(FolderPanel folderPanel)
    {
        owner = folderPanel;
    }

    // event handlers
    public final void actionPerformed(ActionEvent e)
    {
        int row = owner.itemTable.getSelectedRow();
        if (row < 0)
        {
            return;
        }
        TreeItem folder = (TreeItem)((ItemTableModel)owner.folderTable.getModel()).getValueAt(owner.folderTable.getSelectedRow(), 0);
        TreeItem item = (TreeItem)((ItemTableModel)owner.itemTable.getModel()).getValueAt(owner.itemTable.getSelectedRow(), 0);
        if ((folder==null) || (folder==FolderPanel.allFolder) || (folder==FolderPanel.unfiledFolder))
        {
            owner.selectedFolder = null;
            CardActions.selectCard(owner.selectedSheet, owner.getProject(), item, false);
        }
        else
        {
            owner.folderMenu = new FolderItemMenu(owner, item, folder);
            // The source must be a JComponent, and the menu opens 14 pixels right of its origin.
            JComponent c = (JComponent)e.getSource();
            owner.folderMenu.show(c, 14, 0);
        }
    }
}
