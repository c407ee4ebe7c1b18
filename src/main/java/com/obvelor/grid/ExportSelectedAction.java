/*
 * Exports the nodes currently selected in the menu bar. It uses the workspace manager of the
 * application-wide Snc controller, not the controller of the menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ExportSelectedAction implements ActionListener {
   private ProjectMenuBar menuBar;

   ExportSelectedAction(ProjectMenuBar menuBar) {
      this.menuBar = menuBar;
   }

   public final void actionPerformed(ActionEvent e) {
      try {
         WorkspaceManager manager = Snc.getController().getManager();
         DeckNode[] nodes = this.menuBar.selectedItems();

         manager.exportSelectedElements(nodes);
      } catch (ManagerException e2) {
         // A failure is shown over the main frame with the manager's message appended, and its
         // stack trace is also printed.
         JOptionPane
               .showMessageDialog(Snc.getFrame(),
                     "Error exporting selected item(s). \nDetails: "
                           + e2.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
         e2.printStackTrace();
      }
   }
}
