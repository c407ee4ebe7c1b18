package com.obvelor.grid;

import java.awt.event.ActionEvent;

/**
 * Moves the item in the last selected cell to a spot right of the reset cell. Does nothing when
 * either cell is NO_CELL.
 */
final class NextColumnAction extends AddItemAction {

  /**
   * The table on which this action is performed.
   */
  private ElementTable table;

  /**
   * Constructs the action for the specified table.
   *
   * @param source
   *            the source component
   */
  NextColumnAction(ElementTable source) {
    super(source);
    this.table = source;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // Determine the grid location of the source item
    IntPair location = table.getLastCell();
    if (location.equals(ElementTable.NO_CELL)) {
      return;
    }
    // Extract the selected item from the table
    DeckNode sourceItem = (DeckNode) table.getModel().getValueAt(location.row,
        location.column);

    // Determine the new insertion point
    location = ElementTable.getResetCell(table);
    if (location.equals(ElementTable.NO_CELL)) {
      return;
    }

    // Determine the cell state of the insertion point
    CellState cellState = table.getCollection().getCellState();
    // A horizontal layout that is interleaved or open steps one column right here. The unbounded
    // step below adds another, so column 3 ends at 5.
    if (cellState.isHorizontal() && (table.getModel2().isInterleaved()
        || cellState.isOpen())) {
      location.column++;
    }
    Object anchor = null;
    if (cellState.isBounded()) {
      // A bounded insertion position needs no anchor
    } else {
      // Step to the neighbouring cell and use its item as anchor
      location.column++;
      // The anchor is the item in the new column. It may be null for an empty cell.
      anchor = table.getModel().getValueAt(location.row, location.column);
    }

    // Move the source item to the insertion point
    table.moveElement(table.getCollection(), sourceItem, location.row,
        location.column, anchor, false);
  }
}
