/*
 * Removes the item in the selected row from the report view's root and refreshes the view when
 * Backspace (char 8) or Delete (char 127) is typed with no Alt, Control or Meta key held.
 */
package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DeleteKeyListener extends KeyAdapter {
   private ReportView owner;

   DeleteKeyListener(ReportView view) {
      this.owner = view;
   }

   @Override
   public final void keyTyped(KeyEvent event) {
      if(!event.isAltDown() && !event.isControlDown()
            && !event.isMetaDown()
            && (event.getKeyChar() == 8 || event.getKeyChar() == 127)) {
         int selectedRow = this.owner.table.getSelectedRow();
         TreeItem valueAt;
         // Only column 0 of the selected row is read, and a null value there ends the handler with
         // nothing removed.
         if((valueAt = (TreeItem)this.owner.table.getModel()
               .getValueAt(selectedRow, 0)) == null) return;
         this.owner.root.removeChild(valueAt);
         this.owner.refresh();
      }
   }
}
