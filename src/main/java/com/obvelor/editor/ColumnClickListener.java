/*
 * When the references table is clicked, selects the row's item against the panel's card. If the
 * click lands in column 2, it also toggles that item's link to the card and redraws the row.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Link;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ColumnClickListener extends MouseAdapter
{

  private ReferencesPanel panel;

  ColumnClickListener(ReferencesPanel b1)
  {
    panel = b1;
  }

  @Override
  public final void mouseClicked(MouseEvent mouseevent)
  {
    TreeItem p1;
    // The row comes from the table's selection, while the column comes from the click point.
    int i1 = panel.table.getSelectedRow();
    int column = panel.table.columnAtPoint(mouseevent.getPoint());
    // getSelectedRow returns -1 when nothing is selected, so the row is checked against both ends
    // of the model.
    if(i1 >= 0 && i1 < panel.table.getModel().getRowCount())
    {
      // Rows whose first column holds null are ignored.
      if((p1 = (TreeItem)panel.table.getModel().getValueAt(i1, 0)) == null)
      {
        return;
      }
      panel.selectCard(p1, panel.card);
      // An item that is already a descendant of the card loses that relationship. Any other item
      // gains a Link from the panel's project to the card.
      if(column == 2)
      {
        if(p1.isDescendantOf(panel.card))
        {
          p1.removeRelationship(panel.card);
        }
        else
        {
          p1.addRelationship(new Link(panel.project, panel.card));
        }
        ItemTableModel2 itemtablemodel2;
        itemtablemodel2 = (itemtablemodel2 = (ItemTableModel2)panel.table.getModel());
        // Only the clicked row is repainted, so its column-2 cell shows the new state.
        itemtablemodel2.fireTableRowsUpdated(i1, i1);
      }
    }
  }
}
