/*
 * Opens the item at the selected row of the folder panel's item table in the selected sheet.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** handles row modify actions */
final class RowEditListener implements ActionListener
{
    private FolderPanel owner;

    RowEditListener(FolderPanel folderPanel)
    {
        owner = folderPanel;
    }

    // event handlers
    public final void actionPerformed(ActionEvent e)
    {
        int row = owner.itemTable.getSelectedRow();
        // A negative row means nothing is selected, so the action does nothing.
        if (row < 0)
        {
            return;
        }
        TreeItem item = (TreeItem) ((ItemTableModel) owner.itemTable.getModel()).getValueAt(row, 0);
        owner.selectedSheet.openItem(item);
    }
}
