/*
 * On a press with a click count of at least two, opens the selected row's item in the selected
 * sheet of the owning table's DeckView.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickEditListener extends MouseAdapter
{

  private DraggableTable3 owner;

  DoubleClickEditListener(DraggableTable3 dr1, DeckView deckview)
  {
    owner = dr1;
  }

  @Override
  public final void mousePressed(MouseEvent mouseevent)
  {
    int i1;
    // The press is ignored if it is the first click, if no row is selected (-1), or if the row
    // index is past the table's end.
    if(mouseevent.getClickCount() < 2 || (i1 = owner.getSelectedRow()) < 0 || i1 >= owner.getRowCount())
    {
      return;
    }
    TreeItem p1 = (TreeItem)owner.getModel().getValueAt(i1, 0);
    DeckView deckview;
    (deckview = owner.owner).selectedSheet.openItem(p1);
  }
}
