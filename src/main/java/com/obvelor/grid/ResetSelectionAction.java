package com.obvelor.grid;

import java.awt.event.ActionEvent;

/**
 * Makes the reset cell the only selection and then runs the inherited action. Does nothing when
 * there is no reset cell.
 */
final class ResetSelectionAction extends AddItemAction {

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
  ResetSelectionAction(ElementTable component) {
    super(component);
    this.table = component;
  }

  /**
   * Selects the reset cell, then performs the inherited action.
   */
  @Override
  public final void actionPerformed(ActionEvent event) {
    IntPair anchor = ElementTable.getResetCell(table);
    if (anchor.equals(ElementTable.NO_CELL)) {
      return;
    }

    // Replace grid selection with anchor cell
    table.selection.removeAllElements();
    table.selection.add(anchor);
    table.repaint();

    // Keep this after the selection change so the inherited action runs with the reset cell
    // selected.
    super.actionPerformed(event);
  }
}
