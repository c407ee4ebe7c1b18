/*
 * Moves the selection up one row by handing the item in column 0 of the row above to the owner's
 * selectFolderIfValid.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectPreviousRowAction extends AbstractAction {
    private DragDropTable2 table;

    SelectPreviousRowAction(DragDropTable2 dragDropTable) {
        table = dragDropTable;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        int row = table.getSelectedRow();
        // At row 0, or with no selection (-1), nothing happens.
        if (row > 0) {
            table.owner.selectFolderIfValid((TreeItem) table.getModel().getValueAt(row - 1, 0));
        }
    }
}
