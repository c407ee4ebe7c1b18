package com.obvelor.grid;

import java.awt.event.ActionEvent;

/**
 * Moves the item in the last selected cell to a spot beside the anchor cell. Does nothing when
 * either cell is NO_CELL.
 */
final class NextCellAction extends AddItemAction {

  /**
   * The table on which this action is performed.
   */
  private ElementTable table;

  /**
   * Constructs the action for the specified table.
   *
   * @param component
   *            the source component
   */
  NextCellAction(ElementTable component) {
    super(component);
    this.table = component;
  }

  /**
   * Moves the last selected item next to the anchor cell.
   */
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
    location = ElementTable.getAnchorCell(table);
    if (location.equals(ElementTable.NO_CELL)) {
      return;
    }

    // Determine the cell state of the insertion point
    CellState cellState = table.getCollection().getCellState();
    // A vertical layout that is interleaved or open first moves the insertion point one row down.
    // The column step below then applies on that row.
    if (cellState.isVertical() && (table.getModel2().isInterleaved() || cellState.isOpen())) {
      location.row++;
    }
    Object anchor = null;
    if (cellState.isBounded()) {
      // A bounded insertion position needs no anchor
    } else {
      // Step to the neighbouring cell and use its item as anchor
      location.column++;
      // When unbounded, the anchor is the item one column to the right of the insertion point. It
      // may be null for an empty cell.
      anchor = table.getModel().getValueAt(location.row, location.column);
    }

    // Move the source item to the insertion point
    table.moveElement(table.getCollection(), sourceItem, location.row,
        location.column, anchor, false);
  }
}
