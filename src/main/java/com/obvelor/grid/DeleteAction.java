/*
 * Menu action that has the workspace manager of the menu bar's controller export RTF, and shows
 * any ManagerException message in an error dialog that has no parent frame.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

final class DeleteAction implements ActionListener {
   private ProjectMenuBar menuBar;

   DeleteAction(ProjectMenuBar menuBar) {
      this.menuBar = menuBar;
   }

   public final void actionPerformed(ActionEvent event) {
      try {
         this.menuBar.getController().getManager().exportRtf();
      } catch (ManagerException e) {
         JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
   }
}
