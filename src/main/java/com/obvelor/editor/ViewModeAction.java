/*
 * Replaces the table's selection with only its last cell, repaints, and then runs the base action.
 * With no last cell, it does nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

final class ViewModeAction extends ActionHandler {

    private SpreadsheetTable table;

    ViewModeAction( SpreadsheetTable table ) {
        super( table );
        this.table = table;
    }

    @Override
    public final void actionPerformed( ActionEvent e ) {
        IntPair cell = table.getLastCell();
        // Returning here skips the base action as well as the selection change.
        if ( cell.equals( SpreadsheetTable.NO_CELL ) ) return;
        table.selectedCells.removeAllElements();
        table.selectedCells.add( cell );
        table.repaint();
        super.actionPerformed( e );
    }

}
