package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyAction implements ActionListener {
   private ProjectMenuBar menuBar;

   CopyAction(ProjectMenuBar menuBar) {
      this.menuBar = menuBar;
   }

   public final void actionPerformed(ActionEvent e) {
      try {
         this.menuBar.getController().getManager().exportOpml();
      } catch (ManagerException e1) {
		}
   }
}
