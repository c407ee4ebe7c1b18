/*
 * On an action event, passes the item in column 0 of the selected related-table row, together with
 * the selected folder, to attachFolder.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RowActivateListener implements ActionListener {
    private FolderPanel owner;

    RowActivateListener(FolderPanel folderPanel) {
        owner = folderPanel;
    }

    public final void actionPerformed(ActionEvent e) {
        int row = owner.relatedTable.getSelectedRow();
        // This check skips the no-selection case, where getSelectedRow returns -1.
        if (row >= 0 && row < owner.relatedTable.getRowCount()) {
            owner.attachFolder((TreeItem) owner.relatedTable.getModel().getValueAt(row, 0), owner.selectedFolder);
        }
    }
}
