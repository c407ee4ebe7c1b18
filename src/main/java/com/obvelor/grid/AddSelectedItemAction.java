/*
 * Narrows the table's cell selection to the single cell reported by ElementTable.lastCellOf,
 * repaints, then runs the parent action on that selection; it stops early when lastCellOf returns
 * NO_CELL.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

final class AddSelectedItemAction extends AddItemAction
{
  /**
   * The table is kept here as well because the parent's field of the same name is private.
   */
  private ElementTable owner;

  AddSelectedItemAction( ElementTable pTable )
  {
    super( pTable );
    owner = pTable;
  }

  @Override
  public final void actionPerformed( ActionEvent event )
  {
    IntPair cell = ElementTable.lastCellOf( owner );
    if( cell.equals( ElementTable.NO_CELL ) )
      return;
    owner.selection.removeAllElements();
    owner.selection.add( cell );
    owner.repaint();
    // The cell selection is reset and repainted first, so the parent's getSelectedElements call
    // reads the single-cell selection.
    super.actionPerformed( event );
  }
}
