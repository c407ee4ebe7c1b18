/*
 * Collapses the table's cell selection to just its last cell, repaints, then runs the base
 * ActionHandler action. When the last cell is NO_CELL, it does nothing, not even the base action.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

final class ResetSelectionAction extends ActionHandler
{

  private SpreadsheetTable table;

  ResetSelectionAction(SpreadsheetTable spreadsheetview)
  {
    super(spreadsheetview);
    table = spreadsheetview;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent)
  {
    IntPair f1;
    if((f1 = table.getLastCell()).equals(SpreadsheetTable.NO_CELL))
    {
      return;
    }
    // The list is cleared before the cell is added back, so exactly one cell stays selected.
    table.selectedCells.removeAllElements();
    table.selectedCells.add(f1);
    table.repaint();
    super.actionPerformed(actionevent);
  }
}
