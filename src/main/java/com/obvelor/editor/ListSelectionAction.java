/*
 * Sets the table's selection to the cell that SpreadsheetTable.cellRight returns. A NO_CELL result
 * changes nothing and skips the inherited action.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

final class ListSelectionAction extends ActionHandler {
    private SpreadsheetTable owner;

    ListSelectionAction(SpreadsheetTable spreadsheetTable) {
        super(spreadsheetTable);
        owner = spreadsheetTable;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        IntPair currentCell = SpreadsheetTable.cellRight(owner);
        if (!currentCell.equals(SpreadsheetTable.NO_CELL)) {
            // Clearing first leaves exactly one selected cell before the repaint and the inherited
            // handler run.
            owner.selectedCells.removeAllElements();
            owner.selectedCells.add(currentCell);
            owner.repaint();
            super.actionPerformed(ae);
        }
    }
}
