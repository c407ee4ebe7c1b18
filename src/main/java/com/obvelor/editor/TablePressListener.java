/*
 * Handles presses on the report table while the view is visible. When the project's history
 * reports a popup trigger, it selects the row under the pointer and hands the event to the table's
 * own mousePressed. Any other press dismisses the view's popup. A hidden scroll pane stops the
 * handler before anything is selected.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TablePressListener extends MouseAdapter {
   private ReportView owner;

   TablePressListener(ReportView view) {
      super();
      this.owner = view;
   }

   @Override
   public final void mousePressed(MouseEvent event) {
      if(this.owner.isVisible())
         if(this.owner.getProject().getHistory().isPopupTrigger(event)) {
            Point locationOnScreen;
            Point point = (locationOnScreen = this.owner.table
                  .getLocationOnScreen());
            if(!this.owner.scrollPane.isVisible())
               return;
            point = this.owner.scrollPane.getLocationOnScreen();
            // Shifts the point by the table's on-screen offset from the scroll pane. For example,
            // a table at (100, 240) and a scroll pane at (100, 200) give a shift of (0, -40).
            event.translatePoint(-(locationOnScreen.x - point.x),
                  -(locationOnScreen.y - point.y));
            int rowAtPoint = this.owner.table.rowAtPoint(event.getPoint());
            // rowAtPoint gives -1 below the last row, which leaves the selection unchanged.
            if(rowAtPoint >= 0)
               this.owner.table.setRowSelectionInterval(rowAtPoint, rowAtPoint);
            this.owner.table.mousePressed(event);
         } else
            this.owner.dismissPopup();
   }
}
