/*
 * Menu action that has the workspace manager of the menu bar's controller export OPML, and shows
 * any ManagerException message in an error dialog that has no parent frame.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

final class CopyAction implements ActionListener {
   private ProjectMenuBar menuBar;

   CopyAction(ProjectMenuBar menuBar) {
      this.menuBar = menuBar;
   }

   public final void actionPerformed(ActionEvent e) {
      try {
         this.menuBar.getController().getManager().exportOpml();
      } catch (ManagerException e1) {
         JOptionPane.showMessageDialog(null, e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
   }
}
