/*
 * Swing action that opens the table's cell editor on the last active cell with empty starting
 * text. It does this only when a cell is active and that cell holds a card.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClearCellAction extends AbstractAction {
    private SpreadsheetTable view;

    ClearCellAction(SpreadsheetTable view) {
        this.view = view;
    }

    public final void actionPerformed(ActionEvent event) {
        IntPair cell;
        // NO_CELL is a sentinel compared by identity, so any other IntPair counts as an active
        // cell.
        if ((cell = this.view.getLastCell()) != SpreadsheetTable.NO_CELL) {
            TreeItem value;
            if ((value = (TreeItem) this.view.getModel().getValueAt(cell.row, cell.column)) != null) {
                // Passing "" as the initial text starts the edit from an empty field.
                this.view.showEditorAt(value, cell.row, cell.column, "");
            }
        }
    }
}
