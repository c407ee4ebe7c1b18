/*
 * Menu action that asks the workspace manager of the menu bar's controller to print the project,
 * and shows any ManagerException message in an error dialog.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

final class CloseAction implements ActionListener {
   private ProjectMenuBar menuBar;

   CloseAction(ProjectMenuBar menuBar) {
      this.menuBar = menuBar;
   }

   public final void actionPerformed(ActionEvent event) {
      try {
         this.menuBar.getController().getManager().printProject();
      } catch (ManagerException e) {
         JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
   }
}
