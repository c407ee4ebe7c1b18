/*
 * Drops the item found at the table's last cell into the cell that SpreadsheetTable.cellRight
 * returns. The target column is first shifted past a leading column, and in non-flat layouts past
 * one more column, whose value becomes the parent passed to dropElement.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

final class CellNavigationAction extends ActionHandler
{
    private SpreadsheetTable table;
    
    CellNavigationAction(SpreadsheetTable table)
    {
        super(table);
        this.table = table;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        IntPair sourceCell = this.table.getLastCell();
        // Nothing happens when no cell was used last or cellRight finds no target cell.
        if (sourceCell.equals(SpreadsheetTable.NO_CELL)) return;

        TreeItem node = (TreeItem)this.table.getModel().getValueAt(sourceCell.row, sourceCell.column);
        IntPair operativeCell = SpreadsheetTable.cellRight(this.table);
        if (operativeCell.equals(SpreadsheetTable.NO_CELL)) return;
        
        CardFlags flags = this.table.getProject().getHistory();
        
        // The leading column counts only when it exists and is either auto-numbered or shown.
        if (flags.hasLeadingColumn() && (this.table.getModel2().isAutoNumbered() || flags.isLeadingColumnShown()))
        	operativeCell.column++;

        Object parent = null;
        if (!flags.isFlat())
        {
        	operativeCell.column++;
            parent = this.table.getModel().getValueAt(operativeCell.row, operativeCell.column);
        }
        this.table.dropElement(this.table.getProject(), node, operativeCell.row, operativeCell.column, parent, false);
    }
}
