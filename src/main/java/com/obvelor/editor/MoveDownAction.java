/*
 * Advances the view to the next row's item by passing it to showFolder on the table's owner;
 * nothing happens at the last row.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MoveDownAction extends AbstractAction
{

  private DragDropTable2 owner;

  MoveDownAction(DragDropTable2 vo1)
  {
    owner = vo1;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    int i1;
    // With no selection getSelectedRow is -1, so row 0 is shown. With an empty table, -1 >= -1
    // returns first.
    if((i1 = owner.getSelectedRow()) >= owner.getRowCount() - 1)
    {
      return;
    }
    i1++;
    TreeItem p = (TreeItem)owner.getModel().getValueAt(i1, 0);
    owner.owner.showFolder(p);
  }
}
