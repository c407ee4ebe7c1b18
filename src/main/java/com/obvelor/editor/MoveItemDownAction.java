/*
 * Moves the selected item of the workspace's current parent one place down and keeps it selected.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveItemDownAction implements ActionListener {

    private Workspace owner;

    MoveItemDownAction(Workspace session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent e) {
        int row = owner.table.getSelectedRow();
        // No selection (-1) and the last row do nothing. Example with 5 rows: row 2's item goes
        // through setIndex(2) and is reinserted at 3, then the table refreshes and row 3 is
        // selected.
        if (row >= 0 && row < owner.table.getRowCount() - 1) {
            TreeItem item = Workspace.getCurrentParent(owner).getChildAt(row);
            Workspace.getCurrentParent(owner).setIndex(row);
            int newRow = row + 1;
            Workspace.getCurrentParent(owner).insertChild(item, newRow);
            ((ItemTableModel2) owner.table.getModel()).fireTableDataChanged();
            owner.table.setRowSelectionInterval(newRow, newRow);
        }
    }
}
