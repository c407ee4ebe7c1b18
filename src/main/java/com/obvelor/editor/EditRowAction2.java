/*
 * Passes the item in the currently selected table row to ReportView.editItem, doing nothing when
 * no valid row is selected.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditRowAction2 implements ActionListener {
   private ReportView owner;

   EditRowAction2(ReportView view) {
      owner = view;
   }

   public final void actionPerformed(ActionEvent event) {
      int selectedRow;
      // getSelectedRow returns -1 with no selection, which this range check rejects before the
      // model is read.
      if((selectedRow = owner.table.getSelectedRow()) >= 0
            && selectedRow < owner.table.getRowCount()) {
         TreeItem treeitem = (TreeItem)owner.table.getModel()
               .getValueAt(selectedRow, 0);
         owner.editItem(treeitem);
      }
   }
}
