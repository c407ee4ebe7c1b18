/*
 * Passes the item at the selected row of the folder panel's item table to showFolder, and does
 * nothing when no row is selected.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** handles row selections */
final class RowSelectListener implements ActionListener
{
    private FolderPanel owner;

    RowSelectListener(FolderPanel folderPanel)
    {
        this.owner = folderPanel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        int row = owner.itemTable.getSelectedRow();
        if (row < 0)
        {
            return;
        }

        TreeItem item = (TreeItem) ((ItemTableModel) owner.itemTable.getModel()).getValueAt(row, 0);
        owner.showFolder(item);
    }
}
