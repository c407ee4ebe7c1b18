/*
 * Deletes the item in the selected row through ReportView.deleteItem and then reselects a nearby
 * row, so the user can keep deleting.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteRowAction implements ActionListener {
   private ReportView owner;

   DeleteRowAction(ReportView view) {
      this.owner = view;
   }

   public final void actionPerformed(ActionEvent event) {
      int selectedRow;
      if((selectedRow = this.owner.table.getSelectedRow()) >= 0
            && selectedRow < this.owner.table.getRowCount()) {
         TreeItem treeitem = (TreeItem)this.owner.table.getModel()
               .getValueAt(selectedRow, 0);
         this.owner.deleteItem(treeitem);
         // After deletion, the selection stays at the same index, clamped to the new last row. For
         // example, deleting row 4 of 5 leaves 4 rows, so row 3 is selected; an emptied table
         // gives -1 and nothing is selected.
         if((selectedRow = Math.min(selectedRow, this.owner.table
               .getRowCount() - 1)) >= 0) {
            this.owner.table.setRowSelectionInterval(selectedRow,
                  selectedRow);
            this.owner.updateSelection();
         }
      }
   }
}
